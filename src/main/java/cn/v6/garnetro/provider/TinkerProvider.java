/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package cn.v6.garnetro.provider;

import android.support.v4.content.FileProvider;

public class TinkerProvider extends FileProvider {
}
