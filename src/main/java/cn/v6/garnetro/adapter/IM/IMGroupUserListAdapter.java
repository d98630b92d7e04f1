/*
 * Binds group members' room info to rows showing avatar, alias, room id, star and wealth level
 * images and an online or offline label with a mask. getCount and getItem read the list directly,
 * so it must be non-null. getView follows the ViewHolder pattern, caching the looked-up child
 * views in the row's tag. The rank fields arrive as strings and are parsed with Integer.parseInt
 * on every bind.
 */
package cn.v6.garnetro.adapter.IM;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImGroupUserRoomInfoBean;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class IMGroupUserListAdapter extends BaseAdapter{
	private Context context;
	private List<ImGroupUserRoomInfoBean> users;
	private LayoutInflater inflater = null;
	private static final String logTag = IMGroupUserListAdapter.class.getSimpleName();
	
	public IMGroupUserListAdapter(Context context, List<ImGroupUserRoomInfoBean> users) {
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.users = users;
	}
	
	@Override
	public int getCount() {
		// Logs the list size on each call before returning it.
		LogUtils.d(logTag, "imRoomInfoBeans---"+users.size());
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflation and findViewById run only for fresh rows; recycled rows get their cached
		// holder back from the tag.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.phone_adapter_group_userlist, null);
			viewHolder = new ViewHolder();
			viewHolder.avatar = (SimpleDraweeView)convertView.findViewById(R.id.iv_protrait);
			viewHolder.name = (TextView)convertView.findViewById(R.id.tv_name);
			viewHolder.rid = (TextView)convertView.findViewById(R.id.tv_rid);
			viewHolder.starLevel = (ImageView)convertView.findViewById(R.id.iv_star_level);
			viewHolder.wealthLevel = (ImageView)convertView.findViewById(R.id.iv_wealth_level);
			viewHolder.visibleStatus = (TextView)convertView.findViewById(R.id.tv_visible_status);
			viewHolder.layerMask =convertView.findViewById(R.id.layer_mask);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// Both wealthrank (used for the star image) and coin6rank (used for the wealth image) must
		// hold decimal integer strings, since Integer.parseInt throws NumberFormatException on
		// anything else.
		ImGroupUserRoomInfoBean user = users.get(position);
		viewHolder.avatar.setImageURI(Uri.parse(user.getPicuser()));
		//设置明星等级背景
		viewHolder.starLevel.setImageResource(DrawableResourceUtils.getStarLevelImageResource(Integer.parseInt(user.getWealthrank())));
		
		String visible ;
		// Only the exact string "1" counts as online and hides the mask; any other value, e.g.
		// "0", shows "[离线]" and makes the mask visible over the row.
		if(user.getOnline().equals("1")){
			visible = "[" + "在线" + "]";
			viewHolder.layerMask.setVisibility(View.GONE);
		}else{
			visible = "[" + "离线" + "]";
			viewHolder.layerMask.setVisibility(View.VISIBLE);
		}
		viewHolder.name.setText(user.getAlias());
		// The room id is wrapped in parentheses, e.g. rid 12345 is shown as "(12345)".
		viewHolder.rid.setText("("+user.getRid()+")");
		// The parsed coin6rank is handed to WealthRankImageUtils, which sets the matching image on
		// the wealth level view.
		WealthRankImageUtils.setWealthImageView(Integer.parseInt(user.getCoin6rank()), viewHolder.wealthLevel);
		viewHolder.visibleStatus.setText(visible);
		
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Returns the position itself, so ids are tied to row slots rather than members.
		return position;
	}

	private static class ViewHolder{
		SimpleDraweeView avatar;
		TextView name,rid;
		ImageView starLevel;
		ImageView wealthLevel;
		TextView visibleStatus;
		View layerMask;
	}
}
