/*
 * Shows a full-screen tip dialog whose content box, on dismissal, shrinks and fades toward a
 * screen point given by setDismissAnimValue before the dialog closes. Taps on the background and
 * calls to cancel() both go through showDismissAnim, while taps on the content box are swallowed.
 * show() resets the box's transform so the dialog can be shown again after an animated exit.
 */
package cn.v6.garnetro.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;

/**
* @Description: 提示dialog
*/

public class RadioRoomTipsDialog extends Dialog{
    private LinearLayout rootView;
    private TextView contentText;
    /**
     * This is the target point in screen coordinates, with x at index 0 and y at index 1; it must
     * be set before the first dismissal, since showDismissAnim reads it.
     */
    private int[] dismissLocation;
    private int dismissOffset;
    /**
     * This is true while the exit animation runs, so repeated taps or back presses start it only
     * once.
     */
    boolean animating;
    private LinearLayout emptyContainer;

    public RadioRoomTipsDialog(@NonNull Context context) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_radio_room_tips);
        rootView = (LinearLayout) findViewById(R.id.rootView);
        contentText = (TextView) findViewById(R.id.tv_content);
        emptyContainer = (LinearLayout) findViewById(R.id.empty_container);
        findViewById(R.id.fl_bg).setOnClickListener(new View.OnClickListener() {
	                                                    @Override
	                                                    public void onClick(View v) {
		                                                    showDismissAnim();
	                                                    }
                                                    }
        );
        // The empty listener consumes taps on the content so they do not reach the fl_bg
        // background and close the dialog.
        rootView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setContent(String content) {
        if(contentText==null) {
            return;
        }
        // Empty or null content shows the empty placeholder instead of the text.
        if(TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            contentText.setText(content);
            contentText.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    public void setDismissAnimValue(int[] location, int dismissOffset) {
        dismissLocation = location;
        this.dismissOffset = dismissOffset;
    }

    public void showDismissAnim() {
        if(animating) {
            return;
        }
        animating = true;
        int[] pos = new int[2];
        rootView.getLocationOnScreen(pos);
        // Worked example: a box at (100, 400) sized 800×600, with target (900, 50) and
        // dismissOffset 40, gives offsetX 800 and offsetY -350. The translation is then (420,
        // -650), so the box centre ends at (920, 50), which is the target moved right by half of
        // dismissOffset.
        int offsetY = dismissLocation[1] - pos[1];
        int offsetX = dismissLocation[0] - pos[0];
        rootView.animate().translationY(offsetY - rootView.getHeight()/2)
                .translationX(offsetX - rootView.getWidth()/2 + dismissOffset/2)
                .scaleX(0.05f).scaleY(0.05f).alpha(0).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // Other code may already have dismissed the dialog during the one-second
                // animation.
                if(isShowing()) {
                    dismiss();
                }
            }
        }).start();
    }

    @Override
    public void show() {
        // A previous animated exit leaves the box shrunk and transparent; these resets undo that
        // before the dialog is reused.
        rootView.setTranslationX(0);
        rootView.setTranslationY(0);
        rootView.setScaleX(1f);
        rootView.setScaleY(1f);
        rootView.setAlpha(1f);
        super.show();
        // The window attributes are changed after super.show to stretch the window to the
        // display's width and height.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        p.height = d.getHeight(); // 高度设置为屏幕
        getWindow().setAttributes(p);
    }

    @Override
    public void cancel() {
        showDismissAnim();
    }
}
