/*
 * Result callbacks for a configuration-info update: failure with its result flag, or success with
 * the new configuration.
 */
package cn.v6.garnetro.presenter.runnable;

import cn.v6.garnetro.bean.ConfigureInfoBean;

public interface UpdateInfoable {
    /**
     * 配置信息更新失败
     */
    void updateInfoFailed(int resultFlag);

    /**
     * 配置信息更新成功
     */
    void updateInfoSuccess(ConfigureInfoBean confInfo);
    
}
