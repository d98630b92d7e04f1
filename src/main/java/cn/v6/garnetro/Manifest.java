/*
 * Holds permission name strings as constants in a nested permission class, so other code can refer
 * to each permission by field instead of repeating its literal text.
 */
package cn.v6.garnetro;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.mizhi.radio.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.mizhi.radio.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.mizhi.radio.permission.PROCESS_PUSH_MSG";
    public static final String RECEIVE_MSG = "com.mizhi.radio.permission.RECEIVE_MSG";
    public static final String radio = "com.android.permission.radio";
  }
}
