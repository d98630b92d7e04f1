/*
 * Feeds a RecyclerView whose rows are an optional banner at position 0, followed by either one row
 * per team or, when there are no teams, a single empty-state row. Callers push data through
 * onGetBannerData and onGetListData, which change the two backing lists and send matching change
 * notifications. getItemCount, getItemViewType and onBindViewHolder all derive positions from the
 * same rule: team indices are offset by one whenever bannerItems is non-empty. Taps on banner
 * entries and team rows are forwarded to the optional ClickListener.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.TeamHallBean;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.widget.RecommendBannerLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :战队大厅适配器
 */
public class TeamHallAdapter extends RecyclerView.Adapter {

    /**
     * Team rows; when this list is empty the adapter still shows one empty-state row, so it never
     * reports zero items.
     */
    private List<TeamHallBean.ListBean> teamItems = new ArrayList<>();
    /**
     * Banner entries; any non-empty content takes position 0 and shifts every team row down by
     * one.
     */
    List<EventBean> bannerItems = new ArrayList<>();

    private Context context;
    ClickListener clickListener;

    public TeamHallAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the banner content: an existing banner row is reported removed at 0, then a new one
     * is reported inserted at 0 only when the incoming list is non-empty. The list must not be
     * null, since addAll is called on it.
     */
    public void onGetBannerData(List<EventBean> list) {
        if (bannerItems.size() > 0) {
            bannerItems.clear();
            notifyItemRemoved(0);
        }
        bannerItems.addAll(list);
        if (bannerItems.size() > 0) {
            notifyItemInserted(0);
        }
    }

    /**
     * A requestType of 1 replaces the team rows and any other value appends. The start position is
     * 1 when a banner is shown, else 0. On replace, either the old team rows or the single
     * empty-state row is reported removed, then either the new rows or a fresh empty-state row is
     * reported inserted, keeping notifications in step with getItemCount.
     */
    public void onGetListData(List<TeamHallBean.ListBean> list, int requestType) {
        int teamListSize = teamItems.size();
        if (requestType == 1) {//下拉刷新
            if (teamListSize > 0) {
                teamItems.clear();
                notifyItemRangeRemoved(bannerItems.size() == 0 ? 0 : 1, teamListSize);
            } else {
                notifyItemRemoved(bannerItems.size() == 0 ? 0 : 1);
            }
            if (list.size() > 0) {
                teamItems.addAll(list);
                notifyItemRangeInserted(bannerItems.size() == 0 ? 0 : 1, list.size());
            } else {
                notifyItemInserted(bannerItems.size() == 0 ? 0 : 1);
            }
        } else {//加载更多
            teamItems.addAll(list);
            // Appended rows start right after the existing team rows: with a banner and 10 teams
            // already loaded, 5 new ones are inserted at positions 11 to 15.
            notifyItemRangeInserted(bannerItems.size() == 0 ? teamListSize : teamListSize+1, list.size());
        }
    }

    /**
     * Type 1 is the banner, 2 a team row and 3 the empty-state row. Example: with a banner and no
     * teams, position 0 gives 1 and position 1 gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (bannerItems.size() == 0) {//没有轮播
            if (teamItems.size() > 0) {//有战队列表 正常的列表
                return 2;
            } else {//无战队列表 空状态
                return 3;
            }
        } else {//有轮播
            if (position == 0) {//如果位置为0，轮播类型
                return 1;
            }
            if (teamItems.size() > 0) {//有战队列表 正常的列表
                return 2;
            } else {//无战队列表 空状态
                return 3;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These view types match getItemViewType, which only returns 1, 2 or 3.
        if (viewType == 1) {//轮播
            View v = LayoutInflater.from(context).inflate(R.layout.view_team_hall_banner, parent, false);
            return new BannerHolder(v);
        } else if (viewType == 2) {//正常的列表
            View v = LayoutInflater.from(context).inflate(R.layout.item_team_hall, parent, false);
            return new MyHolder(v);
        } else if (viewType == 3) {//空状态
            View v = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_empty_view, parent, false);
            return new EmptyHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ignores a stale position outside the current row count.
        if (position >= getItemCount() || position < 0) {
            return;
        }
        if (holder instanceof BannerHolder) {//轮播
            BannerHolder bannerHolder = (BannerHolder) holder;
            // The banner receives the whole banner list, and the tapped position is bounds-checked
            // against bannerItems before lookup because that list can be replaced after binding.
            bannerHolder.banner.initBannerView(bannerItems);
            bannerHolder.banner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position < 0 || position >= bannerItems.size()) {
                        return;
                    }
                    EventBean bean = bannerItems.get(position);
                    if (clickListener != null) {
                        clickListener.onClickBanner(bean);
                    }
                }
            });
        } else if (holder instanceof MyHolder) {//正常列表
            MyHolder myHolder = (MyHolder) holder;
            // Removes the banner offset: with a banner, position 3 reads teamItems[2].
            int itemIndex = bannerItems.size() == 0 ? position : position - 1;

            TeamHallBean.ListBean bean = teamItems.get(itemIndex);
            myHolder.teamName.setText(bean.getTitle());
            myHolder.ownerName.setText(bean.getAlias());
            myHolder.memberNum.setText(bean.getMember());
            myHolder.verifyMasterNum.setText(bean.getVerify_master_num());
            myHolder.teamCount.setText(bean.getCount());
            myHolder.teamIcon.setImageURI(bean.getCover());
            myHolder.rankNum.setText(bean.getRank());
            // The listener captures this row's bean, so a tap reports the crid of the team bound
            // here.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickTeamItem(bean.getCrid());
                    }
                }
            });
        }
    }

    /**
     * The banner contributes one row when present, and teams contribute their count or one
     * empty-state row. Example: a banner plus 5 teams gives 6; a banner and no teams gives 2.
     */
    @Override
    public int getItemCount() {
        if (bannerItems.size() == 0) {
            if (teamItems.size() > 0) {
                return teamItems.size();
            } else {
                return 1;
            }
        } else {
            if (teamItems.size() > 0) {
                return teamItems.size() + 1;
            } else {
                return 2;
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the crid of a tapped team row, or the EventBean of a tapped banner entry.
     */
    public interface ClickListener {
        void onClickTeamItem(String crid);

        void onClickBanner(EventBean bean);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView teamName;
        private TextView ownerName;
        private TextView memberNum;
        private TextView verifyMasterNum;
        private TextView teamCount;
        private SimpleDraweeView teamIcon;
        private RelativeLayout rankBackground;
        private TextView rankNum;

        /**
         * Looks up each row view once, so binding only sets text and the cover image URI.
         */
        public MyHolder(View itemView) {
            super(itemView);
            teamName = itemView.findViewById(R.id.tv_team_name);
            ownerName = itemView.findViewById(R.id.tv_team_owner_name);
            memberNum = itemView.findViewById(R.id.tv_num1);
            verifyMasterNum = itemView.findViewById(R.id.tv_num2);
            teamCount = itemView.findViewById(R.id.tv_num3);
            teamIcon = itemView.findViewById(R.id.iv_team_icon);
            rankBackground = itemView.findViewById(R.id.layout_rank_bg);
            rankNum = itemView.findViewById(R.id.tv_rank_num);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    static class BannerHolder extends RecyclerView.ViewHolder {

        private RecommendBannerLayout banner;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.bl_play_banner);
        }
    }
}
