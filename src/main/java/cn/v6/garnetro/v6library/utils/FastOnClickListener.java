/*
 * Forwards a click to onIClick only if at least one second has passed since the last forwarded
 * one; the timestamp is static, so all instances share the window.
 */
package cn.v6.garnetro.v6library.utils;

import android.view.View;

public abstract class FastOnClickListener implements View.OnClickListener
{
    private static long lastClickTime;
    private static int spaceTime = 1000;

    @Override
    public void onClick(View v)
    {
        long nowTime = System.currentTimeMillis();
        if ((nowTime - lastClickTime) >= spaceTime)
        {
            onIClick(v);
            // Updated only for accepted clicks, so rejected taps don't extend the wait.
            lastClickTime = nowTime;
        }
    }

    protected abstract void onIClick(View v);
}
