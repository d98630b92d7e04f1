package cn.v6.garnetro.v6library.presenter;

import android.content.DialogInterface;

class RWebViewPresenter$2
        implements DialogInterface.OnDismissListener {
    final RWebViewPresenter presenter;

    RWebViewPresenter$2(RWebViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.presenter.pickerOpened) {
            this.presenter.resetFileCallbacks();
        }
        this.presenter.pickerOpened = false;
    }
}
