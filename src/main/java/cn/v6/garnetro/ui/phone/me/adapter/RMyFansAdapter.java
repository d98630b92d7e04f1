/*
 * Fills a ListView with fans, one r_item_my_fans row each, showing avatar, alias, honor tags,
 * online or offline time and an optional tag badge. Child views are looked up once per inflated
 * row and kept in a ViewHolder stored as the row's tag. setData replaces the rows and addData
 * appends, and both refresh the list. Taps on the tag badge and on the row go to an optional
 * ClickListener. That interface type is also what RMyAttentionAdapter accepts.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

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
import cn.v6.garnetro.bean.RMyFansBean;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.widgets.AliasTagView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: cn.v6.garnetro.ui.phone.me.adapter.RMyFansAdapter
 * Description: 新的个人中心--列表适配器（我的粉丝列表适配器）
 */
public class RMyFansAdapter extends BaseAdapter {

    private Context mContext;
    private List<RMyFansBean.ListBean> items = new ArrayList<>();
    private ClickListener clickListener;

    public RMyFansAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the given elements. setData clears first, while addData appends, as when loading
     * another page.
     */
    public void setData(List<RMyFansBean.ListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<RMyFansBean.ListBean> list) {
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
        // The id is the position, not a property of the fan.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions outside the list return no view instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        final RMyFansBean.ListBean bean = items.get(position);
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder in the tag. Every field below is
        // rewritten on each bind so nothing from the previous fan stays visible.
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
            holder.typeAnim = (AVLoadingIndicatorView) convertView.findViewById(R.id.iv_type_anim);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.icon.setImageURI(Uri.parse(bean.getPicuser()));
        holder.name.setText(bean.getAlias());
        holder.userTag.setData(bean.getHonorTags());
        holder.time.setText("");

        int offlineTime = SafeNumberSwitchUtils.switchIntValue(bean.getOffline_tm());

        // An offline_tm of 0 shows " 在线", and any other number is formatted by
        // TimeUtils.getOfflineTime.
        holder.time.setText((offlineTime == 0 ? " 在线" : TimeUtils.getOfflineTime(offlineTime)));

        // Only the last row hides its divider, and others reset it to visible since rows are
        // reused.
        if (position == items.size() - 1) {
            holder.divLine.setVisibility(View.GONE);
        } else {
            holder.divLine.setVisibility(View.VISIBLE);
        }

        // A non-empty tag name shows the badge and starts its loading animation. Otherwise the
        // animation is stopped and the badge hidden.
        if (!TextUtils.isEmpty(bean.getTag_name())) {
            holder.type.setText(bean.getTag_name());
            holder.typeContainer.setVisibility(View.VISIBLE);
            holder.typeAnim.show();
            holder.typeAnim.setVisibility(View.VISIBLE);
        } else {
            holder.typeAnim.hide();
            holder.typeAnim.setVisibility(View.GONE);
            holder.typeContainer.setVisibility(View.GONE);
        }
        // Set every time, even when the badge is hidden.
        holder.typeContainer.setOnClickListener(v -> dispatchRoomClick(bean, v));

        convertView.setOnClickListener(v -> dispatchItemClick(bean, v));
        return convertView;
    }

    /**
     * Passes the tag id and the room's uid and rid rather than the fan's uid. Nothing happens
     * while no listener is set.
     */
    private void dispatchRoomClick(RMyFansBean.ListBean bean, View v) {
        if (clickListener != null) {
            clickListener.onGoToRoom(bean.getTag_id(), bean.getRoom_uid(), bean.getRoom_rid());
        }
    }

    /**
     * A tap on the row reports the fan's uid and alias.
     */
    private void dispatchItemClick(RMyFansBean.ListBean bean, View v) {
        if (clickListener != null) {
            clickListener.onClickItem(bean.getUid(), bean.getAlias());
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * onGoToRoom gets tag id, room uid and room rid. onClickItem gets the user's uid and display
     * name.
     */
    public interface ClickListener {
        void onGoToRoom(String tagId, String roomUid, String roomRid);

        void onClickItem(String uid, String aliasName);
    }

    static class ViewHolder {
        SimpleDraweeView icon;
        TextView name;
        AliasTagView userTag;
        TextView time;
        LinearLayout typeContainer;
        TextView type;
        View divLine;
        AVLoadingIndicatorView typeAnim;
    }
}
