/*
 * Shows ranking rows in a RecyclerView. setData replaces all rows and refreshes the whole list.
 * Each bind shows the avatar, optional border, level icon and auth icon, the name, tags, rank
 * number, points and channel title. The divider is hidden on the last row. A tap disables the row
 * for 500 ms and passes the user's uid to ClickListener.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.MasterApprenticeRankBean;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:师徒排行榜item
 */
public class MasterApprenticeRankAdapter extends RecyclerView.Adapter<MasterApprenticeRankAdapter.ViewHolder> {

    private List<MasterApprenticeRankBean.RankBean> ranks = new ArrayList<>();
    private Context mContext;
    private ClickListener clickListener;

    public MasterApprenticeRankAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list clears the rows, so the list empties instead of keeping stale data. Either way
     * every row is rebound.
     */
    public void setData(List<MasterApprenticeRankBean.RankBean> rankList) {
        if (rankList != null) {
            ranks.clear();
            ranks.addAll(rankList);
            this.notifyDataSetChanged();
        } else {
            ranks.clear();
            this.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MasterApprenticeRankAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_master_apprentice_rank, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MasterApprenticeRankAdapter.ViewHolder viewHolder, int position) {
        final MasterApprenticeRankBean.RankBean bean = ranks.get(position);
        viewHolder.user_icon.setImageURI(bean.getAvatar());

        if (!TextUtils.isEmpty(bean.getAvatar_border())) {
            viewHolder.sdv_icon_border.setImageURI(bean.getAvatar_border());
        } else {
            // Setting a transparent color resource clears any border left from the row this holder
            // showed before.
            viewHolder.sdv_icon_border.setImageResource(R.color.transparent);
        }
        /**
         *用户等级
         */
        if (TextUtils.isEmpty(bean.getLevelIcon())) {
            viewHolder.tv_name_icon.setVisibility(View.GONE);
        } else {
            viewHolder.tv_name_icon.setVisibility(View.VISIBLE);
            viewHolder.tv_name_icon.setImageURI(bean.getLevelIcon());
        }

        if (!TextUtils.isEmpty(bean.getVerify_master())) {
            // 设置主播认证图标
            viewHolder.sdv_auth_icon.setVisibility(View.VISIBLE);
            viewHolder.sdv_auth_icon.setImageURI(bean.getVerify_master());
        } else {
            viewHolder.sdv_auth_icon.setVisibility(View.GONE);
        }
        viewHolder.tv_channel_name.setText(bean.getAlias());
        viewHolder.tv_desc.setData(bean.getLabel(), bean.getSex());
        // Numbering starts at 4: position 0 shows "4" and position 2 shows "6".
        viewHolder.tv_channel_number.setText(String.valueOf(position + 4));

        viewHolder.tv_date.setText("积分：" + bean.getIntegral());
        if (!TextUtils.isEmpty(bean.getChannel_title())) {
            viewHolder.tvChannelTitle.setVisibility(View.VISIBLE);
            viewHolder.tvChannelTitle.setText("来自" + bean.getChannel_title());
        } else {
            viewHolder.tvChannelTitle.setVisibility(View.GONE);
        }

        // Only the final row hides its divider. Because setData rebinds every row, a row that
        // stops being last gets its divider back.
        if (position == ranks.size() - 1) {
            viewHolder.tv_line.setVisibility(View.GONE);
        } else {
            viewHolder.tv_line.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener(v -> {
            // Disabling the row makes further taps on it do nothing until reenableView runs 500 ms
            // later through the view's message queue.
            v.setEnabled(false);
            v.postDelayed(() -> reenableView(v), 500);
            if (clickListener != null) {
                clickListener.onClickItem(bean.getUid());
            }
        });
    }

    /**
     * Static so the delayed task holds only the view, not the adapter.
     */
    private static void reenableView(View view) {
        view.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    /**
     * Annotated fields are filled by ButterKnife.bind in the constructor and are null until then.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon)
        SimpleDraweeView user_icon;// 用户头像

        @BindView(R.id.tv_name_icon)
        SimpleDraweeView tv_name_icon;// 用户等级

        @BindView(R.id.tv_channel_name)
        TextView tv_channel_name;// 用户昵称

        @BindView(R.id.tv_desc)
        UserTagView tv_desc;// 用户标签

        @BindView(R.id.tv_date)
        TextView tv_date;// 积分

        @BindView(R.id.tv_channel_number)
        TextView tv_channel_number;// 排名

        @BindView(R.id.div_line)
        View tv_line;// 线

        @BindView(R.id.user_icon_border)
        SimpleDraweeView sdv_icon_border;// 头像框

        @BindView(R.id.sdv_name_auth_icon)
        SimpleDraweeView sdv_auth_icon;// 认证图标

        @BindView(R.id.tv_channel_title)
        TextView tvChannelTitle;// 频道title

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the uid of the tapped rank row; it is read at tap time and may be null.
     */
    public interface ClickListener {
        void onClickItem(String uid);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
