/*
 * Binds every item of a skill's comment list to a row with avatar, alias, comment text, time and a
 * star rating. Taps on the avatar are forwarded to an optional OnClickListener supplied through
 * setListener, which receives the commenter's uid. Without a listener the tap is ignored.
 */
package cn.v6.garnetro.adapter.delegate;

import android.support.annotation.NonNull;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.SkillCommentBean;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.widgets.RatingBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemRerfreshViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

public class SkillDetailsCommentDelegate implements ItemRerfreshViewDelegate<SkillCommentBean.ListBean> {

    /**
     * The listener is read at click time, so one set after the rows are bound still receives taps.
     */
    private SkillDetailsCommentDelegate.OnClickListener listener;

    public void setListener(SkillDetailsCommentDelegate.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final SkillCommentBean.ListBean listBean, int position) {
        SimpleDraweeView iconView = (SimpleDraweeView) holder.getView(R.id.skill_comment_user_icon);
        iconView.setImageURI(listBean.getAvatar());
        holder.setText(R.id.skill_comment_user_name, listBean.getAlias());
        holder.setText(R.id.skill_comment_user_comment, listBean.getComment());
        // tm is treated as seconds: it is converted to a long through SafeNumberSwitchUtils and
        // multiplied by 1000 to get milliseconds, so "90" becomes 90000.
        String time = TimeUtils.getDateDetailForFigure3(SafeNumberSwitchUtils.switchLongValue(listBean.getTm()) * 1000);
        holder.setText(R.id.skill_comment_user_time, time);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.skill_comment_user_rating);
        // The score text is converted to a float and passed to the rating bar as the number of
        // stars.
        float score = SafeNumberSwitchUtils.switchFloatValue(listBean.getScore());
        ratingBar.setStar(score);
        iconView.setOnClickListener(view -> onAvatarClick(listBean, view));
    }

    @Override
    public void convertRerfresh(ViewHolder holder, SkillCommentBean.ListBean item, int position, @NonNull List<Object> payloads) {

    }

    private void onAvatarClick(SkillCommentBean.ListBean listBean, View view) {
        if (null != listener) {
            listener.OnClick(listBean.getUid());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_skill_comment;
    }

    @Override
    public boolean isForViewType(SkillCommentBean.ListBean item, int position) {
        // Accepts every item in the list regardless of position.
        return true;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    /**
     * Callback for avatar taps; it receives the uid of the comment's author.
     */
    public interface OnClickListener {
        void OnClick(String uerId);
    }
}
