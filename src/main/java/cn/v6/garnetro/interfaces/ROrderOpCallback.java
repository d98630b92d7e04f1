/*
 * Reports an order operation's success data, server error info, or error type.
 */
package cn.v6.garnetro.interfaces;

public interface ROrderOpCallback {
	
	void getOrderOpSucess(String data);
	
	void getOrderOpErrorInfo(String code, String msg);
	
	void getOrderOpError(int type);
}
