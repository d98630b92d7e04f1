/*
 * Application hooks that NativeManager calls with native connect, disconnect, error and publish
 * events.
 */
package com.garnetro.v6stream;

public interface V6StreamCallback {

	void onConnectCallback(int error);

	void onDisconnectCallback(int error);

	void onErrorCallback(int error);

	void onStreamPublishedCallback(String relativePath);
}
