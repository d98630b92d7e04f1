package cn.v6.garnetro.v6library.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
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
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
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

    public boolean isLogin() {
        return cn.v6.garnetro.v6library.utils.UserInfoUtils.isLogin();
    }

    /** Local logout: ticket and user are cleared and LogoutEvent is posted. */
    protected void logout() {
        HandleErrorUtils.logout();
    }

    public void initDefaultTitleBar(String leftText, Drawable leftDrawable, String rightText, Drawable rightDrawable,
                                    String title, View.OnClickListener leftListener) {
        initDefaultTitleBar(leftText, leftDrawable, rightText, rightDrawable, title, leftListener, null);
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

    public void setTitleText(String title) {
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
            titleDown = addNextToTitle(1);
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
