/*
 * Shows one of two slide-verification dialogs over an Activity and reports the outcome. The
 * GtDialog result is JSON, and it is split into challenge, validate and seccode values for the
 * GtCallback. The SmDialog gets its caller's callback directly. Both dialogs are kept in fields so
 * onDestroy can dismiss them.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.text.TextUtils;

import gt_sdk.GtDialog;

import org.json.JSONObject;

import cyrorio.SmDialog;

public class SlideHelp {
    private GtDialog gtDialog;
    private SmDialog smDialog;
    GtCallback gtCallback;

    public void setGtCallback(GtCallback gtCallback) {
        this.gtCallback = gtCallback;
    }

    public void showShumeiDialog(Activity context, SmDialog.SmDialogCallback smDialogCallback) {
        // A finishing Activity cannot host a dialog, so the call does nothing then.
        if (context != null && !context.isFinishing()) {
            smDialog = new SmDialog(context, smDialogCallback);
            smDialog.show();
        }
    }

    public void showGtDialog(Activity context, String gtString, String challengeString) {
        if (context != null && !context.isFinishing()) {
            // Both strings are needed to build the dialog. If either is null or empty, the user
            // gets a toast and no dialog appears.
            if (TextUtils.isEmpty(gtString) || TextUtils.isEmpty(challengeString)) {
                ToastUtils.showToast("验证码错误!");
                return;
            }
            gtDialog = new GtDialog(context, gtString, challengeString, true);
            gtDialog.setGtListener(new GtDialog.GtListener() {
                @Override
                public void gtResult(boolean status, String result) {
                    // A false status is ignored, as is closeGt, so the callback hears only of a
                    // passed check.
                    if (status) {
                        try {
                            JSONObject mJsonObject = new JSONObject(result);
                            // getString throws when a key is missing. Control then goes to the
                            // catch and reports through parseJsonError instead of result.
                            String challenge = mJsonObject.getString("geetest_challenge");
                            String validate = mJsonObject.getString("geetest_validate");
                            String seccode = mJsonObject.getString("geetest_seccode");
                            if (gtCallback != null) {
                                gtCallback.result(challenge, validate, seccode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (gtCallback != null) {
                                gtCallback.parseJsonError(e);
                            }
                        }
                    }
                }

                @Override
                public void closeGt() {
                }
            });
            gtDialog.show();
        }
    }


    /**
     * Clears both fields after dismissing, so calling it again does nothing.
     */
    public void onDestroy() {
        if (smDialog != null) {
            smDialog.dismiss();
        }
        smDialog = null;
        if (gtDialog != null) {
            gtDialog.dismiss();
        }
        gtDialog = null;
    }

    public interface GtCallback {
        void result(String challenge, String validate, String seccode);

        void parseJsonError(Exception e);
    }
}
