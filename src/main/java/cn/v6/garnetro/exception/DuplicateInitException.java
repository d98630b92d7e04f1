package cn.v6.garnetro.exception;

/**
 * 重复初始化异常
 */
public class DuplicateInitException extends Throwable {
}
