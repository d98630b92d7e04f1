/*
 * Subclasses the SDK's HWPushMessageReceiver without adding fields or overrides.
 */
package cn.v6.garnetro.netease;

import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;

public class NimHWPushReceiver extends HWPushMessageReceiver {

}
