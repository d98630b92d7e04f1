/*
 * Handles the channel setting response. It parses the JSON and grants access only when power 240
 * is switched on. With access, it opens channel settings with request code 103, running a password
 * check first if the channel has a password. Without access, it calls onChannelSettingDenied.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.ChannelSettingBean;
import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.ui.phone.channel.ChannelSettingActivity;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.widgets.ChannelRoomPassWordHelp;

class RadioActivity$32 implements ChannelSettingPresenter.CallBack {
    final RadioActivity activity;

    RadioActivity$32(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        boolean hasAuth;
        ChannelSettingBean bean = JsonParseUtils.json2Obj(json, ChannelSettingBean.class);
        // A null bean or a null or empty power list gives no access.
        if (bean == null || bean.getVpPowerArr() == null || bean.getVpPowerArr().size() <= 0) {
            hasAuth = false;
        } else {
            hasAuth = false;
            // 权限 240 开启时才可进入频道设置
            for (ChannelSettingBean.PowerArrBean mPowerArrBean : bean.getVpPowerArr()) {
                // Both values are compared as strings, so power_id "240" with switchX "1" grants
                // access; any other switch value, such as "0", keeps the search going.
                if ("240".equals(mPowerArrBean.getPower_id()) && "1".equals(mPowerArrBean.getSwitchX())) {
                    hasAuth = true;
                    break;
                }
            }
        }
        if (hasAuth) {
            // When isPassword is "1", the launch moves into RadioActivity$32$1 after the check,
            // and the return keeps the settings screen from opening twice.
            if ("1".equals(bean.getIsPassword())) {
                new ChannelRoomPassWordHelp(new RadioActivity$32$1(this)).checkIsNeedPassWord(this.activity, this.activity.ruid);
                return;
            }
            ChannelSettingActivity.startSelf(this.activity, String.valueOf(this.activity.mWrapRoomInfo.getUtype()), this.activity.channelFcid, this.activity.ruid, this.activity.isSubChannel(), this.activity.masterRadio, 103);
            return;
        }
        this.activity.onChannelSettingDenied();
    }
}
