/*
 * Turns the pager's user-visible hint into one onVisible call per appearance, with a flag for the
 * first, and adds toast, error and title-bar helpers. Visibility is dispatched from two places:
 * setUserVisibleHint when the view already exists, and onViewCreated when the hint was set before
 * the view was built. A fragment shown before its view exists therefore still gets the call once
 * the view is ready. Title-bar views are looked up in the fragment's own view first, and in the
 * host activity's views otherwise.
 */
package cn.v6.garnetro.v6library.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * Base of the app's fragments: onVisible follows the pager's user-visible hint, and the default title
 * bar of the fragment's view is filled as in BaseFragmentActivity.
 */
public class BaseFragment extends Fragment {

    /**
     * Stays true until the first dispatch and is never reset, even when the view is destroyed and
     * rebuilt, so isFirst is true only once per fragment instance.
     */
    private boolean firstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check keeps a hint set before onCreateView from firing onVisible with nothing
        // to update; onViewCreated handles that case instead.
        if (isVisibleToUser && getView() != null) {
            dispatchVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        // The flag is read and cleared before the callback, so onVisible(true) happens only once
        // even if the subclass triggers another dispatch from inside onVisible.
        boolean first = firstVisible;
        firstVisible = false;
        onVisible(first);
    }

    /**
     * Called each time the fragment's view comes into sight in a pager; isFirst is true the first
     * time.
     */
    protected void onVisible(boolean isFirst) {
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

    /** See BaseFragmentActivity.handleIMSocketErrorResult. */
    public void handleIMSocketErrorResult(int flag, String type, String typeID, String content) {
        // typeID "001" shows the content as a plain toast. Any other typeID goes to the shared
        // server-error handler with the host activity, which is null once the fragment is
        // detached.
        if ("001".equals(typeID)) {
            ToastUtils.showToast(content);
        } else {
            HandleErrorUtils.handleErrorResult(typeID, content, getActivity());
        }
    }

    private View find(int id) {
        View root = getView();
        if (root != null) {
            return root.findViewById(id);
        }
        // Before the view exists or after it is gone, ids resolve against the activity. With
        // neither a view nor an activity, this returns null and callers skip that item.
        return getActivity() == null ? null : getActivity().findViewById(id);
    }

    public void initDefaultTitleBar(String leftText, Drawable leftDrawable, String rightText, Drawable rightDrawable,
                                    String title, View.OnClickListener leftListener,
                                    View.OnClickListener rightListener) {
        View leftFrame = find(R.id.titlebar_left_frame);
        View left = find(R.id.titlebar_left);
        View right = find(R.id.titlebar_right);
        setTitleBarItem(left, leftText, leftDrawable);
        setTitleBarItem(right, rightText, rightDrawable);
        // The left frame, when the layout has one, takes the left click; otherwise the left item
        // itself takes it.
        View leftClick = leftFrame != null ? leftFrame : left;
        if (leftClick != null) {
            leftClick.setOnClickListener(leftListener);
        }
        if (right != null) {
            right.setOnClickListener(rightListener);
        }
        View titleView = find(R.id.titlebar_title);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    private static void setTitleBarItem(View view, String text, Drawable drawable) {
        if (view == null) {
            return;
        }
        // When both text and drawable are null, the item is hidden with INVISIBLE, which still
        // keeps its space in the layout.
        if (text == null && drawable == null) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Null text with a drawable shows an empty label with the drawable on its left. An
            // item that is not a TextView only gets the drawable, set as its background.
            tv.setText(text == null ? "" : text);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (drawable != null) {
            view.setBackground(drawable);
        }
    }
}
