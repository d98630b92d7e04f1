/*
 * Decides whether to show the shop risk warning for a room and records when the viewer
 * acknowledges it. The dialog shows on every call when the notice count is "2", and when it is "1"
 * only until the viewer acknowledges it. One dialog is built on first need and its text is
 * refreshed on each call. Acknowledgement is stored in shared preferences per logged-in user, or
 * as one flag shared by all guests. Pressing close finishes the activity instead.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;

import cn.v6.garnetro.bean.ShopNoticeInfoBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class ShopRiskWarnProxy {


    final Activity activity;
    private final WrapRoomInfo roomInfo;

    public ShopRiskWarnProxy(Activity activity, WrapRoomInfo data) {
        this.roomInfo = data;
        this.activity = activity;
    }

    ShopRiskWarnDialog warnDialog;

    public void showRiskWarnDialog() {
        if (roomInfo == null) {
            return;
        }

        String IsShopAnchor = roomInfo.getIsShopAnchor();
        // Only an explicit "0" stops here; a null flag carries on to the notice checks.
        if ("0".equals(IsShopAnchor)) {
            // 不是商家
            return;
        }

        if(warnDialog != null && warnDialog.isShowing()){
            return;
        }

        boolean hasUid = false;
        // A logged-in user counts as acknowledged when the preference keyed by their uid holds
        // that same uid, e.g. key 123 storing 123. Guests share the single visitors boolean.
        if (UserInfoUtils.isLogin()) {
            String loginUID = UserInfoUtils.getLoginUID();
            String savedUid = (String) SharedPreferencesUtils.get(UserInfoUtils.getLoginUID(), "");
            hasUid = loginUID.equals(savedUid);
        } else {
            hasUid = (boolean) SharedPreferencesUtils.get("visitors", false);
        }
        ShopNoticeInfoBean shopNoticeInfo = roomInfo.getShopNoticeInfo();
        if (shopNoticeInfo != null && shopNoticeInfo.getShopMsg() != null) {
            // Any other count value, or a missing message, shows nothing.
            if (("1".equals(shopNoticeInfo.getCntShop()) && !hasUid) || ("2".equals(shopNoticeInfo.getCntShop()))) {
                if (warnDialog == null) {
                    warnDialog = new ShopRiskWarnDialog(activity, new RiskWarnDialogListener() {
                        @Override
                        public void onOkClick() {
                            if (warnDialog != null) {
                                warnDialog.dismiss();
                            }
                            // 已知晓弹窗
                            if (UserInfoUtils.isLogin()) {
                                SharedPreferencesUtils.put(0, UserInfoUtils.getLoginUID(), UserInfoUtils.getLoginUID());
                            } else {
                                SharedPreferencesUtils.put(0, "visitors", true);
                            }
                        }

                        @Override
                        public void onCloseClick() {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    });
                }
                // The listener is bound only when the dialog is first created, but title and
                // content are reapplied on every call, so newer room data replaces the old text.
                ShopNoticeInfoBean.ShopMsg shopMsg = shopNoticeInfo.getShopMsg();
                warnDialog
                        .setTitle(shopMsg.getTitle())
                        .setContent(shopMsg.getContent())
                        .show();
            }
        }
    }

    public void onDestroyView() {
        // Dismisses only a showing dialog, so the dialog is not left up while the view is being
        // torn down.
        if(warnDialog != null  && warnDialog.isShowing()){
            warnDialog.dismiss();
        }
    }
}
