package cn.v6.garnetro.presenter.runnable;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface RadioReceiverable {
}
