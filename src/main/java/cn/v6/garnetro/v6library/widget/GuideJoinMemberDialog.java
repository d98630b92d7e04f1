/*
 * Shows a two-button dialog that cannot be closed by tapping outside it. The left button only
 * dismisses it. The right button runs the listener set through either setClickListener overload,
 * then dismisses. Both overloads write the same field, so the last one set wins.
 */
package cn.v6.garnetro.v6library.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;

public class GuideJoinMemberDialog  extends Dialog {
    private TextView leftButton;
    private TextView rightButton;
    View.OnClickListener clickListener;

    public GuideJoinMemberDialog(@NonNull Context context) {
        // Layout and both buttons are set up here, so they exist as soon as the dialog is built.
        super(context,R.style.dialog_two_btn);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_guide_join_member);
        setCanceledOnTouchOutside(false);
        leftButton= (TextView) findViewById(R.id.tv_left_btn);
        rightButton= (TextView) findViewById(R.id.tv_right_btn);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss; with no listener the button just closes the
                // dialog.
                if (clickListener!=null){
                    clickListener.onClick(view);
                }
                dismiss();
            }
        });
    }

    public void setClickListener(View.OnClickListener clickListener) {
       this.clickListener=  clickListener;
    }

    /** The same, for a listener that does not need the view. */
    public void setClickListener(final OnClickListener listener) {
        // Wraps the no-argument listener so it fits the View.OnClickListener field.
        setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick();
            }
        });
    }

    public interface OnClickListener {
        void onClick();
    }
}
