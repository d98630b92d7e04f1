/*
 * Fills a ListView with followed users, each row showing avatar, name, honor tags, online or
 * offline time, a live marker and an optional tag badge. It reuses the r_item_my_fans row layout
 * through a view holder kept in the row's tag. setData replaces the rows and addData appends more,
 * and both refresh the list. Tapping the live marker enters that user's room directly, and may
 * first close a floating room window or refuse while a voice call window is shown. Tapping the tag
 * badge or the row is reported to a RMyFansAdapter.ClickListener if one is set.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RMyAttentionBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.AliasTagView;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: cn.v6.garnetro.ui.phone.me.adapter.RMyAttentionAdapter
 * Description: 新的个人中心--我的关注列表适配器
 */
public class RMyAttentionAdapter extends BaseAdapter {

    /**
     * Cast to Activity when entering a room, so the adapter must be built with an Activity for the
     * live marker to work.
     */
    private Context mContext;
    private List<RMyAttentionBean.ContentBean.InfoBean> items = new ArrayList<>();
    private RMyFansAdapter.ClickListener clickListener;

    public RMyAttentionAdapter(Context context) {
        mContext = context;
    }

    /**
     * setData replaces the list, and addData appends to it for further pages. Both copy the given
     * elements and refresh the list view.
     */
    public void setData(List<RMyAttentionBean.ContentBean.InfoBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<RMyAttentionBean.ContentBean.InfoBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when rows are inserted before an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An out-of-range position yields no view instead of an IndexOutOfBoundsException from the
        // list.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        final RMyAttentionBean.ContentBean.InfoBean bean = items.get(position);
        ViewHolder holder;
        // A fresh row caches its child views in a ViewHolder stored as the row's tag. A recycled
        // row takes them back from that tag, so every setter below must overwrite what the
        // previous user left.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.r_item_my_fans, null);
            holder = new ViewHolder();
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.userTag = (AliasTagView) convertView.findViewById(R.id.tv_user_tag);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.typeContainer = (LinearLayout) convertView.findViewById(R.id.type_container);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.divLine = convertView.findViewById(R.id.div_line);
            holder.livingFlag = (TextView) convertView.findViewById(R.id.living_flag);
            holder.typeAnim = (AVLoadingIndicatorView) convertView.findViewById(R.id.iv_type_anim);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.icon.setImageURI(Uri.parse(bean.getPic()));
        holder.name.setText(bean.getUsername());
        holder.userTag.setData(bean.getHonorTags());
        holder.time.setText("");

        int offlineTime = SafeNumberSwitchUtils.switchIntValue(bean.getOffline_tm());

        // An offline_tm of 0 shows " 在线" with a leading space. Any other value is formatted by
        // TimeUtils.getOfflineTime.
        holder.time.setText((offlineTime == 0 ? " 在线" : TimeUtils.getOfflineTime(offlineTime)));

        // The divider is hidden only under the last row, and both branches are needed because rows
        // are recycled.
        if (position == items.size() - 1) {
            holder.divLine.setVisibility(View.GONE);
        } else {
            holder.divLine.setVisibility(View.VISIBLE);
        }

        // 直播中标记
        if ("1".equals(bean.getIsLive())) {
            holder.livingFlag.setVisibility(View.VISIBLE);
            // The listener is set only when the user is live. A recycled row keeps its old
            // listener, but the marker is then hidden.
            holder.livingFlag.setOnClickListener(v -> enterRoom(bean, v));
        } else {
            holder.livingFlag.setVisibility(View.GONE);
        }

        // 标签
        if (!TextUtils.isEmpty(bean.getTag_name())) {
            holder.type.setText(bean.getTag_name());
            holder.typeContainer.setVisibility(View.VISIBLE);
            // This runs after the live check, so a non-empty tag name hides the live marker even
            // for a live user. The badge takes its place.
            holder.livingFlag.setVisibility(View.GONE);
            holder.typeAnim.show();
            holder.typeAnim.setVisibility(View.VISIBLE);
        } else {
            holder.typeAnim.hide();
            holder.typeAnim.setVisibility(View.GONE);
            holder.typeContainer.setVisibility(View.GONE);
        }
        // Set on every bind, including when the container is hidden.
        holder.typeContainer.setOnClickListener(v -> dispatchRoomClick(bean, v));

        // A tap on the row itself reports the user's uid and username.
        convertView.setOnClickListener(v -> dispatchItemClick(bean, v));
        return convertView;
    }

    /**
     * Nothing happens while the floating voice call window is visible, apart from a toast. If a
     * floating room window is open, it is closed. The argument is true when the clicked uid
     * differs from the floating window's current uid. The watch id is cleared before the room is
     * opened with only rid and uid filled in.
     */
    private void enterRoom(RMyAttentionBean.ContentBean.InfoBean bean, View v) {

        if (FloatChatViewManager.isFloatViewVisible) {
            ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
            return;
        }
        if (FloatRoomViewManager.isFloatViewVisible) {
            // 判断点击的是否是当前悬浮窗中的房间
            FloatRoomViewManager.closeFloatView(!bean.getUid().equals(FloatRoomViewManager.mCurUid));
        }
        StatisticValue.getInstance().clearWatchid();
        SimpleRoomBean roomBean = new SimpleRoomBean();
        roomBean.setRid(bean.getRid());
        roomBean.setUid(bean.getUid());
        IntentUtils.gotoRoomForOutsideRoom((Activity) this.mContext, roomBean);

    }

    /**
     * Reports the tag id plus the room's own uid and rid, which are separate fields from the
     * listed user's uid.
     */
    private void dispatchRoomClick(RMyAttentionBean.ContentBean.InfoBean bean, View v) {
        if (clickListener != null) {
            clickListener.onGoToRoom(bean.getTag_id(), bean.getRoom_uid(), bean.getRoom_rid());
        }
    }

    private void dispatchItemClick(RMyAttentionBean.ContentBean.InfoBean bean, View v) {
        if (clickListener != null) {
            clickListener.onClickItem(bean.getUid(), bean.getUsername());
        }
    }

    /**
     * The listener type is RMyFansAdapter.ClickListener, so one listener object can serve both the
     * fans and the followed lists.
     */
    public void setClickListener(RMyFansAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onGoToRoom(String tagId, String roomUid, String roomRid);

        void onClickItem(String uid, String aliasName);
    }

    /**
     * One instance per inflated row, kept in the row's tag to avoid repeated findViewById calls.
     */
    static class ViewHolder {
        SimpleDraweeView icon;
        TextView name;
        AliasTagView userTag;
        TextView time;
        LinearLayout typeContainer;
        TextView type;
        View divLine;
        TextView livingFlag;
        AVLoadingIndicatorView typeAnim;
    }
}
