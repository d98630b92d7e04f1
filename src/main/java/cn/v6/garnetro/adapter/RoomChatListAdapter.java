/*
 * Shows each user of the inherited user list as a row holding only the user name. Only getView is
 * overridden here; the list and inflater come from the parent class.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UserInfoBean;

import java.util.List;

public class RoomChatListAdapter extends RoomChatListBaseAdapter {
	
	public RoomChatListAdapter(List<UserInfoBean> list, Context context) {
		super(list, context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		UserInfoBean userInfo = allList.get(position);
		// Inflated once per new row, with the name view cached in the tag so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.phone_room_chat_list_item,
					null);
			holder = new ViewHolder();
			holder.usernameView = (TextView) convertView
					.findViewById(R.id.tv_username);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String uname = userInfo.getUname();
		holder.usernameView.setText(uname);

		return convertView;
	}
	
	static class ViewHolder {
		public TextView usernameView;
	}
}
