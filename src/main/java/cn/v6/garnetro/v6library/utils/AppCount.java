/*
 * Builds an AppUpdateEngine whose callback ignores both the update result and the error type, so
 * callers get no outcome back.
 */
package cn.v6.garnetro.v6library.utils;

import cn.v6.garnetro.v6library.bean.AppUpdateBean;
import cn.v6.garnetro.v6library.engine.AppUpdateEngine;

public class AppCount {
    public static void sendAppCountInfo(String url){
        new AppUpdateEngine(new AppUpdateEngine.CallBack() {
            @Override
            public void requestUpdate(AppUpdateBean appUpdateBean) {

            }

            @Override
            public void error(int type) {

            }
        });
    }
}
