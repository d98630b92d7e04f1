// Stand-in for AndPermission 2.x under its renamed package (com.example.permission): the settings-screen comeback callback.
package com.example.permission;

public final class Setting {

    private Setting() {
    }

    public interface Action {
        void onAction();
    }
}
