/*
 * Shows a dialog that the user cannot cancel, with a tip naming one user as alias(rid) and two
 * buttons that report "again" or "finish" to a listener and then close it. The constructor sets up
 * the window and content, and initViews wires both buttons to onClick. showDialog builds the
 * coloured tip from the bean before showing. Without a listener, neither button does anything and
 * the dialog stays open.
 */
package cn.v6.garnetro.widgets.phone.pk;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LotteryUserInfoBean;

public class PkAgainDialog extends Dialog implements View.OnClickListener {

    private OnClickPkAgainDialogListener listener;

    private TextView tipView;

    public PkAgainDialog(@NonNull Context context, OnClickPkAgainDialogListener listener) {
        super(context, R.style.ImprovedDialog);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_again_pk);

        this.listener = listener;
        // The back key and taps outside both leave it open, so only the two buttons can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        tipView = (TextView) findViewById(R.id.tv_tip);
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returning here also skips dismiss(), so a listener-less dialog cannot be closed by its
        // buttons.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_close:
                listener.onClickFinish();
                dismiss();
                break;
            case R.id.tv_again:
                listener.onClickAgain();
                dismiss();
                break;

        }
    }

    public void showDialog(LotteryUserInfoBean infoBean) {
        tipView.setText(buildTipText(infoBean));
        show();
    }

    /**
     * Example: alias "Ann" and rid 123 give "Ann(123)", which is inserted into the resource
     * format. The whole text gets the dark colour, and the red span is then layered over the first
     * match of "Ann(123)".
     */
    private CharSequence buildTipText(LotteryUserInfoBean infoBean) {
        // A null bean gives a blank tip, and the dialog still shows.
        if (infoBean == null) {
            return new SpannableStringBuilder("");
        }

        String nameRid = infoBean.getAlias() + "(" + infoBean.getRid() + ")";
        String content = String.format(getContext().getString(R.string.pk_again_dialog_tip), nameRid);
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        int color = getContext().getResources().getColor(R.color.color_bb000000);
        ssb.setSpan(new ForegroundColorSpan(color), 0, ssb.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The format string must contain the name placeholder so that indexOf finds nameRid and
        // start is not -1.
        int start = content.indexOf(nameRid);
        color = getContext().getResources().getColor(R.color.color_ff3333);
        ssb.setSpan(new ForegroundColorSpan(color), start, start + nameRid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public interface OnClickPkAgainDialogListener {
        void onClickAgain();

        void onClickFinish();
    }

}
