/*
 * Creates the app's dialogs on top of ImprovedDialog and ImprovedDownloadDialog, using the context
 * given to the constructor. Most factories go through the private build, which sets title, content
 * and button texts and adapts the caller's DialogListener to ImprovedDialog's own click callbacks;
 * a null listener makes the forwarding a no-op. Overloads taking DialogInterface.OnClickListener
 * add one more adapter layer that reports the dialog itself and a BUTTON_* constant. The download
 * dialogs use a matching adapter, and the remaining factories just construct other dialog classes.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.widget.TipDialog;

/**
 * Builds the app's standard dialogs. The id given at creation is passed back to the listener.
 * A two-button dialog reports its left (cancel) button as negative and its right (confirm)
 * button as positive.
 */
public class DialogUtils {

    /**
     * Default title and button texts; build substitutes CANCEL and OK whenever a caller passes a
     * null or empty button text.
     */
    private static final String DEFAULT_TITLE = "提示";
    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    /**
     * Context for every dialog built by instance methods; the static factories take their own
     * context or activity instead.
     */
    private final Context context;

    public DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * One listener object can serve several dialogs and tell them apart by the id argument.
     */
    public interface DialogListener {
        void positive(int id);

        void negative(int id);
    }

    /**
     * type and gravity are handed straight to ImprovedDialog; a null or empty cancelText or okText
     * falls back to CANCEL or OK, so one-button callers can pass null for the cancel text.
     */
    private ImprovedDialog build(final int id, int type, int gravity, String title, CharSequence content,
                                 String cancelText, String okText, final DialogListener listener) {
        ImprovedDialog dialog = new ImprovedDialog(context, type, gravity);
        dialog.setImprovedTitle(title);
        dialog.setImprovedContent(content);
        dialog.setImprovedCancelText(TextUtils.isEmpty(cancelText) ? CANCEL : cancelText);
        dialog.setImprovedConfirmText(TextUtils.isEmpty(okText) ? OK : okText);
        // The anonymous adapter captures id and listener, so each click reaches the listener with
        // the id fixed at creation time.
        dialog.setImprovedDialogListener(new ImprovedDialog.ImprovedDialogListener() {
            @Override
            public void OnOkClick() {
                if (listener != null) {
                    listener.positive(id);
                }
            }

            @Override
            public void OnCancelClick() {
                if (listener != null) {
                    listener.negative(id);
                }
            }
        });
        return dialog;
    }

    /** A message with one confirm button. */
    public Dialog createDiaglog(String content) {
        // All createDiaglog overloads end in the three-argument form with id 0, so a shared
        // listener cannot tell these dialogs apart by id.
        return createDiaglog(content, DEFAULT_TITLE, null);
    }

    public Dialog createDiaglog(String content, String title) {
        return createDiaglog(content, title, null);
    }

    public Dialog createDiaglog(String content, String title, DialogListener listener) {
        return build(0, ImprovedDialog.type_one_button, ImprovedDialog.gravity_center, title, content,
                null, OK, listener);
    }

    public Dialog createConfirmDialog(int id, CharSequence content, DialogListener listener) {
        return build(id, ImprovedDialog.type_two_buttons, ImprovedDialog.gravity_center, DEFAULT_TITLE, content,
                CANCEL, OK, listener);
    }

    /** Confirm answers listener.onClick(dialog, BUTTON_POSITIVE); cancel just closes. */
    public Dialog createConfirmDialog(int id, String content, final DialogInterface.OnClickListener listener) {
        // The adapter needs the dialog before it exists, so a one-element array holds it; the slot
        // is filled before this method returns, so it is set by the time the caller can show the
        // dialog and a button can be clicked.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = createConfirmDialog(id, content, new DialogListener() {
            @Override
            public void positive(int id) {
                listener.onClick(dialog[0], DialogInterface.BUTTON_POSITIVE);
            }

            @Override
            public void negative(int id) {
            }
        });
        return dialog[0];
    }

    /**
     * Unlike the other overloads, this one builds a TipDialog directly with the stored context and
     * hands the listener to it.
     */
    public TipDialog createConfirmDialog(int id, String content, TipDialog.TipDialogListener listener) {
        return new TipDialog(context, content, listener);
    }

    public Dialog createConfirmDialog(int id, String title, String content, String cancelText, String okText,
                                      DialogListener listener) {
        return build(id, ImprovedDialog.type_two_buttons, ImprovedDialog.gravity_center, title, content,
                cancelText, okText, listener);
    }

    /** Confirm answers listener.onClick(dialog, BUTTON_POSITIVE), cancel BUTTON_NEGATIVE. */
    public Dialog createConfirmDialog(int id, String title, String content, String cancelText, String okText,
                                      final DialogInterface.OnClickListener listener) {
        // Same array capture as above; here both buttons are forwarded, BUTTON_NEGATIVE for the
        // cancel side, and a null listener is tolerated.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = createConfirmDialog(id, title, content, cancelText, okText, new DialogListener() {
            @Override
            public void positive(int id) {
                if (listener != null) {
                    listener.onClick(dialog[0], DialogInterface.BUTTON_POSITIVE);
                }
            }

            @Override
            public void negative(int id) {
                if (listener != null) {
                    listener.onClick(dialog[0], DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        return dialog[0];
    }

    /** One button; it answers positive. */
    public Dialog createConfirmDialogs(int id, String title, String content, String okText, DialogListener listener) {
        return build(id, ImprovedDialog.type_one_button, ImprovedDialog.gravity_center, title, content,
                null, okText, listener);
    }

    public Dialog createLeftMessageWithOneButtons(int id, String title, String content, String okText,
                                                  DialogListener listener) {
        // Same as createConfirmDialogs apart from gravity_left; only okText is shown on the single
        // button, so the CANCEL fallback from build does not matter.
        return build(id, ImprovedDialog.type_one_button, ImprovedDialog.gravity_left, title, content,
                null, okText, listener);
    }

    public Dialog createLeftMessageWithTwoButtons(int id, String title, String content, String leftText,
                                                  String rightText, DialogListener listener) {
        return build(id, ImprovedDialog.type_two_buttons, ImprovedDialog.gravity_left, title, content,
                leftText, rightText, listener);
    }

    /** As createLeftMessageWithTwoButtons, but the back key does not close it. */
    public Dialog createLeftMessageWithTwoButtonsInvalidBack(int id, String title, String content, String leftText,
                                                             String rightText, DialogListener listener) {
        Dialog dialog = createLeftMessageWithTwoButtons(id, title, content, leftText, rightText, listener);
        // setCancelable(false) also keeps a touch outside the dialog from cancelling it.
        dialog.setCancelable(false);
        return dialog;
    }

    /** Download progress with one button, which answers positive. */
    public ImprovedDownloadDialog createDownloadDialog(final int id, String title, String okText,
                                                       final DialogListener listener) {
        // Unlike build, okText gets no fallback here and is passed as given, and no cancel text is
        // set for this one-button type.
        ImprovedDownloadDialog dialog = new ImprovedDownloadDialog(context, ImprovedDownloadDialog.type_gray_button,
                ImprovedDownloadDialog.gravity_center);
        dialog.setImprovedTitle(title);
        dialog.setImprovedConfirmText(okText);
        dialog.setImprovedDialogListener(downloadListener(id, listener));
        return dialog;
    }

    public ImprovedDownloadDialog createDownloadDialogTwoBtn(final int id, String title, String okText,
                                                             String cancelText, final DialogListener listener) {
        // Both texts are passed through unchanged, so callers must supply them; there is no OK or
        // CANCEL default.
        ImprovedDownloadDialog dialog = new ImprovedDownloadDialog(context, ImprovedDownloadDialog.type_two_buttons,
                ImprovedDownloadDialog.gravity_center);
        dialog.setImprovedTitle(title);
        dialog.setImprovedConfirmText(okText);
        dialog.setImprovedCancelText(cancelText);
        dialog.setImprovedDialogListener(downloadListener(id, listener));
        return dialog;
    }

    /**
     * Same forwarding as build's adapter, but written for ImprovedDownloadDialog's listener
     * interface and shared by both download factories.
     */
    private static ImprovedDownloadDialog.ImprovedDialogListener downloadListener(final int id,
                                                                                 final DialogListener listener) {
        return new ImprovedDownloadDialog.ImprovedDialogListener() {
            @Override
            public void OnOkClick() {
                if (listener != null) {
                    listener.positive(id);
                }
            }

            @Override
            public void OnCancelClick() {
                if (listener != null) {
                    listener.negative(id);
                }
            }
        };
    }

    public DialogForSaveMBlog createSaveMBlogDialog(Activity activity) {
        return new DialogForSaveMBlog(activity);
    }

    /**
     * Static, so no DialogUtils instance is needed; the loading text is fixed.
     */
    public static Dialog createProgressDialog(Activity activity) {
        return new ImprovedProgressDialog(activity, "加载中...");
    }

    public static DialogForMBlogItem createMBlogDialog(Context context) {
        return new DialogForMBlogItem(context);
    }

    public static EditDialog createEditDialog(Context context, EditDialog.Callback callback) {
        // The callback is attached before the dialog is returned, so it is in place before the
        // caller can show it.
        EditDialog dialog = new EditDialog(context);
        dialog.setCallback(callback);
        return dialog;
    }
}
