/*
 * Shows one list of friends built from two insertion-ordered maps: the entries of the first map
 * come first and are labelled online, then the entries of the second map, labelled offline and
 * covered by a mask. Each map's keys are copied into an array so that a row position can be turned
 * into a key, and every method that swaps a map also rebuilds its array. The first slot is filled
 * either with online friends or with followed users; in the followed case the second slot is
 * emptied. Data comes from the shared IMFriendsDataManager or from updateFriendsList.
 */
package cn.v6.garnetro.adapter.IM;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImUserInfoBean;
import cn.v6.garnetro.manager.IM.IMFriendsDataManager;
import cn.v6.garnetro.v6library.utils.GlobleValue;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedHashMap;

public class IMFriendListAdapter extends BaseAdapter {
    
    private static final String TAG = "IMFriendListAdapter";

    private Context context;
    
    private LinkedHashMap<String, ImUserInfoBean> onlineFriends;
    
    /**
     * Key snapshot of onlineFriends in map order; it must be rebuilt whenever that map changes, or
     * positions will point at keys that are stale.
     */
    private Object[] onlineKeys;
    
    private IMFriendsDataManager dataManager;

    private LinkedHashMap<String, ImUserInfoBean> outlineFriends;
    
    private Object[] outlineKeys;
    
    public IMFriendListAdapter(Context context) {
        this.context = context;
        
        dataManager = IMFriendsDataManager.getInstance();
        
        onlineFriends = dataManager.getOnlineFriends();
        onlineKeys = onlineFriends.keySet().toArray();
        
        outlineFriends = dataManager.getOutlineFriends();
        outlineKeys = outlineFriends.keySet().toArray();
    }
    
    public void recoverOnlineFriendsData() {
        onlineFriends = dataManager.getOnlineFriends();
        onlineKeys = onlineFriends.keySet().toArray();
    }
    
    public void recoverFollowFriendsData() {
        // Followed users are put in the online slot, so they show the online label and no mask.
        onlineFriends = dataManager.getFollowFriends();
        onlineKeys = onlineFriends.keySet().toArray();
    }
    
    public void recoverOutlineFriendsData() {
        outlineFriends = dataManager.getOutlineFriends();
        outlineKeys = outlineFriends.keySet().toArray();
    }
    
    public void clearOutlineData() {
        outlineFriends = new LinkedHashMap<>();
        outlineKeys = outlineFriends.keySet().toArray();
        notifyDataSetChanged();
    }
    
    public void recoverFollowFriendsList() {
    	recoverFollowFriendsData();
    	// Only followed users remain listed; the offline section is replaced with an empty map.
    	outlineFriends = new LinkedHashMap<>();
        outlineKeys = outlineFriends.keySet().toArray();
        notifyDataSetChanged();
    }
    
    public void recoverFriendsList() {
    	recoverOnlineFriendsData();
    	recoverOutlineFriendsData();
    	notifyDataSetChanged();
    }
    
    public void updateFriendsList(LinkedHashMap<String, ImUserInfoBean> onlineFriends, LinkedHashMap<String, ImUserInfoBean> outlineFriends) {
        this.onlineFriends = onlineFriends;
        // The caller's maps are kept by reference, so later changes to them are not seen until
        // keys are rebuilt by another call.
        onlineKeys = onlineFriends.keySet().toArray();
        
        this.outlineFriends = outlineFriends;
        outlineKeys = outlineFriends.keySet().toArray();
        
        notifyDataSetChanged();
    }
    
    public void changeToFollowsList() {
    	recoverFollowFriendsList();
    }
    
    public void changeToFriendsList() {
    	recoverFriendsList();
    }
    
    @Override
    public int getCount() {
        return onlineFriends.size() + outlineFriends.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < onlineFriends.size()) {
            return onlineFriends.get(onlineKeys[position]);
        }
        // Positions past the online count index the offline keys: with 3 online and 2 offline,
        // position 4 reads outlineKeys[1].
        return outlineFriends.get(outlineKeys[position - onlineFriends.size()]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only rows inflated here carry a ViewHolder tag, so a recycled plain TextView is inflated
        // again instead of being reused.
        if (convertView == null || convertView instanceof TextView) {
            convertView = View.inflate(context, R.layout.phone_fragment_friend_list_item, null);
            // Row height is 83 times the screen density, in pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (83 * GlobleValue.density)));
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        ImUserInfoBean bean = null;
        if (position < onlineFriends.size()) {
            bean = onlineFriends.get(onlineKeys[position]);
            viewHolder.visibleStatusView.setText("[在线]");
            viewHolder.layerMaskView.setVisibility(View.GONE);
        } else {
            bean = outlineFriends.get(outlineKeys[position - onlineFriends.size()]);
            viewHolder.visibleStatusView.setText("[离线]");
            viewHolder.layerMaskView.setVisibility(View.VISIBLE);
        }
        viewHolder.avatarView.setImageURI(Uri.parse(bean.getUserpic()));
        
        viewHolder.nameView.setText(bean.getAlias());
        viewHolder.ridView.setText("(" + bean.getRid() + ")");
        return convertView;
    }

    /**
     * status 
     * 0: 离线
     * 1: 在线
     */
    public int getStatusByPosition(int position) {
        // Uses the same split as getItem, so the status always matches the label that getView
        // shows for that row.
        return position < onlineFriends.size() ? 1 : 0;
    }
    
    public boolean isDataEmpty() {
        return onlineFriends.size() + outlineFriends.size() == 0;
    }
    
    static class ViewHolder {
        SimpleDraweeView avatarView;
        ImageView wealthLevelView;
        TextView nameView;
        TextView ridView;
        TextView visibleStatusView;
        View layerMaskView;
        
        public ViewHolder(View rootView) {
            avatarView = (SimpleDraweeView) rootView.findViewById(R.id.iv_protrait);
            wealthLevelView = (ImageView) rootView.findViewById(R.id.iv_wealth_level);
            nameView = (TextView) rootView.findViewById(R.id.tv_name);
            ridView = (TextView) rootView.findViewById(R.id.tv_rid);
            visibleStatusView = (TextView) rootView.findViewById(R.id.tv_visible_status);
            layerMaskView = rootView.findViewById(R.id.layer_mask);
            // The holder stores itself as the view's tag, which getView reads back when the row is
            // recycled.
            rootView.setTag(this);
        }
    }
}
