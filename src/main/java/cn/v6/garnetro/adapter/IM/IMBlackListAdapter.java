/*
 * Backs a list of blocked users and groups, showing each ImMessageRequestBean as a row with
 * avatar, alias, ID, wealth and star images, online status and a remove button. Tapping remove
 * stores that row's position in removePosition, sends an unblock request for the bean's uid over
 * the IM socket and asks the owning fragment to show a loading tip. A later call to removeData
 * deletes the stored row and clears the marker. setDataChanged swaps in a whole new list.
 */
package cn.v6.garnetro.adapter.IM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImMessageRequestBean;
import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.ui.IM.IMBlackListFragment;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class IMBlackListAdapter extends BaseAdapter {

	private List<ImMessageRequestBean> requests;
	private LayoutInflater inflater;
	private Resources resources;

	/**
	 * -1 means no removal is pending. The remove button sets it and removeData consumes it and
	 * resets it. Only one position is held, so a second tap before removeData overwrites the
	 * first.
	 */
	int removePosition = -1;

	Context context;
	IMBlackListFragment fragment;

	
	public IMBlackListAdapter(Context context, IMBlackListFragment fragment) {
		super();
		this.context = context;
		this.fragment = fragment;
		// The list starts empty, so getCount returns 0 until setDataChanged supplies data.
		this.requests = new ArrayList<ImMessageRequestBean>();
		this.inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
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

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ImMessageRequestBean bean = requests.get(position);

		// A non-empty gid marks the row as a group. The ID text and avatar then come from gid and
		// grouppic instead of rid and userpic.
		final boolean isGroup = !TextUtils.isEmpty(bean.getGid());

		ViewHolder viewHolder = null;
		// Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
		// stored in its tag. The button text never varies between rows, so it is set once here.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.phone_activity_im_black_list_item, null);
			viewHolder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_identity);
			viewHolder.level = (ImageView) convertView.findViewById(R.id.iv_level);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.rid = (TextView) convertView.findViewById(R.id.tv_rid);
			viewHolder.starLevel = (ImageView) convertView.findViewById(R.id.iv_star_level);
			viewHolder.otherInfo = (TextView) convertView.findViewById(R.id.tv_otherinfo);
			viewHolder.action = (TextView) convertView.findViewById(R.id.btn_action);
			viewHolder.layerMask = convertView.findViewById(R.id.layer_mask);
			
			viewHolder.action.setText(resources.getString(R.string.im_blacklistactivity_remove));
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.name.setText(bean.getAlias());
		
		if (isGroup) {
			viewHolder.rid.setText(String.format(resources.getString(R.string.im_requestactivity_id_format),bean.getGid()));
		} else {
			viewHolder.rid.setText(String.format(resources.getString(R.string.im_requestactivity_id_format),bean.getRid()));
		}
		
		String img;
		if (isGroup) {
			img = bean.getGrouppic();
		} else {
			img = bean.getUserpic();
		}
		
		viewHolder.avatar.setImageURI(img);
		WealthRankImageUtils.setWealthImageView(bean.getCoin6rank(), viewHolder.level);
		viewHolder.starLevel.setImageResource(DrawableResourceUtils.getStarLevelImageResource(bean.getWealthrank()));
		
		// Status 1 shows online with the mask hidden, and status 0 shows offline with the mask
		// visible. Any other value leaves the text and mask as the recycled row last had them.
		if (bean.getStatus() == 1) {
			viewHolder.otherInfo.setText(String.format(resources.getString(R.string.im_blacklistactivity_status_format),resources.getString(R.string.friend_status_online)));
			viewHolder.layerMask.setVisibility(View.GONE);
		} else if (bean.getStatus() == 0) {
			viewHolder.otherInfo.setText(String.format(resources.getString(R.string.im_blacklistactivity_status_format),resources.getString(R.string.friend_status_offline)));
			viewHolder.layerMask.setVisibility(View.VISIBLE);
		}
		
		// A new listener is attached on every bind so that the captured position and bean match
		// the row now shown.
		viewHolder.action.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The position is recorded before the request so that a later removeData drops
				// this row.
				removePosition = position;
				if (UserInfoUtils.getUserBean() != null) {
					// If creating the socket instance throws IllegalArgumentException, the stack
					// trace is logged and the logout dialog is shown. The loading tip below is
					// still shown in that case, and also when no user is logged in.
					try {
						IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(),Provider.readEncpass()).imBlackListRemove(bean.getUid());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						HandleErrorUtils.showLogoutDialog(context);
					}
				}
				fragment.loadVisible(View.VISIBLE,context.getResources().getString(R.string.im_blacklistactivity_remove_loding_tip));
			}
		});
		
		return convertView;
	}

	/**
	 * The caller's list is kept by reference, not copied, so removeData later mutates that same
	 * list.
	 */
	public void setDataChanged(List<ImMessageRequestBean> requests) {
		this.requests = requests;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Removes by index: a removePosition of 2 deletes the third entry. The view is refreshed even
	 * when nothing was pending.
	 */
	public void removeData() {
		if (removePosition != -1) {
			requests.remove(removePosition);
			removePosition = -1;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Caches the row's views so that findViewById runs only once per inflated row.
	 */
	static class ViewHolder {
		SimpleDraweeView avatar;
		ImageView level;
		TextView name;
		TextView rid;
		ImageView starLevel;
		TextView otherInfo;
		TextView action;
		View layerMask;
	}

}
