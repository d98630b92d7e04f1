/*
 * Binds skill rows (type 3): icon, title with order count, price per unit, and the length of a
 * voice clip. Tapping the voice label calls clickPlay with the wrapper and position, and tapping
 * anywhere else on the row calls clickToOrderPage. During playback the host sends partial
 * refreshes. Payload 1 shows the bean's current getLastTime, and payload 2 resets the bean and
 * shows the full duration again. A full bind also calls resetLastTime, so a rebound row starts
 * over from the full duration.
 */
package cn.v6.garnetro.adapter.delegate;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.SkillsBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemRerfreshViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

public class RMyPageSkillDelegate implements ItemRerfreshViewDelegate<WrapSmallVideoBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_page_skill;
    }

    @Override
    public boolean isForViewType(WrapSmallVideoBean item, int position) {
        // Type code 3 marks skill rows in the shared WrapSmallVideoBean list.
        return item.getType() == 3;
    }

    @Override
    public void convert(final ViewHolder holder, final WrapSmallVideoBean wrapSmallVideoBean, final int position) {
        final SkillsBean skillsBean = wrapSmallVideoBean.getSkillsBean();
        // Resets the bean's remaining time on every full bind, the same step payload 2 takes.
        skillsBean.resetLastTime();
        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.user_icon_my_page_skill);
        draweeView.setImageURI(Uri.parse(skillsBean.getIcon()));
        // For example, title "唱歌" with 12 orders shows "唱歌(12单)".
        holder.setText(R.id.item_tv_my_page_skill_title, skillsBean.getTitle() + "(" + skillsBean.getOrderNum() + "单" + ")");
        holder.setText(R.id.item_tv_my_page_skill_intro, skillsBean.getPrice() + "心币/" + skillsBean.getUnit());
        final TextView tvSkillVoice = (TextView) holder.getView(R.id.item_tv_my_page_skill_voice);
        // A duration of 15 shows as 15 followed by a double quote mark.
        tvSkillVoice.setText(skillsBean.getDuration() + "\"");
        tvSkillVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.clickPlay(wrapSmallVideoBean, position);//点击播放语音
                }
            }
        });
        // Set on the whole item view; the voice label has its own listener, so a tap on the label
        // goes to clickPlay instead.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.clickToOrderPage(skillsBean);//点击跳转下单页面
                }
            }
        });
    }


    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }


    @Override
    public void convertRerfresh(ViewHolder holder, WrapSmallVideoBean wrapSmallVideoBean, int position, @NonNull List<Object> payloads) {
        TextView tvSkillVoice = (TextView) holder.getView(R.id.item_tv_my_page_skill_voice);
        // Guards the case where the layout has no such view; the payload is then ignored.
        if (null != tvSkillVoice) {
            String lastTime = wrapSmallVideoBean.getSkillsBean().getLastTime();
            // Reads only the first payload and casts it to Integer, so the list must be non-empty
            // with an Integer first. Values other than 1 and 2 leave the label unchanged.
            if (((Integer) payloads.get(0)) == 1) {
                tvSkillVoice.setText(lastTime + "\"");//倒计时
            } else if (((Integer) payloads.get(0)) == 2) {
                wrapSmallVideoBean.getSkillsBean().resetLastTime();
                tvSkillVoice.setText(wrapSmallVideoBean.getSkillsBean().getDuration() + "\"");//还原数据
            }

        } else {
            System.out.println("tvSkillVoice = null");
        }
    }

    /**
     * 外部接口
     */
    public interface OnMyPageSkillListener {
        /**
         * 点击播放语音
         */
        void clickPlay(WrapSmallVideoBean bean, int position);

        /**
         * 点击跳转下单页面
         */
        void clickToOrderPage(SkillsBean skillsBean);
    }

    /**
     * Package-private; null is allowed, since both taps check it.
     */
    OnMyPageSkillListener listener;

    public OnMyPageSkillListener getListener() {
        return listener;
    }

    public void setListener(OnMyPageSkillListener listener) {
        this.listener = listener;
    }
}
