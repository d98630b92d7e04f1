/*
 * Base for a chat input dialog pinned to the bottom of the screen: subclasses implement sendChat,
 * using takeInput to validate the text and buildMessage to address it to the current target, and
 * onClick clears the box only when sendChat returns true. The setters for target, hint and speak
 * permission store their values even before the views exist, and onCreate reapplies them, so they
 * may be called before or after show. A separate keyboard watcher hooks one layout callback per
 * registered listener onto the host activity's decor view and keeps keyboardStatus current.
 */
package cn.v6.garnetro.ui.phone.input;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bottom input box of a room (public or private chat). It reports the soft keyboard (status 2
 * while it is open) to the registered OnKeyBoardLister, and hands a composed message to the
 * subclass's sendChat.
 */
public abstract class BaseRoomInputDialog extends Dialog implements View.OnClickListener {

    public static final int KEYBOARD_HIDE = 0;
    public static final int KEYBOARD_SHOW = 2;

    protected final Activity activity;
    protected final RoomActivityBusinessable business;
    protected EditText editText;
    protected TextView targetView;
    protected UserInfoBean currentUserInfoBean;
    protected InputListener inputListener;
    protected boolean canSpeak = true;
    /**
     * Last status written by any registered layout callback; stays KEYBOARD_HIDE until one is
     * added and a layout pass runs.
     */
    private int keyboardStatus = KEYBOARD_HIDE;
    private String editHint;
    /**
     * Keyed by listener so the same listener is not hooked twice and so removal can find the exact
     * callback to detach.
     */
    private final Map<OnKeyBoardLister, ViewTreeObserver.OnGlobalLayoutListener> layoutListeners = new HashMap<>();

    public BaseRoomInputDialog(Activity activity, RoomActivityBusinessable business) {
        super(activity, R.style.Transparent_OutClose_NoTitle);
        this.activity = activity;
        this.business = business;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_input);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // ADJUST_RESIZE shrinks the window above the keyboard, and STATE_VISIBLE asks for the
            // keyboard as soon as the dialog shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        editText = (EditText) findViewById(R.id.et_room_input);
        targetView = (TextView) findViewById(R.id.tv_room_input_target);
        findViewById(R.id.tv_room_input_send).setOnClickListener(this);
        // A target set before the views existed only reached the field; this call applies it to
        // the label.
        if (currentUserInfoBean != null) {
            setCurrentUserInfoBean(currentUserInfoBean);
        }
        if (editHint != null) {
            editText.setHint(editHint);
        }
        // Runs last so a muted user's hint replaces the custom hint applied just above.
        updateState();
    }

    @Override
    public void onClick(View v) {
        // On a failed send the text stays, so the user can retry without retyping.
        if (v.getId() == R.id.tv_room_input_send && sendChat()) {
            editText.setText("");
        }
    }

    /**
     * Sends the typed text to the current target.
     *
     * @return true when a message went out
     */
    public abstract boolean sendChat();

    /**
     * Gives the trimmed text, or an empty string when there is no view, the text is blank, or
     * speaking is blocked; the last two cases show a toast, and callers treat empty as "do not
     * send".
     */
    protected String takeInput() {
        if (editText == null) {
            return "";
        }
        String content = editText.getText().toString().trim();
        // Blank input is checked before the mute, so a muted user with an empty box sees the
        // empty-input toast.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入内容");
            return "";
        }
        if (!canSpeak) {
            ToastUtils.showToast("您已被禁言");
            return "";
        }
        return content;
    }

    /** A message of this room to the current target (or to everyone). */
    protected RoommsgBean buildMessage(String content) {
        RoommsgBean bean = new RoommsgBean();
        bean.setContent(content);
        // Without a target the recipient fields are left unset.
        if (currentUserInfoBean != null) {
            bean.setToid(currentUserInfoBean.getUid());
            bean.setTo(currentUserInfoBean.getUname());
        }
        return bean;
    }

    public void setCurrentUserInfoBean(UserInfoBean userInfoBean) {
        this.currentUserInfoBean = userInfoBean;
        if (targetView != null) {
            targetView.setVisibility(userInfoBean == null ? View.GONE : View.VISIBLE);
            targetView.setText(userInfoBean == null ? "" : "@" + userInfoBean.getUname());
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Kept in editHint so onCreate and updateState can put it back.
     */
    public void setInputEditHint(String hint) {
        editHint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public String getEditContent() {
        return editText == null ? "" : editText.getText().toString();
    }

    public void setCanSpeak(boolean canSpeak) {
        this.canSpeak = canSpeak;
        updateState();
    }

    /** Input enabled only while the user may speak. */
    public void updateState() {
        if (editText != null) {
            editText.setEnabled(canSpeak);
            // While muted the hint is swapped, but editHint is kept and returns on
            // setCanSpeak(true); a null editHint clears the hint.
            editText.setHint(canSpeak ? editHint : "您已被禁言");
        }
    }

    public int getKeyboardStatus() {
        return keyboardStatus;
    }

    /**
     * Watches the activity's visible frame; a shrink of more than 1/4 of the screen counts as the
     * keyboard.
     */
    public void addOnGlobalLayoutListener(final OnKeyBoardLister listener) {
        // Null or already registered listeners are ignored, so adding twice does not double the
        // callbacks.
        if (listener == null || layoutListeners.containsKey(listener)) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Per-callback memory, so the listener hears only changes, not every layout pass.
            private int lastStatus = KEYBOARD_HIDE;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int screenHeight = root.getRootView().getHeight();
                // frame.bottom is the lowest visible pixel. Root height 2000 and frame.bottom 1200
                // give 800, more than 500, so shown with height 800; frame.bottom 1950 gives 50,
                // so hidden.
                int keyboardHeight = screenHeight - frame.bottom;
                boolean show = keyboardHeight > screenHeight / 4;
                int status = show ? KEYBOARD_SHOW : KEYBOARD_HIDE;
                // Written on every pass, even without a change, so getKeyboardStatus reflects
                // whichever callback ran last.
                keyboardStatus = status;
                if (status != lastStatus) {
                    lastStatus = status;
                    // A hide reports height 0; only a show carries the measured height.
                    listener.OnKeyBoardChange(show, show ? keyboardHeight : 0);
                }
            }
        };
        layoutListeners.put(listener, layoutListener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void removeOnGlobalLayoutListener(OnKeyBoardLister listener) {
        // Removing a listener that was never added does nothing.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = layoutListeners.remove(listener);
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void dismiss() {
        if (editText != null) {
            // Uses the edit text's window token, so this runs before super.dismiss takes the
            // window away.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public interface OnKeyBoardLister {
        void OnKeyBoardChange(boolean isShow, int keyboardHeight);
    }

    public interface InputListener {
        void sendMsg(RoommsgBean roommsgBean);
    }
}
