package cn.v6.garnetro.adapter.IM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImMessageRequestBean;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.ui.IM.IMUndisposedRequestActivity;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for pending friend requests. The context must be an IMUndisposedRequestActivity, because
 * every click handler casts it to show the loading tip.
 */
public class IMUndisposedFriendRequestAdapter extends BaseAdapter{
	Context context;
	private LayoutInflater inflater;
	/**
	 * Starts empty until setDataChanged supplies a list.
	 */
	private List<ImMessageRequestBean> requests=new ArrayList<ImMessageRequestBean>();
	/**
	 * Index of the row whose action was sent and not yet removed. -1 means none. Only one is
	 * tracked, so a second click before removeData overwrites the first.
	 */
	int pendingPosition=-1;
	
	
	
	public IMUndisposedFriendRequestAdapter(Context context) {
		this.context = context;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return requests.size();
	}

	@Override
	public Object getItem(int position) {
		return requests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final ImMessageRequestBean bean=requests.get(position);
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.phone_activity_im_undisposedrequest_friend_list_item, null);
			holder.avatar = (SimpleDraweeView)convertView.findViewById(R.id.iv_identity);
			holder.level = (ImageView)convertView.findViewById(R.id.iv_level);
			holder.name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.rid = (TextView)convertView.findViewById(R.id.tv_rid);
			holder.starLevel = (ImageView)convertView.findViewById(R.id.iv_star_level);
			holder.actionButton = (TextView)convertView.findViewById(R.id.btn_action);
			// Label and visibility are set only on inflation. Later, the more toggle switches the
			// action button's visibility on the reused row.
			holder.actionButton.setText(context.getResources().getString(R.string.im_requestactivity_agree));
			holder.moreButton = (ImageView)convertView.findViewById(R.id.btn_more);
			holder.moveToBlackButton = (TextView)convertView.findViewById(R.id.tv_move2black);
			holder.refusedButton = (TextView)convertView.findViewById(R.id.tv_refused);
			holder.actionButton.setVisibility(View.VISIBLE);
			//更多按钮布局
			holder.moreLayout = (LinearLayout)convertView.findViewById(R.id.ll_more);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		String name=bean.getAlias();
		String rid=String.format(context.getResources().getString(R.string.im_requestactivity_id_format), bean.getRid());
		holder.name.setText(name);
		holder.rid.setText(rid);
		
		
		holder.avatar.setImageURI(bean.getUserpic());

		WealthRankImageUtils.setWealthImageView(bean.getCoin6rank(), holder.level);
		holder.starLevel.setImageResource(DrawableResourceUtils.getStarLevelImageResource(bean.getWealthrank()));
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The position is recorded before the request goes out so removeData can drop this
				// row when the result arrives. The request is sent only when a user is logged in,
				// but the loading tip is shown either way. An IllegalArgumentException from the
				// socket leads to the logout dialog.
				pendingPosition=position;
				if(UserInfoUtils.getUserBean()!=null){
					try {
						IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass()).imFriendRequestAgree(bean.getUid());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						HandleErrorUtils.showLogoutDialog(context);
					}
				}
				((IMUndisposedRequestActivity) context).loadVisible(View.VISIBLE, context.getResources()
						.getString(R.string.im_blacklistactivity_remove_loding_tip));
			}
		});
		//更多按钮
		final RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams)holder.moreButton.getLayoutParams();
		// Toggles between the agree button and the more panel. moreButton is re-anchored RIGHT_OF
		// whichever one is visible, and setLayoutParams applies the changed rule.
		holder.moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//如果当前按钮是显示的
				if (holder.moreLayout.isShown()) {
					holder.moreLayout.setVisibility(View.GONE);
					holder.actionButton.setVisibility(View.VISIBLE);
					layoutParams.addRule(RelativeLayout.RIGHT_OF ,R.id.btn_action);
				}else{
					holder.moreLayout.setVisibility(View.VISIBLE);
					holder.actionButton.setVisibility(View.GONE);
					layoutParams.addRule(RelativeLayout.RIGHT_OF ,R.id.ll_more);
				}
				holder.moreButton.setLayoutParams(layoutParams);
			}
			
		});
		//加入黑名单的监听
		holder.moveToBlackButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same flow as agree: record the position, send the blacklist request if logged
				// in, then show the loading tip.
				pendingPosition=position;
				if(UserInfoUtils.getUserBean()!=null){
					try {
						IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass()).imBlackListAdd(bean.getUid());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						HandleErrorUtils.showLogoutDialog(context);
					}
				}
				((IMUndisposedRequestActivity) context).loadVisible(View.VISIBLE, context.getResources()
						.getString(R.string.im_blacklistactivity_remove_loding_tip));
			}
		});
		
		//拒绝的监听
		holder.refusedButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same flow as agree, but sends a refusal.
				pendingPosition=position;
				if(UserInfoUtils.getUserBean()!=null){
					try {
						IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass()).imFriendRequestRefuse(bean.getUid());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						HandleErrorUtils.showLogoutDialog(context);
					}
				}
				((IMUndisposedRequestActivity) context).loadVisible(View.VISIBLE, context.getResources()
						.getString(R.string.im_blacklistactivity_remove_loding_tip));
			}
		});
		
		return convertView;
	}
	static class ViewHolder{
		SimpleDraweeView avatar;
		TextView name;
		TextView rid;
		ImageView level;
		ImageView starLevel;
		ImageView moreButton;
		TextView actionButton;
		TextView moveToBlackButton;
		TextView refusedButton;
		LinearLayout moreLayout;
		
	}

	/**
	 * Stores the given list itself rather than a copy, so removeData later removes from the
	 * caller's list. It must not be null.
	 */
	public void setDataChanged(List<ImMessageRequestBean> requests){
		this.requests=requests;
		notifyDataSetChanged();
	}
	
	/**
	 * Drops the pending row, if any, then resets the marker so a repeated call removes nothing.
	 * The view is refreshed in both cases.
	 */
	public void removeData(){
		if(pendingPosition!=-1){
			requests.remove(pendingPosition);
			pendingPosition=-1;
		}
		notifyDataSetChanged();
	}
}
