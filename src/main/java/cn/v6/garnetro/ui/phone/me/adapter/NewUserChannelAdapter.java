/*
 * Shows the channels on a user's profile page. The constructor fixes the list, and the adapter has
 * no later method that changes it. Each row alternates its padding and background by position
 * parity and fills cover, title, member count, power text with icon, and an optional verify icon.
 * A tap passes the channel's crid to an optional listener, and the row is disabled for 500 ms.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.utils.TextUIUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的个人页适配器-频道
 */

public class NewUserChannelAdapter extends RecyclerView.Adapter<NewUserChannelAdapter.ViewHolder> {

    private Context context;
    /**
     * Filled once by copying the constructor argument, so later changes to the caller's list never
     * show; a null argument throws at addAll.
     */
    private List<NewUserProfileBean.Channel> channels = new ArrayList<>();

    private OnItemClickListener listener;

    public NewUserChannelAdapter(Context context, List<NewUserProfileBean.Channel> channels) {
        this.context = context;
        this.channels.addAll(channels);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_my_page_channel, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Even positions (0, 2, 4) get 15 dp left padding and the left background; odd positions
        // get 5 dp and the right background. Both branches set both values because holders are
        // reused.
        if (position % 2 == 0) {
            holder.layoutItemView.setPadding(DensityUtil.dip2px(15.0f), 0, 0, 0);
            holder.layoutItemView.setBackgroundResource(R.drawable.icon_my_page_channel_left_bg);
        } else {
            holder.layoutItemView.setPadding(DensityUtil.dip2px(5.0f), 0, 0, 0);
            holder.layoutItemView.setBackgroundResource(R.drawable.icon_my_page_channel_right_bg);
        }

        final NewUserProfileBean.Channel channel = channels.get(position);
        holder.sdvIcon.setImageURI(channel.getCover());
        holder.tvTitle.setText(channel.getTitle());
        // The member count is followed by "人"; for example, 12 members shows "12人".
        holder.tvNum.setText(channel.getMember() + "人");
        holder.tvPower.setText(TextUIUtils.getPowerText(channel.getPower()));
        // Uses the same power value for the text and its left drawable, scaled to 0.7;
        // getUserinfo() must not return null here, or binding throws.
        TextUIUtils.setTextLeftDrawableWithScale(holder.tvPower, channel.getPower(), channel.getUserinfo().getSex(), .7f);

        // The verify icon is shown only for a non-empty verify_master; null or an empty string
        // hides it, and visibility is reset on every bind.
        if (!TextUtils.isEmpty(channel.getVerify_master())) {
            holder.sdvAuthIcon.setVisibility(View.VISIBLE);
            holder.sdvAuthIcon.setImageURI(channel.getVerify_master());
        } else {
            holder.sdvAuthIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> handleItemClick(channel, v));
    }

    private void handleItemClick(NewUserProfileBean.Channel channel, View view) {
        view.setEnabled(false);
        // The row ignores taps until it is re-enabled 500 ms later.
        view.postDelayed(() -> enableView(view), 500);
        if (listener != null) listener.itemClick(channel.getCrid());
    }

    private static void enableView(View v) {
        v.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Receives the channel's crid exactly as stored.
     */
    public interface OnItemClickListener {
        void itemClick(String cId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.channel_details_channel_icon)
        SimpleDraweeView sdvIcon;

        @BindView(R.id.channel_details_channel_auth_icon)
        SimpleDraweeView sdvAuthIcon;

        @BindView(R.id.tv_new_channel_title)
        TextView tvTitle;

        @BindView(R.id.tv_new_channel_num)
        TextView tvNum;

        @BindView(R.id.tv_new_channel_power)
        TextView tvPower;

        @BindView(R.id.layout_my_page_channel_item)
        RelativeLayout layoutItemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
