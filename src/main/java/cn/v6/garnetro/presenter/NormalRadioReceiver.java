package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.bean.RadioGiftListBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.presenter.runnable.RadioReceiverable;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.view.interfaces.RadioSiteInterface;

import java.util.List;

/**
 * @ClassName NormalRadioReceiver
 * @Description 接收主播是否戴帽通知
 */
public class NormalRadioReceiver implements RadioReceiverable {

    public static final String TAG = "NormalRadioReceiver";
    private RadioSiteInterface siteView;// View的接口
    private List<RadioMICListBean.RadioMICContentBean> micList;// 麦下用户信息
    /**
     * Instantiates a new Radio receiver.
     *
     * @param siteView
     *            the siteView
     * @param micList
     *            the micList
     */
    public NormalRadioReceiver(RadioSiteInterface siteView, List<RadioMICListBean.RadioMICContentBean> micList ) {
        this.siteView = siteView;
        // The list is held, not copied, so later changes to the caller's list are seen here and
        // setHat edits the caller's beans.
        this.micList = micList;

    }

    /**
     * Notify hat change.
     *
     * @param ruledOutList
     *            the ruledOutList
     */
    public void notifyHatChange(List<RadioGiftListBean.RadioGiftListContentBean> ruledOutList) {

        // 每次返回帽子列表都是清空原来帽子用户的头像
        for (RadioMICListBean.RadioMICContentBean radioMICContentBean : micList) {
            // This reset runs before the list is checked, so a null or empty list clears every
            // hat.
            radioMICContentBean.setHat("0");
        }


        // 用户列表当中的第一个戴帽子
        if (null != ruledOutList && !ruledOutList.isEmpty()) {
            // Only the first entry can get a hat; the rest of the list is ignored.
            RadioGiftListBean.RadioGiftListContentBean radioRuledOutListContenBean = ruledOutList.get(0);
            int result = 0;

            try {
                // A missing or non-numeric num leaves result at 0 and is handled like zero hats.
                result = Integer.parseInt(radioRuledOutListContenBean.getNum());
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }

            // 帽子数量若是为0的话
            if (result == 0) {
                this.siteView.notifyViewChanged();
                return;
            }

            // 在麦下用户可能也会戴帽
            for (RadioMICListBean.RadioMICContentBean radioMICContentBean : micList) {
                // Entries with an empty uid are skipped. The break means at most one entry gets
                // the hat, and the view is notified once the hats are updated.
                if (!TextUtils.isEmpty(radioMICContentBean.getUid()) && radioMICContentBean.getUid().equals(radioRuledOutListContenBean.getUid())) {
                    radioMICContentBean.setHat("1");
                    break;
                }
            }

        }
        this.siteView.notifyViewChanged();
    }


}
