package cn.v6.garnetro.dialog;

/**
 * Buttons of the shop risk warning dialog.
 */
public interface RiskWarnDialogListener {

    void onOkClick();

    void onCloseClick();
}
