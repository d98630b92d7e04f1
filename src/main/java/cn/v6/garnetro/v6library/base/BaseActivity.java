/*
 * Activity base whose onCreate calls four subclass hooks after the superclass onCreate, always in
 * the order setContentView, initUI, initData, initListener.
 */
package cn.v6.garnetro.v6library.base;

import android.os.Bundle;

public abstract class BaseActivity extends BaseFragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initUI();
        initData();
        initListener();
    }

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initUI();

    protected abstract void setContentView();
}
