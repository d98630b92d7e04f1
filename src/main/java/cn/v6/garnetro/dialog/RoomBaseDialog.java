/*
 * Abstract base for in-room dialogs: the constructor sets the content from getContentView, then
 * calls initView and then initListener.
 */
package cn.v6.garnetro.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;

/**
 * @Title: RoomBaseDialog
 * @Description: 房间内dialog基类
 */

public abstract class RoomBaseDialog extends AutoDismissDialog{
    /**
     * These hooks run inside the super call, before subclass fields are assigned.
     */
    public RoomBaseDialog(@NonNull Context context) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        setContentView(getContentView());
        initView();
        initListener();
    }
    public abstract void initView();
    public abstract void initListener();
    public abstract View getContentView();

}
