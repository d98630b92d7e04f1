// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        String account = revokeAccount != null ? revokeAccount : (item == null ? null : item.getFromAccount());
        if (account != null && account.equals(NimCore.get().getAccount())) {
            return "你撤回了一条消息";
        }
        return UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P) + "撤回了一条消息";
    }
}
