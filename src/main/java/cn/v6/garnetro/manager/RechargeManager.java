/*
 * Shows the confirm dialog for an insufficient balance; on confirm it opens the recharge type list
 * for a logged-in user and records a click statistic. Access goes through a lazily created
 * singleton.
 */
package cn.v6.garnetro.manager;

import android.app.Activity;
import android.content.Intent;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.order.activity.RechargeTypeListActivity;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * 充值管理类
 */
public class RechargeManager {

    private static RechargeManager instance;

    /**
     * Creates the instance on the first call, with no locking.
     */
    public static RechargeManager getManager() {
        if (instance == null) {
            instance = new RechargeManager();
        }
        return instance;
    }

    private RechargeManager() {
    }

    /**
     * 显示余额不足的对话框
     * @param activity 当前页面
     * @param msg 对话框内容
     * @param source 统计来源
     */
    public void show6CoinNotEnoughDialog(Activity activity, String msg, final String source) {
        // The negative button shows tip_not_save and the positive one tip_to_save; only the
        // positive callback does anything.
        new DialogUtils(activity).createConfirmDialog(105,
                activity.getString(R.string.tip_show_tip_title), msg,activity.getString(R.string.tip_not_save),
                activity.getString(R.string.tip_to_save), new DialogUtils.DialogListener() {
                    @Override
                    public void positive(int type) {
                        // Confirm does nothing when the user is logged out or has no user bean, so
                        // no recharge page opens.
                        if (activity != null && UserInfoUtils.isLogin() && UserInfoUtils.getUserBean() != null) {
                            Intent intent = new Intent(activity, RechargeTypeListActivity.class);
                            // Started for a result with request code 101, so the calling activity
                            // can react when recharge returns.
                            activity.startActivityForResult(intent, 101);

                            // The current page is recorded as the recharge origin with module
                            // "charge" before the click is reported, so the statistic reads the
                            // updated page and module; source tells which caller opened the
                            // dialog.
                            StatisticValue.getInstance().setRechargePageModule(StatisticValue.getInstance().getCurrentPage(), "charge");
                            StatisticManager.getInstance().clickStatistic(
                                    StatisticValue.getInstance().getRadioFromMoudle(),
                                    StatisticValue.getInstance().getRechargePage(),
                                    StatisticValue.getInstance().getRechargeModule(), source);
                        }
                    }

                    @Override
                    public void negative(int type) {
                    }
                }).show();
    }

}
