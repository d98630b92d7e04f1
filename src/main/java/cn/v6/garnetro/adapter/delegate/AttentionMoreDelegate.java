/*
 * Builds the "more" row of the attention list for items of type 3. The item's data is never read;
 * binding only wires a click on the row. That click sends a logged-out user to login and a
 * logged-in user to the follow list screen.
 */
package cn.v6.garnetro.adapter.delegate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.FollowActivity;
import cn.v6.garnetro.v6library.bean.WrapAttentionBean;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

/**
 * @ClassName: AttentionMoreDelegate
 * @Description: Item -- 更多视图
 */
public class AttentionMoreDelegate implements ItemViewDelegate<WrapAttentionBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.attention_more;
    }

    @Override
    public boolean isForViewType(WrapAttentionBean item, int position) {
        // Null items match as well as type 3.
        if (item == null)
            return true;
        return item.getType() == 3;
    }

    @Override
    public void convert(final ViewHolder holder, WrapAttentionBean o, int position) {
        // The listener is replaced on every bind, so a recycled holder never keeps an old one.
        holder.getView(R.id.ll_attention_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any navigation.
                if (FastDoubleClickUtil.isFastDoubleClick()) return;
                // Assumes the row's view context is an Activity; any other context makes this cast
                // throw.
                final Activity activity = (Activity) holder.getConvertView().getContext();
                if (!UserInfoUtils.isLogin()) {
                    IntentUtils.gotoLogin(activity);
                } else {
                    Intent intent = new Intent(activity, FollowActivity.class);
                    activity.startActivity(intent);
                    // Custom enter animation; 0 means no animation for the screen being left.
                    activity.overridePendingTransition(R.anim.activity_in, 0);
                }
            }
        });
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

}
