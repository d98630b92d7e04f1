/*
 * Picks and runs a slide check for one Activity. getType asks a VerifyCodeTypeRequest which check
 * applies, and applyType acts on the answer. For type "1", the owner fetches gt parameters and
 * calls showGt. For type "2", the SmDialog opens directly. Results from both dialogs go back
 * through SlideTypeCallback.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;

import cn.v6.garnetro.v6library.request.VerifyCodeTypeRequest;

import cyrorio.SmDialog;

public class SlideTypeManager implements VerifyCodeTypeRequest.TypeCallback, SlideHelp.GtCallback, SmDialog.SmDialogCallback {
    private VerifyCodeTypeRequest verifyCodeTypeRequest;
    private Activity activity;
    private SlideHelp slideHelp;
    private SlideTypeCallback typeCallback;

    public SlideTypeManager(Activity activity, SlideTypeCallback typeCallback) {
        this.typeCallback = typeCallback;
        this.activity = activity;
        initSlideHelp();
    }

    private void initSlideHelp() {
        if (slideHelp == null) {
            slideHelp = new SlideHelp();
            slideHelp.setGtCallback(this);
        }
    }

    private void initGetTypeEngine() {
        if (verifyCodeTypeRequest == null) {
            verifyCodeTypeRequest = new VerifyCodeTypeRequest();
            verifyCodeTypeRequest.setTypeCallback(this);
        }
    }

    /**
     * "0" means no check is needed, and the owner goes on via next. Any value other than "0", "1"
     * or "2" is ignored.
     */
    @Override
    public void applyType(String datas) {
        if (datas.equals("0")) {
            if (typeCallback != null) {
                typeCallback.next();
            }
        } else if (datas.equals("1")) {//极验
            if (typeCallback != null) {
                typeCallback.getGtParas();
            }
        } else if (datas.equals("2")) {//数美
            showShumei();
        }
    }

    /**
     * dismiss keeps the SlideHelp, so another check can follow on the same manager.
     */
    @Override
    public void result(String challenge, String validate, String seccode) {
        if (typeCallback != null) {
            typeCallback.gtResult(challenge, validate, seccode);
        }
        dismiss();
    }

    /**
     * Only a toast is shown. The dialog stays open and the owner is not told.
     */
    @Override
    public void parseJsonError(Exception e) {
        ToastUtils.showToast(e.getMessage());
    }

    /**
     * Every outcome reaches the owner, but only success closes the dialog.
     */
    @Override
    public void smResult(boolean status, String smStr, String msg) {
        if (typeCallback != null) {
            typeCallback.smResult(status, smStr, msg);
        }
        if (status) {
            dismiss();
        }
    }

    public void showGt(String gt, String challenge) {
        // This recreates the SlideHelp if onDestroy cleared it. Because onDestroy also nulls the
        // activity, nothing is shown after that.
        initSlideHelp();
        if (activity != null && !activity.isFinishing()) {
            slideHelp.showGtDialog(activity, gt, challenge);
        }
    }

    public void showShumei() {
        initSlideHelp();
        if (activity != null && !activity.isFinishing()) {
            slideHelp.showShumeiDialog(activity, this);
        }
    }

    /**
     * This uses the passed Activity, not the stored one.
     */
    public void getType(Activity activity) {
        initGetTypeEngine();
        verifyCodeTypeRequest.getType(activity);
    }

    public void dismiss() {
        if (slideHelp != null) {
            slideHelp.onDestroy();
        }
    }

    /**
     * Unlike dismiss, this also drops the Activity and SlideHelp references.
     */
    public void onDestroy() {
        if (slideHelp != null) {
            slideHelp.onDestroy();
        }
        activity = null;
        slideHelp = null;
    }

    public interface SlideTypeCallback {
        void next();

        void smResult(boolean status, String smStr, String msg);

        void getGtParas();

        void gtResult(String challenge, String validate, String seccode);
    }
}
