package cn.v6.garnetro.v6library.interfaces;

import android.app.Activity;

/**
 * A RetrofitCallBack whose errors are also shown to the user on the given activity.
 */
public interface ShowRetrofitCallBack<T> extends RetrofitCallBack<T> {
    Activity getShowActivity();
}
