// Stand-in for the vivo push SDK (com.vivo.push): a plain replacement; push is not supported here, so every action reports failure.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
