package cn.v6.garnetro.adapter.IM;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.im.ImMessageUnreadBean;
import cn.v6.garnetro.manager.IM.IMMessageLastManager;
import cn.v6.garnetro.provider.IMProvider;
import cn.v6.garnetro.utils.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists recent chat contacts and groups taken from IMMessageLastManager, sorted by the bean's
 * natural order.
 */
public class ContactMessageAdapter extends BaseAdapter {

	
	private Context context;
	private List<ImMessageUnreadBean> contacts;
	
	public ContactMessageAdapter(Context context) {
		super();
		this.contacts = new ArrayList<ImMessageUnreadBean>();
		this.context = context;
		
		// The manager's list is copied before sorting, so the sort reorders only this private
		// copy.
		contacts.clear();
		contacts.addAll(IMMessageLastManager.getInstance().getMessageContactList());
		Collections.sort(contacts);
	}
	
	public int getContactListSize() {
		return contacts.size();
	}
	
	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The contact's uid doubles as the row id.
		return contacts.get(position).getUid();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
		// Any non-null convertView is taken to carry a ViewHolder tag from this layout.
		if (convertView == null) {
            convertView = View.inflate(context, R.layout.phone_fragment_im_message_item, null);
            holder = new ViewHolder();
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_userPic);
            holder.msgNumber = (TextView) convertView.findViewById(R.id.tv_userMsgNumber);
            holder.name = (TextView) convertView.findViewById(R.id.tv_userName);
            holder.rid = (TextView) convertView.findViewById(R.id.tv_userRid);
            holder.status = (TextView) convertView.findViewById(R.id.tv_userStatus);
            holder.time = (TextView) convertView.findViewById(R.id.tv_userTime);
            holder.muteIcon = (ImageView)convertView.findViewById(R.id.iv_ismsgmute);
            holder.groupTypeIcon = (ImageView)convertView.findViewById(R.id.iv_groupType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 获取列表对象
        final ImMessageUnreadBean bean = contacts.get(position);
		// 使用数据绑定Item
		// 加载头像图片
        String avatarUrl = bean.getUserpic();
        // With no avatar URL the image is left as it was.
        if(!TextUtils.isEmpty(avatarUrl)) {
            holder.avatar.setImageURI(Uri.parse(avatarUrl));
        }
        // 设置消息未读数字及可见性
        int unreadNum = bean.getNum();
        // A count of zero hides the badge but keeps its space. Counts above 99 are capped, e.g.
        // 150 shows "99".
        if (unreadNum == 0) {
            holder.msgNumber.setVisibility(View.INVISIBLE);
        } else {
            unreadNum = unreadNum > 99 ? 99 : unreadNum;
            holder.msgNumber.setVisibility(View.VISIBLE);
            holder.msgNumber.setText(unreadNum + "");
        }
        // 设置消息提示背景
        final boolean ismsgmute = IMProvider.getMsgMuteState(context, Long.toString(bean.getUid()));
        // Muted chats show the mute icon and a gray badge. Other chats show a red badge.
        if(ismsgmute) {
            holder.muteIcon.setVisibility(View.VISIBLE);
            holder.msgNumber.setBackgroundResource(R.drawable.circle_gray);
        } else {
            holder.muteIcon.setVisibility(View.GONE);
            holder.msgNumber.setBackgroundResource(R.drawable.circle_red);
        }
        // 设置聊天对象的昵称
        holder.name.setText(bean.getAlias());
        // 设置聊天对象的rid
        long uid = bean.getUid();
        // Groups hide status and rid and show a type icon: type 0 gets one icon, any other type
        // gets the other.
        if(IMMessageLastManager.isGroup(uid)) {
            holder.status.setVisibility(View.INVISIBLE);
            holder.rid.setVisibility(View.INVISIBLE);
            int groupType = bean.getType();
            if(groupType == 0) {
                holder.groupTypeIcon.setImageResource(R.drawable.rooms_fourth_im_private_group);
            } else {
                holder.groupTypeIcon.setImageResource(R.drawable.rooms_fourth_im_army_group);
            }
            holder.groupTypeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.groupTypeIcon.setVisibility(View.INVISIBLE);
            // This fixed uid shows neither online status nor rid.
            if(uid == 900000000) {
                holder.status.setVisibility(View.INVISIBLE);
                holder.rid.setVisibility(View.INVISIBLE);
            } else {
                // 设置用户在线状态
                holder.status.setText(bean.getLogin() == 1 ? "[在线]" : "[离线]");
                holder.status.setVisibility(View.VISIBLE);
                holder.rid.setText("(" + bean.getRid() + ")");
                holder.rid.setVisibility(View.VISIBLE);
            }
        }
	
	    // 设置消息时间
		String timeStr = DateUtil.getTimeInfo(bean.getLasttmInLong());
		holder.time.setText(timeStr);
		
		return convertView;
	}

    /**
     * Every notify first reloads and resorts the contacts from the manager, so calling this is
     * what refreshes the shown data.
     */
    @Override
    public void notifyDataSetChanged() {
        contacts.clear();
        contacts.addAll(IMMessageLastManager.getInstance().getMessageContactList());
        Collections.sort(contacts);
        super.notifyDataSetChanged();
    }

    static class ViewHolder {
        private SimpleDraweeView avatar;
        private TextView msgNumber;
        private TextView name;
        private TextView rid;
        private TextView status;
        private TextView time;
        private ImageView muteIcon;
        private ImageView groupTypeIcon;
    }
}
