// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.business.session.actions;

/** Voice-call plugin of one-to-one chats; the click goes to the screen's callback. */
public class PhoneAudioAction extends BaseAction {
    private transient PhoneActionCallback callback;

    public PhoneAudioAction() {
        super("语音通话");
    }

    public void setMessageFragmentPluginCallback(PhoneActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {
        if (callback != null) {
            callback.onClickPhoneAudioPlugin();
        }
    }

    public interface PhoneActionCallback {
        void onClickPhoneAudioPlugin();
    }
}
