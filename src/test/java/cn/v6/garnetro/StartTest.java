/*
 * Drives the app's start-up under Robolectric against the shared StandInServer back end. Each test
 * builds RSplashActivity, then steps the main looper with waitForNextActivity until the splash
 * starts another screen, and checks that screen's intent. The first follows a plain launch to
 * RMainActivity and on to the login action. The second clears RMainActivity from
 * ActivityManagerUtils' stack and hands the splash a push payload under "data"/"pushJson" so it
 * routes to a room.
 */
package cn.v6.garnetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.v6.garnetro.ui.phone.RSplashActivity;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.routers.Routers;
import standin.server.StandInServer;

/** The start job: the launcher's splash goes on to the home screen, which asks a new user to log in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startBackEnd() throws Exception {
        // Called only for its side effect: the shared back end exists before any activity is
        // built, and both tests then see the same server and its recorded calls.
        StandInServer.shared();
    }

    /** Runs the main looper in steps of fake time, letting the back end's answers arrive, until an activity is started. */
    static Intent waitForNextActivity(Activity activity, int seconds) throws InterruptedException {
        // With seconds = 40 this makes 160 rounds of 250 ms, so 40 s of fake looper time pass. The
        // 50 ms real sleep in each round gives background threads wall-clock time to deliver
        // answers, about 8 s for 40. The method returns null if nothing is started.
        for (int i = 0; i < seconds * 4; i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            // getNextStartedActivity removes the intent it returns from the shadow's list, so a
            // later call sees only screens started after it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void splashGoesOnToTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PhoneApplication);
        // Granted before the splash is built, because setup() runs its create and resume steps at
        // once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class).setup().get();
        Intent home = waitForNextActivity(splash, 40);
        assertNotNull("the splash never went on", home);
        assertEquals(RMainActivity.class.getName(), home.getComponent().getClassName());
        // The failure message is the whole call list, so a failed run shows which requests the
        // splash did make.
        assertTrue(StandInServer.shared().calls().toString(),
                StandInServer.shared().calls().contains("dt:index-coopen.php"));

        RMainActivity main = Robolectric.buildActivity(RMainActivity.class, home).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The home pager must hold exactly five pages once setup() returns.
        assertEquals(5, pager.getAdapter().getCount());
        // Only 2 s here: the redirect to log in is expected soon after the home screen is set up.
        Intent login = waitForNextActivity(main, 2);
        assertNotNull("a user with no account is not sent to log in", login);
        assertEquals(Routers.Action.ACTION_LOGIN_ACTIVITY, login.getAction());
    }

    /** A room's push notification, tapped while the app is not running, starts the splash, which opens that room. */
    @Test
    public void aRoomPushOpensTheRoomFromTheSplash() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // An earlier test in the same JVM can leave an RMainActivity on this static stack, and the
        // splash would then treat the app as already running.
        ActivityManagerUtils.mActivityStack.removeIf(a -> a instanceof RMainActivity); // the app is not running
        // The rid is read from the back end's own room for uid 10002, so the pushed room matches
        // one the server knows.
        String rid = StandInServer.shared().state().rooms.get("10002").rid;
        Bundle data = new Bundle();
        data.putString("pushJson", "{\"type\":\"1\",\"uid\":\"10002\",\"rid\":\"" + rid + "\",\"title\":\"主播小美开播了\"}");
        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RSplashActivity.class).putExtra("data", data)).setup().get();
        Intent room = waitForNextActivity(splash, 10); // the last started, after the home screen
        assertNotNull("nothing is opened", room);
        assertEquals(Routers.Action.ACTION_RADIO_ACTIVITY, room.getAction());
        assertEquals("10002", room.getStringExtra("ruid"));
        // Once it has routed to the room, the splash closes itself.
        assertTrue(splash.isFinishing());
    }
}
