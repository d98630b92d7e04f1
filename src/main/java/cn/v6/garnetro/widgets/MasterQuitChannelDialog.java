/*
 * Bottom-sheet confirmation with cancel and quit actions. Quit reports the channel id given to the
 * constructor to an optional listener, and both actions dismiss the dialog; show places the window
 * at the bottom at full width.
 */
package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class MasterQuitChannelDialog extends Dialog {
    private TextView quitView;
    ClickListener clickListener;

    public MasterQuitChannelDialog(@NonNull Context context, final String channelId) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_master_quit_channel);
        quitView = (TextView) findViewById(R.id.tv_quit);
        // This fixed label replaces whatever text the layout gives the view.
        quitView.setText("解除认证");
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setClickListener may be called any time
                // before the tap; without a listener, quitting only dismisses.
                if (clickListener != null) {
                    clickListener.onClickQuit(channelId);
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // These window settings are applied after super.show() on every call, filling the width at
        // the bottom of the screen.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.getWindow().setWindowAnimations(R.style.ShareDialogAnimation);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void onClickQuit(String arg);
    }
}
