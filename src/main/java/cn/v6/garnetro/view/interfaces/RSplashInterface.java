package cn.v6.garnetro.view.interfaces;

import android.app.Activity;
import cn.v6.garnetro.bean.RAppStartbean;

/**
 * Splash screen and its start-up advert.
 */
public interface RSplashInterface {

    interface IRSplashPresenter {
        void loadADPic(Activity activity);
    }

    interface IRSplashView {
        void error(int errorFlag);

        void handleErrorInfo(String result, String msg);

        void loadADPicOK(RAppStartbean rAppStartbean);

        void startEventActivity(String title, String url);
    }
}
