package cn.v6.garnetro.v6library.presenter;

import cn.v6.garnetro.v6library.permission.PermissionManager;

class RWebViewPresenter$5
        implements PermissionManager.PermissonListener {
    final RWebViewPresenter presenter;

    RWebViewPresenter$5(RWebViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDenied() {
    }

    @Override
    public void onGranted() {
        this.presenter.openCamera();
    }
}
