/*
 * Shows a list of skill rows in a RecyclerView, one item_new_my_page_skill row per SkillsBean,
 * each with icon, title, score and order count, price per unit, first master tag, voice length and
 * an order button. Taps on the voice area and the order button are passed to an optional
 * OnClickListener along with the row position. A later notify call with payload 1 or 2 changes
 * only the voice text. Payload 1 shows the bean's running last time, and payload 2 resets it and
 * shows the full duration again. Rows are counted from the adapter's own copy of the list.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NewUserSkillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter owns this list, and setDatas copies into it. Later changes to the caller's list
     * therefore do not change the rows.
     */
    private List<NewUserProfileBean.SkillsBean> skills = new ArrayList<>();
    /**
     * Read only in onBindViewHolder to decide whether the order button is shown and wired.
     */
    private boolean showOrder;
    private NewUserSkillAdapter.OnClickListener listener;

    public NewUserSkillAdapter(Context context, List<NewUserProfileBean.SkillsBean> skills, boolean showOrder) {
        this.context = context;
        this.showOrder = showOrder;
        setDatas(skills);
    }

    /**
     * Replaces the contents and does not notify the adapter. A caller that swaps data after the
     * list is attached must call a notify method itself.
     */
    public void setDatas(List<NewUserProfileBean.SkillsBean> skills) {
        this.skills.clear();
        this.skills.addAll(skills);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list rather than a copy. Edits made through it change what the
     * rows bind to.
     */
    public List<NewUserProfileBean.SkillsBean> getmSkillInfo() {
        return skills;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout. Inflating with the parent but attachToRoot false
        // lets the row's layout params come from the RecyclerView without adding the row twice.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_my_page_skill, parent, false);
        return new NewUserSkillAdapter.SkillViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only SkillViewHolder rows are bound, and onCreateViewHolder creates nothing else.
        if (holder instanceof SkillViewHolder) {
            final SkillViewHolder skillViewHolder = (SkillViewHolder) holder;
            final NewUserProfileBean.SkillsBean skillsBean = skills.get(position);
            skillsBean.getGameSkill().getGameLevel();
            skillViewHolder.mTvLevelIntro.setText(skillsBean.getTitle());
            // Example: score 4.8 and orderNum 12 give the text 评分4.8  接单12次, with two spaces
            // before 接单.
            skillViewHolder.mTvRecevice.setText("评分" + skillsBean.getScore() + "  接单" + skillsBean.getOrderNum() + "次");
            skillViewHolder.mSkillIcon.setImageURI(skillsBean.getIcon());
            skillViewHolder.tvSkillPrice.setText(skillsBean.getPrice() + "心币/" + skillsBean.getUnit());
            // Only the first master tag's icon is shown. Both branches set visibility, because a
            // recycled holder may still show a tag left from another row.
            if (!skillsBean.getMasterTags().isEmpty()) {
                skillViewHolder.mIvUserTag.setVisibility(View.VISIBLE);
                skillViewHolder.mIvUserTag.setImageURI(skillsBean.getMasterTags().get(0).getIcon());
            } else {
                skillViewHolder.mIvUserTag.setVisibility(View.GONE);
            }
            // Duration is followed by a double-quote mark, so 15 shows as 15".
            skillViewHolder.mTvSkillVoice.setText(skillsBean.getDuration() + "\"");
            // The position is captured when the row is bound. A tap reports that bound position
            // and the bean itself.
            skillViewHolder.mLayoutSkillVoice.setOnClickListener(v -> dispatchPlay(position, skillsBean, v));
            // The divider is hidden only under the last row, and is reset to visible for every
            // other row because holders are reused.
            if (position == skills.size() - 1) {
                skillViewHolder.vLine.setVisibility(View.GONE);
            } else {
                skillViewHolder.vLine.setVisibility(View.VISIBLE);
            }
            if (!showOrder) {
                skillViewHolder.tvOrder.setVisibility(View.VISIBLE);
                skillViewHolder.tvOrder.setOnClickListener(v -> dispatchClick(position, v));
            }
        }
    }

    /**
     * The view argument is not forwarded. Taps are dropped while no listener is set.
     */
    private void dispatchPlay(int position, NewUserProfileBean.SkillsBean skillsBean, View v) {
        if (listener != null) {
            listener.onPlay(position, skillsBean);
        }
    }

    private void dispatchClick(int position, View v) {
        if (listener != null) {
            listener.onClick(position, v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof SkillViewHolder) {
                SkillViewHolder skillViewHolder = (SkillViewHolder) holder;
                NewUserProfileBean.SkillsBean skillsBean = skills.get(position);
                String lastTime = skillsBean.getLastTime();
                // Only the first payload is read, and it must be an Integer or the cast fails.
                // Payload 1 shows the bean's last time, for example 7 as 7". Payload 2 first
                // resets the bean's last time and then shows the full duration. Any other value
                // leaves the row unchanged.
                if ((int) payloads.get(0) == 1) {
                    skillViewHolder.mTvSkillVoice.setText(lastTime + "\"");
                } else if ((int) payloads.get(0) == 2) {
                    skillsBean.resetLastTime();
                    skillViewHolder.mTvSkillVoice.setText(skillsBean.getDuration() + "\"");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return skills.size();
    }

    /**
     * The fields are package-private so the generated binding class can assign them.
     * ButterKnife.bind fills them in the constructor.
     */
    public static class SkillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.skill_details_skill_icon)
        SimpleDraweeView mSkillIcon;
        @BindView(R.id.tv_new_skill_level_intro)
        TextView mTvLevelIntro;
        @BindView(R.id.skill_details_skill_recevie)
        TextView mTvRecevice;
        @BindView(R.id.skill_details_skill_voice)
        TextView mTvSkillVoice;
        @BindView(R.id.skill_details_skill_voice_layout)
        RelativeLayout mLayoutSkillVoice;
        @BindView(R.id.tv_new_skill_user_tag)
        SimpleDraweeView mIvUserTag;
        @BindView(R.id.skill_details_skill_price)
        TextView tvSkillPrice;
        @BindView(R.id.skill_details_skill_line)
        View vLine;
        @BindView(R.id.tv_skill_details_order)
        TextView tvOrder;

        public SkillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onPlay receives the bound bean for the voice area. onClick receives the tapped view for the
     * order button.
     */
    public interface OnClickListener {
        void onPlay(int position, NewUserProfileBean.SkillsBean skillsBean);

        void onClick(int position, View v);
    }
}
