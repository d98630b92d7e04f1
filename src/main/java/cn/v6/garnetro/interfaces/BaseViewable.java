/*
 * Generic view contract with one callback that receives data of type T.
 */
package cn.v6.garnetro.interfaces;

public interface BaseViewable<T> {

    void handleData(T t);
}
