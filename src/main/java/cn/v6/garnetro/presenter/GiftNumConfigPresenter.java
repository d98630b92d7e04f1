/*
 * Same download pattern for the gift-number graphics config. It uses the bean's n-prefixed fields
 * (ndown, nmd5, ntype) and takes the target file and its parent directory from PoseConfig. The
 * local version is also taken from PoseConfig instead of being parsed from the file here.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.bean.ConfigUpdateBean;
import cn.v6.garnetro.surfaceanim.specialframe.poseframe.PoseConfig;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.download.DownConfigInfo;

public class GiftNumConfigPresenter extends BaseConfigPresenter {

    /**
     * <p>Title: downLoadGiftNumConfig</p>
     * <p>Description: 下载礼物数量图形配置文件</p>
     */
    public void downLoadGiftNumConfig(ConfigUpdateBean mConfigUpdateBean){
        // With a null bean or an empty ndown URL, nothing is downloaded.
        if(mConfigUpdateBean!=null&&!TextUtils.isEmpty(mConfigUpdateBean.getNdown())){
            DownConfigInfo mDownConfigInfo = new DownConfigInfo();
            mDownConfigInfo.downUrl=mConfigUpdateBean.getNdown();
            mDownConfigInfo.md5=mConfigUpdateBean.getNmd5();
            mDownConfigInfo.type=mConfigUpdateBean.getNtype();
            mDownConfigInfo.targetName=PoseConfig.getInstance(ContextHolder.getContext()).getConfigPath();
            mDownConfigInfo.targetPath=PoseConfig.getInstance(ContextHolder.getContext()).getConfigParentPath();
            mDownConfigInfo.name="礼物数量图形";
            downLoadConfig(mDownConfigInfo);
        }
    }

    @Override
    public String getConfigVersion() {

        // String.valueOf turns whatever PoseConfig's getVersion returns into the string form the
        // base class's method declares.
        return String.valueOf(PoseConfig.getInstance(ContextHolder.getContext()).getVersion());
    }
}
