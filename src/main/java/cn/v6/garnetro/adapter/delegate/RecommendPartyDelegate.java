/*
 * Binds recommend-list rows of wrapper type 4 as party-room cards. The cover image and the
 * room-tag overlay each get a height equal to the screen width minus 15dp on each side. The card
 * is then filled from the RadioBean's count, host alias, user info and room info. Binding also
 * stamps the current home module on the bean and reports an anchor exposure to the statistics
 * proxy. A tap notifies the callback, reports a room entry and switches the statistics page and
 * module to the voice room.
 */
package cn.v6.garnetro.adapter.delegate;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioBean;
import cn.v6.garnetro.bean.WrapRadioBean;
import cn.v6.garnetro.interfaces.HallItemCallback;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class RecommendPartyDelegate implements ItemViewDelegate<WrapRadioBean> {

    private Context context;
    private HallItemCallback<RadioBean> callback;
    /**
     * Computed once in the constructor. 15dp is converted to pixels; at density 3.0 that is 45px,
     * so a screen width of 1080 gives 1080 - 90 = 990.
     */
    private int itemWidth = 0;

    public RecommendPartyDelegate(Context context, HallItemCallback<RadioBean> callback) {
        this.context = context;
        this.callback = callback;
        itemWidth = (int) (DensityUtil.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, this.context.getResources().getDisplayMetrics()) * 2);
    }

    @Override
    public boolean isForViewType(WrapRadioBean item, int position) {
        return item.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, final WrapRadioBean wrapRadioBean, int position) {
        final RadioBean radioBean = wrapRadioBean.getRadioBean();
        SimpleDraweeView ivRecommendParty = (SimpleDraweeView) holder.getView(R.id.iv_recommend_party);
        SimpleDraweeView ivUserTag = (SimpleDraweeView) holder.getView(R.id.iv_user_tag);
        View ivRoomTag = holder.getView(R.id.view_recormend_room);
        TextView tvLabel = (TextView) holder.getView(R.id.tv_game_tag);
        RelativeLayout rlLabelVoice = (RelativeLayout) holder.getView(R.id.rl_home_recommend_voice);
        RelativeLayout.LayoutParams pic = (RelativeLayout.LayoutParams) ivRecommendParty.getLayoutParams();

        // Heights are set before the null check, so even a row without a RadioBean gets this
        // sizing.
        pic.height = itemWidth;
        ivRecommendParty.setLayoutParams(pic);

        RelativeLayout.LayoutParams room = (RelativeLayout.LayoutParams) ivRoomTag.getLayoutParams();
        room.height = itemWidth;
        ivRoomTag.setLayoutParams(room);

        if (radioBean != null) {
            View convertView = holder.getConvertView();
            // The count is shown as the decimal text of getNum.
            holder.setText(R.id.count_textView,  TextUtils.isEmpty(String.valueOf(radioBean.getNum())) ? "" : String.valueOf(radioBean.getNum()));
            // Without host info the name view keeps what the recycled view last showed.
            if (radioBean.getMcUser() != null) {
                holder.setText(R.id.tv_user_name, TextUtils.isEmpty(radioBean.getMcUser().alias) ? "" : radioBean.getMcUser().alias);
            }
            if (radioBean.getUserInfo() != null) {
                // The room title is set only when user info exists; a null room info or an empty
                // title shows an empty string.
                holder.setText(R.id.tv_room_name, radioBean.getRoomInfo() == null || TextUtils.isEmpty(radioBean.getRoomInfo().title) ? "" : radioBean.getRoomInfo().title);
                ivRecommendParty.setImageURI(Uri.parse(radioBean.getUserInfo().pos_pic));
                // Only the first honor tag icon is shown; a null or empty list hides the tag view.
                if (radioBean.getUserInfo().honor_tag_icon != null && radioBean.getUserInfo().honor_tag_icon.size() > 0) {
                    ivUserTag.setImageURI(Uri.parse(radioBean.getUserInfo().honor_tag_icon.get(0).icon));
                    ivUserTag.setVisibility(View.VISIBLE);
                } else {
                    ivUserTag.setVisibility(View.GONE);
                }
            }

            // The voice label shows only for a rank of exactly "1"; a null or any other value
            // hides it.
            if ("1".equals(radioBean.getRank())) {
                rlLabelVoice.setVisibility(View.VISIBLE);
            } else {
                rlLabelVoice.setVisibility(View.GONE);
            }
            // An empty or null tag string hides the label, so a recycled card never shows a stale
            // tag.
            if (!TextUtils.isEmpty(radioBean.getTags())) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(radioBean.getTags());
            } else {
                tvLabel.setVisibility(View.GONE);
            }

            // The listener is set on the whole item view and captures this bean, replacing any
            // listener set by an earlier bind.
            convertView.setOnClickListener(v -> onPartyClick(radioBean, v));
            // 设置模块
            radioBean.setModule(StatisticValue.getInstance().getRadioHomeMoudle());
            StatiscProxy.collectAnchorUid(radioBean.getUid(), radioBean.getRecid(), radioBean.getModule());
        }
    }

    /**
     * callback is used without a null check, so the delegate must be built with one. The order
     * matters: the login-page module is saved from the current home page and module before those
     * are overwritten with "radio" and "room_voice".
     */
    private void onPartyClick(RadioBean radioBean, View v) {
        callback.onItemClick(radioBean);
        StatiscProxy.setIntoRadioRoomOnStatistics(radioBean.getRecid(), radioBean.getUid());
        StatisticValue.getInstance().setRadioLoginPageMoudle(StatisticValue.getInstance().getRadioHomePage(), StatisticValue.getInstance().getRadioHomeMoudle());
        // 模块
        StatisticValue.getInstance().setRadioHomeMoudle("radio");
        // 页面
        StatisticValue.getInstance().setRadioHomePage("room_voice");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.r_item_recommend_party;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }
}
