/*
 * Shows a paged list of skill comments in a RecyclerView, with one placeholder row while no
 * comment has been loaded. setDatas appends each page to the shared datas list. getItemCount and
 * getItemViewType both depend on whether that list is empty, and that decides whether
 * onCreateViewHolder inflates the empty layout or a comment row. onBindViewHolder fills a comment
 * row from the bean at the same position and sends avatar taps to the listener with the
 * commenter's uid.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.delegate.SkillDetailsCommentDelegate;
import cn.v6.garnetro.bean.radio.SkillCommentBean;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.widgets.RatingBar;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NewUserCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SkillCommentBean.ListBean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private SkillDetailsCommentDelegate.OnClickListener listener;
    /**
     * onCreateViewHolder compares against the literal 1, so this value must stay 1. Comment rows
     * get the base adapter's default type, 0.
     */
    private final int emptyViewType = 1;
    /**
     * The placeholder counts as one item, and only while datas is empty.
     */
    private int emptyItemCount = 1;

    public NewUserCommentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(SkillDetailsCommentDelegate.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces. data must be non-null, because every path dereferences it.
     */
    public void setDatas(List<SkillCommentBean.ListBean> data) {
        // An empty first page still refreshes the list, so the placeholder row gets drawn.
        if (datas.isEmpty() && data.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int start = datas.size();
        datas.addAll(data);
        // Going from empty to filled swaps the single placeholder for real rows, which a range
        // insert cannot describe, so the whole list is refreshed. Later pages are inserted after
        // the old end: for example, 10 rows plus a page of 5 inserts positions 10 to 14.
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, data.size());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new EmptyViewHolder(inflater.inflate(R.layout.hall_root_empty, parent,
                    false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_skill_comment, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows carry no data and are left exactly as inflated.
        if (!(holder instanceof EmptyViewHolder)) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                SkillCommentBean.ListBean data = datas.get(position);

                viewHolder.mUserIcon.setImageURI(data.getAvatar());
                viewHolder.mTvUserName.setText(data.getAlias());
                viewHolder.mTvUserComment.setText(data.getComment());
                // tm is read as seconds and scaled to milliseconds before TimeUtils formats it, so
                // 90 becomes 90000.
                viewHolder.mTvUserTime.setText(TimeUtils.getDateDetailForFigure3(SafeNumberSwitchUtils.switchLongValue(data.getTm()) * 1000L));
                viewHolder.mRatingBar.setStar(SafeNumberSwitchUtils.switchFloatValue(data.getScore()));
                viewHolder.mTvSkillName.setText(data.getSkill_name());
                // The lambda captures the bean bound at this position, so a tap reports the uid of
                // the bean most recently bound to this holder.
                viewHolder.mUserIcon.setOnClickListener(v -> onUserIconClick(data, v));
            }
        }
    }

    /**
     * Taps are ignored until setListener has supplied a listener.
     */
    private void onUserIconClick(SkillCommentBean.ListBean data, View v) {
        if (listener != null) {
            listener.OnClick(data.getUid());
        }
    }

    @Override
    public int getItemCount() {
        return datas.isEmpty() ? emptyItemCount : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.isEmpty()) {
            return emptyViewType;
        }
        return super.getItemViewType(position);
    }

    public interface OnClickListener {
        void OnClick(String uid);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.skill_comment_user_icon)
        SimpleDraweeView mUserIcon;
        @BindView(R.id.skill_comment_user_name)
        TextView mTvUserName;
        @BindView(R.id.skill_comment_user_comment)
        TextView mTvUserComment;
        @BindView(R.id.skill_comment_user_time)
        TextView mTvUserTime;
        @BindView(R.id.skill_comment_user_rating)
        RatingBar mRatingBar;
        @BindView(R.id.skill_comment_skill_name)
        TextView mTvSkillName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
