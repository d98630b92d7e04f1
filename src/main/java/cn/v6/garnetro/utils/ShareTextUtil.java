/*
 * Builds share content for a room from its live and room info plus the given title and text,
 * choosing the picture and forming the H5 room link.
 */
package cn.v6.garnetro.utils;

import android.text.TextUtils;

import cn.v6.garnetro.bean.LiveinfoBean;
import cn.v6.garnetro.bean.RoominfoBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.v6library.bean.ShareContentsBean;
import cn.v6.garnetro.v6library.bean.ShareMsgBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;

public class ShareTextUtil {

    /**
     * 设置分享的文案
     */
    public static ShareMsgBean setShareText(WrapRoomInfo roomInfo, ShareContentsBean shareBean){
        RoominfoBean roominfoBean = roomInfo.getRoominfoBean();
        LiveinfoBean liveinfoBean =roomInfo.getLiveinfoBean();

        ShareMsgBean shareMsgBean = new ShareMsgBean();
        shareMsgBean.setAppName("哈密");
        shareMsgBean.setContent(shareBean.getContents());
        // The live info's spread picture is preferred; when it is empty the uoption picuser image
        // is used, the same choice getPicUrl() makes.
        if (!TextUtils.isEmpty(liveinfoBean.getSpredPic())){
            shareMsgBean.setPicUrl(liveinfoBean.getSpredPic());
        }else {
            shareMsgBean.setPicUrl(roominfoBean.getUoption().getPicuser());
        }
        // For rid 123 at millisecond 5000 the link is URL_RADIO_H5 followed by
        // 5000#/room/123?isHami=1, so each call yields a different URL.
        shareMsgBean.setTargetUrl(UrlStrs.URL_RADIO_H5 + System.currentTimeMillis() + "#/room/"
                + roominfoBean.getRid() + "?isHami=1");
        shareMsgBean.setTitle(shareBean.getTitle());
        return shareMsgBean;
    }

    public static String getPicUrl(WrapRoomInfo roomInfo){
        RoominfoBean roominfoBean = roomInfo.getRoominfoBean();
        LiveinfoBean liveinfoBean =roomInfo.getLiveinfoBean();
        String picUrl = "";
        if (!TextUtils.isEmpty(liveinfoBean.getSpredPic())){
            picUrl = liveinfoBean.getSpredPic();
        }else {
            picUrl = roominfoBean.getUoption().getPicuser();
        }
        return picUrl;
    }


}
