package cn.v6.garnetro.ui.phone;

import android.view.View;

import cn.v6.garnetro.bean.SafeBoxRidBean;

/**
 * Put-in click for one row's rid. Success reloads both the rid list and the account.
 */
class SafeBoxOperationActivity$2$1 implements View.OnClickListener {
    final SafeBoxOperationActivity$2 adapter;
    final SafeBoxRidBean safeBoxRidBean;

    SafeBoxOperationActivity$2$1(SafeBoxOperationActivity$2 adapter, SafeBoxRidBean safeBoxRidBean) {
        this.adapter = adapter;
        this.safeBoxRidBean = safeBoxRidBean;
    }

    @Override
    public void onClick(View view) {
        adapter.outerActivity.showLoadingView();
        adapter.outerActivity.mRequest.saveRid(adapter.outerActivity.mToken, safeBoxRidBean.getRid());
    }
}
