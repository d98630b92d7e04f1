package cn.v6.garnetro.v6library.presenter;

import cn.v6.garnetro.v6library.permission.PermissionManager;

class RWebViewPresenter$3
        implements PermissionManager.PermissonListener {
    final RWebViewPresenter presenter;
    final boolean onlyCallback;

    RWebViewPresenter$3(RWebViewPresenter presenter, boolean onlyCallback) {
        this.presenter = presenter;
        this.onlyCallback = onlyCallback;
    }

    @Override
    public void onDenied() {
    }

    @Override
    public void onGranted() {
        if (this.onlyCallback) {
            if (this.presenter.view != null) {
                this.presenter.view.onGetStoragePermissionSucess();
            }
        } else {
            this.presenter.openGallery();
        }
    }
}
