// Stand-in for the Geetest captcha SDK v2 (gt_sdk): a plain replacement; the captcha service is not available, so showing it reports a failed check.
package gt_sdk;

import android.app.Dialog;
import android.content.Context;

public class GtDialog extends Dialog {
    private GtListener listener;

    public GtDialog(Context context, String gt, String challenge, boolean success) {
        super(context);
    }

    public void setGtListener(GtListener listener) {
        this.listener = listener;
    }

    /** Nothing to show: the check fails at once and the dialog closes. */
    @Override
    public void show() {
        if (listener != null) {
            listener.gtResult(false, null);
            listener.closeGt();
        }
    }

    public interface GtListener {
        void gtResult(boolean success, String result);

        void closeGt();
    }
}
