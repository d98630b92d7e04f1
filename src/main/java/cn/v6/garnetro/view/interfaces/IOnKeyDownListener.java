package cn.v6.garnetro.view.interfaces;

import android.view.KeyEvent;

/**
 * Lets the room activity pass key presses to its fragment.
 */
public interface IOnKeyDownListener {

    boolean onKeyDown(int keyCode, KeyEvent event);
}
