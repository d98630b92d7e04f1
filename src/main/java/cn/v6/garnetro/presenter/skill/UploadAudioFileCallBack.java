/*
 * Passes the file-upload engine's result, error code and error message on to the listener of the
 * owning RUploadAudioRecordPresenter. The listener is read at each call, so one set later is used
 * and a null one drops the event.
 */
package cn.v6.garnetro.presenter.skill;

import cn.v6.garnetro.engine.CallBack;

class UploadAudioFileCallBack implements CallBack {
    final RUploadAudioRecordPresenter presenter;

    UploadAudioFileCallBack(RUploadAudioRecordPresenter rUploadAudioRecordPresenter) {
        this.presenter = rUploadAudioRecordPresenter;
    }

    @Override
    public void handleInfo(Object info) {
        if (presenter.listener != null) {
            presenter.listener.uploadAudioFileSuccess(info);
        }
    }

    @Override
    public void error(int errorType) {
        if (presenter.listener != null) {
            presenter.listener.error(errorType);
        }
    }

    @Override
    public void handleErrorInfo(String encryptId, String msg) {
        if (presenter.listener != null) {
            presenter.listener.handleErrorInfo(encryptId, msg);
        }
    }
}
