package cn.v6.garnetro.ui.phone;

import android.view.View;

import cn.v6.garnetro.bean.SafeBoxAccountRidBean;

/**
 * Take-out click for one row's rid. It captures the bean that was bound when the listener was
 * created.
 */
class SafeBoxOperationActivity$1$1 implements View.OnClickListener {
    final SafeBoxOperationActivity$1 adapter;
    final SafeBoxAccountRidBean safeBoxAccountRidBean;

    SafeBoxOperationActivity$1$1(SafeBoxOperationActivity$1 adapter, SafeBoxAccountRidBean safeBoxAccountRidBean) {
        this.adapter = adapter;
        this.safeBoxAccountRidBean = safeBoxAccountRidBean;
    }

    @Override
    public void onClick(View view) {
        // The loading view stays up until the account reload that follows a successful take-out.
        adapter.outerActivity.showLoadingView();
        adapter.outerActivity.mRequest.getRid(adapter.outerActivity.mToken, safeBoxAccountRidBean.getRid(), "1");
    }
}
