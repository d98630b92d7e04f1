/*
 * The presenter requests the sub tab list, and the view gets the raw result and a success flag.
 */
package cn.v6.garnetro.interfaces;

public interface HomePartInterface {
    interface IHomePartPresenter {
        void getSubTabList();

    }

    interface IHomePartView {
        void onGetSubTabList(String result, boolean isSuccess);

    }
}
