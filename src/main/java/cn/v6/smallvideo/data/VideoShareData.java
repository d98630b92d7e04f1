/*
 * Builds a fixed table of five share platforms once, when the class loads, and hands that same
 * table to every caller. Each entry is a VideoShareBean whose key in the SparseArray equals its
 * position. Each entry starts unselected and carries a pair of mipmap icons plus one of the public
 * platform-name constants. getVideoShareData returns the static array itself, so any setSelect
 * call on an entry is seen by every later caller for as long as the class stays loaded.
 */
package cn.v6.smallvideo.data;

import android.util.SparseArray;

import cn.v6.smallvideo.R;
import cn.v6.smallvideo.bean.VideoShareBean;

/**
 * 分享配置平台信息
 */

public class VideoShareData { 

    /**
     * These constants are the tags stored in each bean's shareName, so comparing shareName against
     * them identifies the platform.
     */
    public static final String QQ_SHARE = "QQ_SHARE";
    public static final String QQZONE_SHARE = "QQZONE_SHARE";
    public static final String WX_SHARE = "WX_SHARE";
    public static final String WXZONE_SHARE = "WXZONE_SHARE";
    public static final String WEIBO_SHARE = "WEIBO_SHARE";

    /**
     * append suits keys added in increasing order, as they are here. A new platform needs the next
     * key, 5, and a matching setPosition value to keep the key and position equal.
     */
    private static final SparseArray<VideoShareBean> shareList = new SparseArray<>();

    static {
        // QQ分享
        VideoShareBean videoShareBeanQQ = new VideoShareBean();
        videoShareBeanQQ.setPosition(0);
        videoShareBeanQQ.setSelect(false);
        videoShareBeanQQ.setNormalDrawable(R.mipmap.video_share_qq_normal);
        videoShareBeanQQ.setSelectDrawable(R.mipmap.video_share_qq_select);
        videoShareBeanQQ.setShareName(QQ_SHARE);
        shareList.append(0, videoShareBeanQQ);
        // QQ空间分享
        VideoShareBean videoShareBeanQQZone = new VideoShareBean();
        videoShareBeanQQZone.setPosition(1);
        videoShareBeanQQZone.setSelect(false);
        videoShareBeanQQZone.setNormalDrawable(R.mipmap.video_share_qqzone_normal);
        videoShareBeanQQZone.setSelectDrawable(R.mipmap.video_share_qqzone_select);
        videoShareBeanQQZone.setShareName(QQZONE_SHARE);
        shareList.append(1, videoShareBeanQQZone);
        // 微信分享
        VideoShareBean videoShareBeanWx = new VideoShareBean();
        videoShareBeanWx.setPosition(2);
        videoShareBeanWx.setSelect(false);
        videoShareBeanWx.setNormalDrawable(R.mipmap.video_share_wx_normal);
        videoShareBeanWx.setSelectDrawable(R.mipmap.video_share_wx_select);
        videoShareBeanWx.setShareName(WX_SHARE);
        shareList.append(2, videoShareBeanWx);
        // 微信朋友圈分享
        VideoShareBean videoShareBeanWxZone = new VideoShareBean();
        videoShareBeanWxZone.setPosition(3);
        videoShareBeanWxZone.setSelect(false);
        videoShareBeanWxZone.setNormalDrawable(R.mipmap.video_share_wxzone_normal);
        videoShareBeanWxZone.setSelectDrawable(R.mipmap.video_share_wxzone_select);
        videoShareBeanWxZone.setShareName(WXZONE_SHARE);
        shareList.append(3, videoShareBeanWxZone);
        // 微博分享
        VideoShareBean videoShareBeanWeibo = new VideoShareBean();
        videoShareBeanWeibo.setPosition(4);
        videoShareBeanWeibo.setSelect(false);
        videoShareBeanWeibo.setNormalDrawable(R.mipmap.video_share_weibo_normal);
        videoShareBeanWeibo.setSelectDrawable(R.mipmap.video_share_weibo_select);
        videoShareBeanWeibo.setShareName(WEIBO_SHARE);
        shareList.append(4, videoShareBeanWeibo);

    }

    /**
     * Returns the shared, mutable array, not a copy. A screen that needs a clean state has to
     * reset isSelect on each entry itself.
     */
    public static SparseArray<VideoShareBean> getVideoShareData() {
        return shareList;
    }
}
