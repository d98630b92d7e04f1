/*
 * Single callback that hands a successfully fetched start-up ad bean to its listener.
 */
package cn.v6.garnetro.presenter.runnable;

import cn.v6.garnetro.bean.AppStartAdBean;

public interface SplashStartAdable {
    
    void onSplashStartAdSuccess(AppStartAdBean startAdBean);
}
