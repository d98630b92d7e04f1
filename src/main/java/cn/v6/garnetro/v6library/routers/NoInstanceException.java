/*
 * Thrown by Routers.getModuleInstance when no module instance can be obtained.
 */
package cn.v6.garnetro.v6library.routers;

public class NoInstanceException extends Exception {
	public NoInstanceException() {
		super();
	}
}
