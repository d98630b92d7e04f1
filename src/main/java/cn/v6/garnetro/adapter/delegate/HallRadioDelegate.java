/*
 * Binds one radio room card for each WrapRadioBean of type 0. convert picks one of two looks from
 * the room's type id. The value 600 shows the team panel with occupancy and a voice indicator, and
 * any other value shows the normal room panel with count, host, type badge and tag. Both looks
 * then load the cover image and set a click handler that calls the callback and updates the shared
 * StatisticValue page and module fields. Finally the anchor is recorded with the current module
 * for statistics.
 */
package cn.v6.garnetro.adapter.delegate;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioBean;
import cn.v6.garnetro.bean.WrapRadioBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;
import com.wang.avi.AVLoadingIndicatorView;

public class HallRadioDelegate implements ItemViewDelegate<WrapRadioBean> {

    MainHallItemCallback<RadioBean> callback;

    /**
     * Used only to look up the two badge drawables for tv_type.
     */
    private Context context;

    public HallRadioDelegate(Context context, MainHallItemCallback<RadioBean> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean isForViewType(WrapRadioBean item, int position) {
        return item.getType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, WrapRadioBean wrapRadioBean, int position) {
        SimpleDraweeView iv_bg = (SimpleDraweeView) holder.getView(R.id.iv_bg);
        SimpleDraweeView iv_user_spic = (SimpleDraweeView) holder.getView(R.id.iv_user_spic);
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView tv_game_tag = (TextView) holder.getView(R.id.tv_game_tag);
        TextView tv_room_car_num = (TextView) holder.getView(R.id.tv_room_car_num);
        TextView tv_room_name_by_car = (TextView) holder.getView(R.id.tv_room_name_by_car);
        AVLoadingIndicatorView iv_voice_type = (AVLoadingIndicatorView) holder.getView(R.id.iv_voice_type);
        RelativeLayout rl_room_view = (RelativeLayout) holder.getView(R.id.rl_room_view);
        LinearLayout ll_car_team_view = (LinearLayout) holder.getView(R.id.ll_car_team_view);
        View viewRecommendRoomLine = holder.getView(R.id.view_recommend_room_line);
        // When the bean is null, nothing is bound and no click handler is set.
        final RadioBean bean = wrapRadioBean.getRadioBean();
        if (bean != null) {
            String typeId = bean.getTypeId();
            View itemView = holder.getConvertView();
            // Team rooms hide the type badge and room panel and show the team panel, and the else
            // branch does the reverse. Because of this, every bind sets both panels' visibility
            // explicitly.
            if ("600".equals(typeId)) {
                tv_type.setVisibility(View.GONE);
                rl_room_view.setVisibility(View.GONE);
                ll_car_team_view.setVisibility(View.VISIBLE);
                // 给定第一位的时候判断是不是我的车队直播间取出来的，都不是给灰线
                if (position == 0) {
                    // The divider shows only on the first row, and only when the room's flag
                    // equals "1". Every other row hides it.
                    if ("1".equals(bean.getMyCarRoom())) {
                        viewRecommendRoomLine.setVisibility(View.VISIBLE);
                    } else {
                        viewRecommendRoomLine.setVisibility(View.GONE);
                    }
                } else {
                    viewRecommendRoomLine.setVisibility(View.GONE);
                }
                if (bean.getUserInfo() != null) {
                    holder.setText(R.id.tv_room_name, TextUtils.isEmpty(bean.getRoomInfo().title_alias) ? "" : bean.getRoomInfo().title_alias);
                    // Occupancy is written as in-car over total, so 3 and 5 give "3/5". If either
                    // value is empty, the text is left as it was.
                    if (!TextUtils.isEmpty(bean.getIncarNum()) && !TextUtils.isEmpty(bean.getTotalNum())) {
                        tv_room_car_num.setText(bean.getIncarNum() + "/" + bean.getTotalNum());
                    }
                    // A non-empty room title is shown in the team panel and the voice indicator is
                    // made visible and shown. An empty title hides the indicator.
                    if (!TextUtils.isEmpty(bean.getRoomInfo().title)) {
                        tv_room_name_by_car.setText(bean.getRoomInfo().title);
                        iv_voice_type.setVisibility(View.VISIBLE);
                        iv_voice_type.show();
                    } else {
                        iv_voice_type.hide();
                        iv_voice_type.setVisibility(View.GONE);
                    }
                }

            } else {
                rl_room_view.setVisibility(View.VISIBLE);
                ll_car_team_view.setVisibility(View.GONE);
                viewRecommendRoomLine.setVisibility(View.GONE);
                if (bean.getUserInfo() != null) {
                    holder.setText(R.id.tv_room_name, TextUtils.isEmpty(bean.getRoomInfo().title) ? "" : bean.getRoomInfo().title);
                }
                holder.setText(R.id.count_textView, String.valueOf(bean.getNum()));
                if (bean.getMcUser() != null) {
                    // An empty host alias clears the text; otherwise the alias is prefixed with
                    // the reception label.
                    holder.setText(R.id.tv_user_name, TextUtils.isEmpty(bean.getMcUser().alias) ? "" : "接待： " + bean.getMcUser().alias);
                }
                // Game rooms ("1") get the game badge background and all others the party
                // background. This is set even when the badge is hidden just below.
                if ("1".equals(bean.getIsGame())) {
                    tv_type.setBackground(context.getResources().getDrawable(R.drawable.shape_home_game_bg));
                } else {
                    tv_type.setBackground(context.getResources().getDrawable(R.drawable.shape_radius8dp_party_bg));
                }
                if (!TextUtils.isEmpty(bean.getTypeTitle())) {
                    tv_type.setVisibility(View.VISIBLE);
                    tv_type.setText(bean.getTypeTitle());
                } else {
                    tv_type.setVisibility(View.GONE);
                }
                // The tag text comes from getDrivingCar and is hidden when empty.
                if (!TextUtils.isEmpty(bean.getDrivingCar())) {
                    tv_game_tag.setVisibility(View.VISIBLE);
                    tv_game_tag.setText(bean.getDrivingCar());
                } else {
                    tv_game_tag.setVisibility(View.GONE);
                }
            }
            // The cover is loaded from the user's pos_pic in both looks, but only when user info
            // is present.
            if (bean.getUserInfo() != null) {
                iv_bg.setImageURI(Uri.parse(bean.getUserInfo().pos_pic));
            }
            // Setting a listener on the whole item view replaces any listener left from an earlier
            // bind of this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before the statistics calls. The copy into the login
                    // page-module pair must come before the reset below; otherwise it would always
                    // record "radio" and "room_voice".
                    callback.onItemClick(bean);
                    StatiscProxy.setIntoRadioRoomOnStatistics(bean.getRecid(), bean.getUid());
                    //  根据页面+模块，给另外一个登陆字段赋值
                    StatisticValue.getInstance().setRadioLoginPageMoudle(StatisticValue.getInstance().getRadioHomePage(), StatisticValue.getInstance().getRadioHomeMoudle());
                    //  回到属性初始化
                    StatisticValue.getInstance().setRadioHomeMoudle("radio");
                    StatisticValue.getInstance().setRadioHomePage("room_voice");
                }
            });
            // The module is read from the shared StatisticValue at bind time, so it reflects any
            // reset made by an earlier tap. The same module then goes with uid and recid to
            // collectAnchorUid.
            bean.setModule(StatisticValue.getInstance().getRadioHomeMoudle());
            StatiscProxy.collectAnchorUid(bean.getUid(), bean.getRecid(), bean.getModule());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recommend_list;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    /**
     * 主页列表Item事件回调
     */
    public interface MainHallItemCallback<T> {

        /**
         * 点击列表头像
         *
         * @param uid
         */
        void onClickSpic(String uid);

        /**
         * 点击列表条目
         *
         * @param obj
         */
        void onItemClick(T obj);
    }
}
