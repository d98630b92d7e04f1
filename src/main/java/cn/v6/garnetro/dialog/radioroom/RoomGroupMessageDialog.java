/*
 * Routes in-room message requests by type. Type "1" shows this DialogFragment, which hosts
 * LoginOutMessageFragment in a white bottom sheet two thirds of the screen high. Any other type
 * with a group id opens that group's chat through SessionHelper. The window is sized in onStart,
 * the container is created in onCreateView, and the child fragment is added in onViewCreated.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.ui.phone.main.fragment.LoginOutMessageFragment;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * Messages from inside a room. Type "1" shows the user's recent conversations in a bottom sheet
 * over the room; type "2" opens the chat of the room's group.
 */
public class RoomGroupMessageDialog extends DialogFragment {

    private static final String TAG = "RoomGroupMessageDialog";
    private static final String TYPE_MESSAGES = "1";

    public static void startSelf(FragmentActivity activity, String type) {
        // Passes no group id, so through this overload only type "1" has any effect.
        startSelf(activity, null, null, type, null);
    }

    public static void startSelf(FragmentActivity activity, String tid, String groupName, String type, String membersNum) {
        // Nothing is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The constant is the receiver of equals, so a null type simply falls to the group branch.
        if (TYPE_MESSAGES.equals(type)) {
            new RoomGroupMessageDialog().show(activity.getSupportFragmentManager(), TAG);
        } else if (tid != null) {
            // With a null tid, any type other than "1" does nothing.
            SessionHelper.startTeamSession(activity, tid);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.share_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // After the content is set: a floating window's content resets its size to wrap its views.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Two thirds of the screen height: a 1920px screen gives 1280px.
            lp.height = DensityUtil.getScreenHeight() * 2 / 3;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        // The id makes the container addressable; onViewCreated uses it as the target of the child
        // transaction.
        content.setId(android.R.id.content);
        content.setBackgroundColor(0xFFFFFFFF);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores LoginOutMessageFragment itself, so
        // adding it only on first creation avoids a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), new LoginOutMessageFragment())
                    .commit();
        }
    }
}
