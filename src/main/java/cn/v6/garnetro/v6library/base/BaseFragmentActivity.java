package cn.v6.garnetro.v6library.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import cn.v6.garnetro.v6library.ActivityEventManager;
import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.event.ActivityEvent;
import cn.v6.garnetro.v6library.event.ActivityOnRestartEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * Base of the app's activities. It keeps ActivityManagerUtils.mActivityStack in step, posts
 * ActivityOnRestartEvent, passes ActivityEvents to onActivityEvent, and fills the default title
 * bar (views titlebar_left_frame, titlebar_left, titlebar_title, titlebar_right of the layout).
 */
public class BaseFragmentActivity extends FragmentActivity {

    private final EventObserver activityEventObserver = new EventObserver() {
        @Override
        public void onEventChange(final Object event, final String tag) {
            if (!(event instanceof ActivityEvent)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onActivityEvent((ActivityEvent) event, tag);
                }
            });
        }
    };

    /** This activity, for code that needs it inside listeners. */
    public BaseFragmentActivity mActivity = this;
    private SimpleDraweeView titlePic;
    private TextView titlePlus;
    private TextView titleDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivityManagerUtils.ActivityLife may already have pushed this activity.
        if (!ActivityManagerUtils.mActivityStack.contains(this)) {
            ActivityManagerUtils.mActivityStack.add(this);
        }
        // Registered once; from then on ToAppForegroundEvent / ToAppBackgroundEvent are posted
        // when the app's started-activity count leaves or reaches 0.
        ActivityManagerUtils.registerActivityLife(getApplication());
        ActivityEventManager.getInstance().registerEvent(this, activityEventObserver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventManager.getDefault().nodifyObservers(new ActivityOnRestartEvent(), "");
    }

    @Override
    protected void onDestroy() {
        ActivityEventManager.getInstance().unRegisterEvent(this, activityEventObserver);
        ActivityManagerUtils.mActivityStack.remove(this);
        super.onDestroy();
    }

    /**
     * An ActivityEvent on the UI thread. "app_exit" closes every activity; subclasses handle
     * the other tags and call super.
     */
    protected void onActivityEvent(ActivityEvent event, String tag) {
        if ("app_exit".equals(tag)) {
            finish();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showErrorToast(int errorCode) {
        HandleErrorUtils.showErrorToast(errorCode);
    }

    public void handleErrorResult(String flag, String msg, Activity activity) {
        HandleErrorUtils.handleErrorResult(flag, msg, activity);
    }

    /**
     * Reply of the IM socket to a friend/group operation: typeID "001" shows the content as a
     * toast, any other typeID is handled as a server error.
     */
    public void handleIMSocketErrorResult(int flag, String type, String typeID, String content) {
        if ("001".equals(typeID)) {
            ToastUtils.showToast(content);
        } else {
            HandleErrorUtils.handleErrorResult(typeID, content, this);
        }
    }

    /** Opens an H5 event page; from names the page it was opened from. */
    public void startEventActivity(String url, String from) {
        IntentUtils.gotoEvent(this, url, from);
    }

    public boolean isLogin() {
        return cn.v6.garnetro.v6library.utils.UserInfoUtils.isLogin();
    }

    /** Asks the user to log in. */
    public void showLoginDialog() {
        HandleErrorUtils.showLoginDialog(this);
    }

    /** Local logout: ticket and user are cleared and LogoutEvent is posted. */
    protected void logout() {
        HandleErrorUtils.logout();
    }

    public void initDefaultTitleBar(String leftText, Drawable leftDrawable, String rightText, Drawable rightDrawable,
                                    String title, View.OnClickListener leftListener) {
        initDefaultTitleBar(leftText, leftDrawable, rightText, rightDrawable, title, leftListener, null);
    }

    /** A left button callback that only needs to know the button was pressed. */
    public interface LeftTopBtnClickListener {
        void onLeftBtnClick();
    }

    /** As the seven-argument form, with the left button reporting to a LeftTopBtnClickListener. */
    public void initDefaultTitleBar(String leftText, Drawable leftDrawable, String rightText, Drawable rightDrawable,
                                    String title, final LeftTopBtnClickListener leftListener,
                                    View.OnClickListener rightListener) {
        View.OnClickListener left = null;
        if (leftListener != null) {
            left = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftListener.onLeftBtnClick();
                }
            };
        }
        initDefaultTitleBar(leftText, leftDrawable, rightText, rightDrawable, title, left, rightListener);
    }

    /**
     * Fills the title bar: left and right each show their text and/or drawable (hidden when
     * both are null) and take their click listener; the title shows title.
     */
    public void initDefaultTitleBar(String leftText, Drawable leftDrawable, String rightText, Drawable rightDrawable,
                                    String title, View.OnClickListener leftListener,
                                    View.OnClickListener rightListener) {
        View leftFrame = findViewById(R.id.titlebar_left_frame);
        View left = findViewById(R.id.titlebar_left);
        View right = findViewById(R.id.titlebar_right);
        setTitleBarItem(left, leftText, leftDrawable);
        setTitleBarItem(right, rightText, rightDrawable);
        View leftClick = leftFrame != null ? leftFrame : left;
        if (leftClick != null) {
            leftClick.setOnClickListener(leftListener);
        }
        if (right != null) {
            right.setOnClickListener(rightListener);
        }
        setTitleText(title);
    }

    private static void setTitleBarItem(View view, String text, Drawable drawable) {
        if (view == null) {
            return;
        }
        if (text == null && drawable == null) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(text == null ? "" : text);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    /** CharSequence, so a subclass's own setTitleText(String) stays a separate method. */
    public void setTitleText(CharSequence title) {
        View view = findViewById(R.id.titlebar_title);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    public void setTitleBarRight(String rightText, Drawable rightDrawable) {
        setTitleBarItem(findViewById(R.id.titlebar_right), rightText, rightDrawable);
    }

    /** A small text after the title (e.g. the room id), made on first use. */
    public TextView getTitlePlus() {
        if (titlePlus == null) {
            titlePlus = addNextToTitle(1);
        }
        return titlePlus;
    }

    /** A small text under the title (e.g. online state), made on first use. */
    public TextView getTitleDown() {
        if (titleDown == null) {
            titleDown = addNextToTitle(titlePlus != null ? 2 : 1);
        }
        return titleDown;
    }

    private TextView addNextToTitle(int offset) {
        View title = findViewById(R.id.titlebar_title);
        TextView tv = new TextView(this);
        tv.setTextSize(12);
        if (title != null && title.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) title.getParent();
            parent.addView(tv, parent.indexOfChild(title) + offset,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (title instanceof TextView) {
                tv.setTextColor(((TextView) title).getTextColors());
            }
        }
        return tv;
    }

    public View getTitleBarRight() {
        return findViewById(R.id.titlebar_right);
    }

    /** The IM chat title: name, a text after it, a text under it (in sp). */
    public void setTitleForIMChart(String title, String plus, String down, int downTextSize) {
        setTitleText(title);
        getTitlePlus().setText(plus);
        getTitleDown().setText(down);
        getTitleDown().setTextSize(downTextSize);
    }

    public void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The account has no phone bound: the message, with the way to bind one. */
    public void showNotBoundMobileDialog(String content, final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DialogUtils(activity).createConfirmDialog(0, "提示", content, "取消", "去绑定",
                new DialogUtils.DialogListener() {
                    @Override
                    public void positive(int id) {
                        IntentUtils.gotoBindingPhone(activity);
                    }

                    @Override
                    public void negative(int id) {
                    }
                }).show();
    }

    /** The right item of the title bar. */
    public View getTitleBarRightFrame() {
        return findViewById(R.id.titlebar_right);
    }

    /** A small picture in front of the title, made on first use and hidden until shown. */
    public SimpleDraweeView getTitlePic() {
        if (titlePic == null) {
            View title = findViewById(R.id.titlebar_title);
            if (title == null || !(title.getParent() instanceof ViewGroup)) {
                return null;
            }
            ViewGroup parent = (ViewGroup) title.getParent();
            titlePic = new SimpleDraweeView(this);
            titlePic.setVisibility(View.GONE);
            int size = DensityUtil.dip2px(24);
            parent.addView(titlePic, parent.indexOfChild(title), new ViewGroup.LayoutParams(size, size));
        }
        return titlePic;
    }
}
