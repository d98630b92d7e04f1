// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.business.session.actions;

import java.io.Serializable;

/** An input-panel plugin: a titled button of the message screen. */
public abstract class BaseAction implements Serializable {
    private final String title;

    protected BaseAction(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public abstract void onClick();
}
