package cn.v6.garnetro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

/** Shared by the login/account tests: the application they run in, the back end, screens and dialogs. */
public final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /** The stand-in back end the app's hosts point at (started once). */
    public static StandInServer server() throws Exception {
        return StandInServer.shared();
    }

    /** The widest window of the app's double-tap guards ({@code FastDoubleClickUtil}, on the wall clock). */
    private static final long TAP_GUARD_MS = 1000;

    private static long lastTap;

    /**
     * A user's tap, a pause after the last one: the wall clock that the app's double-tap guards read has passed
     * their window, and the posted reset of the bound click listeners has run.
     */
    public static void click(View v) {
        long pause = lastTap + TAP_GUARD_MS - System.currentTimeMillis();
        if (pause > 0) {
            try {
                Thread.sleep(pause);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap = System.currentTimeMillis();
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Opens the login screen, types the user name and password and taps login. */
    public static LoginActivity typeAndLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_user_phone)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_user_password)).setText(password);
        click(login.findViewById(R.id.tv_r_login));
        return login;
    }

    /** Lets the main looper and the back end run until the condition holds or ~60 s pass (a first request of a cold JVM on a busy machine is slow). */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.call();
    }

    /** The screen that {@code from} started last, checked to be {@code expected} as the manifest resolves it, then created. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        ResolveInfo target = from.getPackageManager().resolveActivity(next, 0);
        assertNotNull("not in the manifest: " + next, target);
        assertEquals(expected.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** All texts of the latest dialog shown. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** All texts under a view, one a line. */
    public static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The first text view under a view that shows the text, or null. */
    public static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
