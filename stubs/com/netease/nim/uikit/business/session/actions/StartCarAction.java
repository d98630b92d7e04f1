// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.business.session.actions;

/** Car-team plugin of team chats; the click goes to the screen's callback. */
public class StartCarAction extends BaseAction {
    private transient StartCarActionCallback callback;

    public StartCarAction() {
        super("发车");
    }

    public void setMessageFragmentPluginCallback(StartCarActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {
        if (callback != null) {
            callback.onClickCarTeamPlugin();
        }
    }

    public interface StartCarActionCallback {
        void onClickCarTeamPlugin();
    }
}
