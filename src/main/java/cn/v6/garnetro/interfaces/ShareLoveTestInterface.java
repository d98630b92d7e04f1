package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.ShareLoveTestBean;

public interface ShareLoveTestInterface {
    /**
     * loadData takes the full url. The view gets ShareLoveTestBean through getData, or a Throwable
     * through error.
     */
    interface IPresenter {
        /**
         * 加载分享测试接口
         */
        void loadData(String url);
    }
    
    interface IView {
        /**
         * 错误弹出框
         * @param e
         */
        void error(Throwable e);

        /**
         * 错误信息处理
         *
         * @param code
         * @param msg
         */
        void handleErrorInfo(String code, String msg);

        /**
         * 获取分享测试接口
         * @param result
         */
        void getData(ShareLoveTestBean result);
    }

}
