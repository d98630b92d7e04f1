/*
 * View callbacks for the loading state and the online service data bean.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.OnLineServiceBean;

public interface CustomerServiceViewable {

    // loading
    void showLoading();

    void hideLoading();

    // success
    void onSuccess(OnLineServiceBean bean);

}
