package cn.v6.garnetro.v6library.presenter;

import cn.v6.garnetro.v6library.widget.ChangeProFilePhotoDialog;

class RWebViewPresenter$1
        implements ChangeProFilePhotoDialog.OnChoiceAvatarClickListener {
    final RWebViewPresenter presenter;

    RWebViewPresenter$1(RWebViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clickCameraView() {
        this.presenter.requestCameraPermission();
    }

    @Override
    public void clickGalleryView() {
        this.presenter.checkStoragePermission(false);
    }
}
