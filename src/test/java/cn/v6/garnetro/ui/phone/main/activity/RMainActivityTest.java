/*
 * Robolectric tests that sign in user 10001, build the home screen RMainActivity and drive it as a
 * user would. Each test taps views, follows the activities that the taps start, and then checks
 * the texts, dialogs, toasts and notifications shown, along with the back end's state that the
 * app's requests changed. That state comes from StandInSession.state() and lives across tests, so
 * tests that change the signed-in user's fields put them back in a finally block. signedInHome
 * must run before each test, because the helpers (meTab, tapOnMeTab, profileForm, edit,
 * openMySoundCards, publishScreen) start from the main field that it sets. Conditions that the app
 * meets only after its requests return are handed to await as lambdas, so they can be checked
 * again while the screens load.
 */
package cn.v6.garnetro.ui.phone.main.activity;

import static cn.v6.garnetro.StandInSession.offerSkill;
import static cn.v6.garnetro.login.LoginTestSupport.await;
import static cn.v6.garnetro.login.LoginTestSupport.byText;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.dialogText;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.StandInSession;
import cn.v6.garnetro.adapter.UserPhotosAdapter;
import cn.v6.garnetro.bean.radio.OpenAppFromH5Bean;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.service.AlertService;
import cn.v6.garnetro.service.daemon.services.VMCoreService;
import cn.v6.garnetro.socket.push.PushSocketService;
import cn.v6.garnetro.ui.phone.CustomerServiceActivity;
import cn.v6.garnetro.ui.phone.EditUserInfoActivity;
import cn.v6.garnetro.ui.phone.EditUserLabelActivity;
import cn.v6.garnetro.ui.phone.EditUserNameActivity;
import cn.v6.garnetro.ui.phone.EventActivity;
import cn.v6.garnetro.ui.phone.RSplashActivity;
import cn.v6.garnetro.ui.phone.SendFeedbackActivity;
import cn.v6.garnetro.ui.phone.card.activity.MySoundCardActivity;
import cn.v6.garnetro.ui.phone.card.activity.SongLoverActivity;
import cn.v6.garnetro.ui.phone.card.activity.SongLoverPublishActivity;
import cn.v6.garnetro.ui.phone.card.fragment.SongLoverPublishFragment;
import cn.v6.garnetro.ui.phone.VoiceSkillListActivity;
import cn.v6.garnetro.ui.phone.main.fragment.RFindPlayFragment;
import cn.v6.garnetro.ui.phone.main.fragment.RMainRecommendFragment;
import cn.v6.garnetro.ui.phone.main.fragment.RMeFragment;
import cn.v6.garnetro.ui.phone.me.activity.DayTaskActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.ui.phone.me.activity.SettingActivity;
import cn.v6.garnetro.ui.phone.me.activity.VisitorListActivity;
import cn.v6.garnetro.ui.phone.radio.RRankActivity;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.activity.DialogActivity;
import cn.v6.garnetro.v6library.activity.WebviewActivity;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UpdateManager;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.RecommendBannerLayout;
import cn.v6.garnetro.widgets.FloatChatViewManager;
import cn.v6.garnetro.widgets.radio.BannerShareDialog;
import cn.v6.push.bean.PushBean;
import cn.v6.push.utils.PushCommonUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import standin.server.State;

/**
 * Jobs of the home screen of a signed-in user: the play tab's rooms, banners, search and voice cards; the me tab's own
 * profile (and editing it: nickname, signature, birthday, game role, photo wall), its signing and event pages, visitors, feedback,
 * settings (logging out, the change-phone H5 page, the update check and its download);
 * the alerts of the push socket; the daily tasks and rank pages; the find-play tab's skill row, which opens the players
 * of a skill.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RMainActivityTest {

    /**
     * Built by signedInHome and kept so a test can hand the already open home a new intent through
     * newIntent, as the splash test does.
     */
    private ActivityController<RMainActivity> controller;
    /**
     * The home activity each test starts from; the helpers read its fragments and started
     * activities.
     */
    private RMainActivity main;

    /**
     * Signs in first, so the home is built for a signed-in user and its tabs load that user's
     * data.
     */
    @Before
    public void signedInHome() throws Exception {
        StandInSession.signIn("10001");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), RMainActivity.class);
        // The extra is keyed by the bean's simple class name, the same key the IM notification
        // test fills with a bean whose flag is set; here it carries null.
        home.putExtra(OpenAppFromH5Bean.class.getSimpleName(), (OpenAppFromH5Bean) null);
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist before any test looks them up.
        controller = Robolectric.buildActivity(RMainActivity.class, home).setup();
        main = controller.get();
        // Each getNextStartedActivity call removes one intent from the shadow's queue, so this
        // loop drains whatever the home started while it was created. follow and the later
        // getNextStartedActivity checks then see only the intents caused by the test's own taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the home screen starts by itself are not the ones looked at here
        }
    }

    @Test
    public void showsTheRoomsAndTheUsersAlias() throws Exception {
        // The rooms and the me tab are read from different views: the rooms from the pager, the
        // alias from the me tab's fragment view.
        View play = main.findViewById(R.id.viewpager);
        // Both room names must show before the test goes on. The check is a lambda, so await can
        // evaluate it again while the room list loads.
        boolean shown = await(() -> texts(play).contains("小美的电台") && texts(play).contains("深夜聊天室"));
        // texts(play) is the failure message, so a failed run shows what the pager did hold.
        assertTrue(texts(play), shown);
        // meTab looks the fragment up by type, so the test does not depend on the me tab being the
        // current page.
        TextView name = meTab().findViewById(R.id.tv_user_name);
        assertTrue(await(() -> "测试用户".equals(name.getText().toString())));
    }

    /** The splash, opened again (from an IM notification) while the home is open, hands the open home its intent. */
    @Test
    public void theSplashOverTheOpenHomeShowsItsMessagesTab() {
        // The splash is built and set up on its own; the intent it starts is what would reach an
        // already running home.
        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started intent is resolved through the package manager, so the check reads the
        // launch mode declared for the home rather than trusting the intent.
        ActivityInfo target = splash.getPackageManager().resolveActivity(next, 0).activityInfo;
        assertEquals(RMainActivity.class.getName(), target.name);
        // With singleTask, the open home receives the intent through onNewIntent;
        // controller.newIntent below does the same to the home built in signedInHome.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.launchMode); // no second home
        controller.newIntent(next);
        // Page index 3 of the home's pager is the tab the test expects an IM notification to
        // select.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // After handing over its intent, the splash finishes itself, so it does not stay under the
        // home.
        assertTrue(splash.isFinishing());
    }

    /** The splash's intent for an IM notification, when it opens the home anew, shows the messages tab. */
    @Test
    public void aHomeOpenedFromAnImNotificationShowsItsMessagesTab() {
        // A bean with the IM notification flag set, put under the same extra key signedInHome uses
        // for its null bean.
        OpenAppFromH5Bean fromIm = new OpenAppFromH5Bean();
        fromIm.setFromIMNotification(true);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), RMainActivity.class);
        home.putExtra(OpenAppFromH5Bean.class.getSimpleName(), fromIm);
        // A second home is built from this intent; the home from signedInHome is left untouched.
        RMainActivity opened = Robolectric.buildActivity(RMainActivity.class, home).setup().get();
        assertEquals(3, ((ViewPager) opened.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Status notices of two orders, one id the start of the other's: each order keeps its own status. */
    @Test
    public void eachOrderKeepsTheStatusOfItsOwnNotices() {
        // The id "1" is a prefix of "12", so a lookup by prefix would let order 1's notices
        // overwrite order 12's status.
        orderStatus("12", "accept");
        orderStatus("1", "accept");
        orderStatus("1", "end");
        // Trace: "12" accept is stored, then "1" accept is added, then "1" end replaces the entry
        // for 1. The saved value holds "end&1;" for order 1 and keeps "accept&12;" for order 12.
        // The 4 passed to SharedPreferencesUtils.get is used as the code gives it.
        assertEquals("end&1;accept&12;", SharedPreferencesUtils.get(4, "sp_order_status", ""));
    }

    /** An order status notice as the IM SDK hands it to the home screen. */
    private void orderStatus(String orderId, String op) {
        // A peer-to-peer custom notification whose JSON content carries an objectName, an op, and
        // an order from sid 10002 to tosid 10001, the signed-in user.
        CustomNotification notice = new CustomNotification();
        notice.setSessionType(SessionTypeEnum.P2P);
        notice.setContent("{\"objectName\":\"DT:OrderStatus\",\"content\":{\"op\":\"" + op
                + "\",\"order\":{\"orderid\":\"" + orderId + "\",\"sid\":\"10002\",\"tosid\":\"10001\"}}}");
        // Calls the home's observer field directly, in place of the IM SDK's dispatch. The notice
        // is therefore handled at once, on the test thread.
        main.customNotificationObserver.onEvent(notice);
    }

    /** A room tapped while a voice call's window shows is refused; once the call is over, a tap opens it. */
    @Test
    public void aRoomRefusedDuringAVoiceCallOpensOnTheNextTap() throws Exception {
        // A one-slot array, so the lambda passed to await below can read the view found by the
        // loops.
        View[] rooms = new View[1];
        // The recommend list sits inside another tab fragment, so the search goes through each
        // tab's child fragment manager; when several match, the last one wins.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                rooms[0] = f instanceof RMainRecommendFragment ? f.getView() : rooms[0];
            }
        }
        // Waits until the room's name is shown, so the rows have been bound before one is looked
        // up.
        assertTrue(await(() -> byText(rooms[0], "小美的电台") != null));
        View room = byText(rooms[0], "小美的电台");
        // Climbs from the text view to the first ancestor that has a click listener, which is the
        // room's row.
        while (!room.hasOnClickListeners()) {
            room = (View) room.getParent();
        }
        // The static flag is read when the tap is handled, so it is set only around this click.
        FloatChatViewManager.isFloatViewVisible = true; // as a voice call shows its window
        try {
            click(room);
        } finally {
            // Reset in finally so a failing click cannot leave later tests refused as if a call
            // were in progress.
            FloatChatViewManager.isFloatViewVisible = false;
        }
        assertEquals("您正在语音通话，暂时不能使用房间功能", ShadowToast.getTextOfLatestToast());
        // A refused tap must not start any screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Same row, with the flag now false: this tap must start the room's screen.
        click(room);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logsOutFromTheSettings() throws Exception {
        SettingActivity settings = openSettings();
        // The device id is bound to the user in the back end's push tokens, so unbinding on logout
        // can be seen afterwards.
        String device = AppInfoUtils.getUUID();
        StandInSession.state().pushTokens.put(device, "10001"); // as the user's login bound it
        List<Object> events = new ArrayList<>();
        EventObserver observer = (event, tag) -> events.add(event);
        // Attached before the tap so the logout event posted during the click is recorded;
        // detached in finally so the observer does not outlive the test.
        EventManager.getDefault().attach(observer, LogoutEvent.class);
        try {
            click(settings.findViewById(R.id.id_setting_logout));
        } finally {
            EventManager.getDefault().detach(observer, LogoutEvent.class);
        }
        // Exactly one LogoutEvent for one tap.
        assertEquals(1, events.size());
        assertFalse(UserInfoUtils.isLogin());
        // The stored encpass is emptied along with the login flag.
        assertTrue(TextUtils.isEmpty(Provider.readEncpass()));
        // The settings screen finishes itself after logging out.
        assertTrue(settings.isFinishing());
        // the device's push registration is unbound, and the tap's statistics beacon arrived
        assertTrue(await(() -> !StandInSession.state().pushTokens.containsKey(device)));
        assertTrue(await(() -> beaconOf("login_out") != null));
        // The beacon's "_path" field records the page the statistics call went to.
        assertEquals("/s.html", beaconOf("login_out").get("_path"));
    }

    @Test
    public void opensTheChangePhonePageWhoseJsCallsOpenScreens() throws Exception {
        SettingActivity settings = openSettings();
        TextView state = settings.findViewById(R.id.id_tv_bount_state_setting);
        // The bound-state label shows the change-phone text once the settings have the user's
        // binding, and only then does the row lead to the change page.
        assertTrue(await(() -> "更换手机号".contentEquals(state.getText())));
        // The page asks for storage on opening; granting both permissions first lets it go on
        // without a dialog.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings.findViewById(R.id.id_rl_mobile_binding_layout));
        EventActivity page = follow(settings, EventActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_webview_layout)).getChildAt(0);
        // Only the URL's start is compared, so any query the page adds to the base address does
        // not fail the check.
        assertTrue(web.getUrl(), web.getUrl().startsWith(UrlStrs.URL_CHANGE_PHONE_NUMBER));
        // The web view's user agent must end with the app's marker, which the H5 page can read.
        assertTrue(web.getSettings().getUserAgentString().endsWith("|app_android"));
        // the page calls the app's JS bridge, as the other H5 pages do
        ((RecordWebviewActivity.JsCallJavaHelp) shadowOf(web).getJavascriptInterface("android")).toMypage("10002");
        // Runs the work the bridge call queued on the main looper, so the profile screen is
        // started before the intent is read.
        ShadowLooper.idleMainLooper();
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(NewMyPageActivity.class.getName(),
                page.getPackageManager().resolveActivity(profile, 0).activityInfo.name);
        // The uid given to the bridge is passed on to the profile screen as its "uid" extra.
        assertEquals("10002", profile.getStringExtra("uid"));
    }

    @Test
    public void offersANewerVersionPublishedOnTheBackEndAndDownloadsIt() throws Exception {
        // The back end's published version; entries put here are what the update check reads. They
        // are cleared in finally.
        Map<String, String> version = StandInSession.state().appVersion;
        // One above the installed app's code, so the check finds a newer version. For example, an
        // installed code of 100 publishes 101.
        version.put("appCode", String.valueOf(AppInfoUtils.getAppCode() + 1));
        version.put("title", "发现新版本");
        version.put("description", "修复了已知问题");
        // "0" marks the update as not forced, so the dialog offers it instead of requiring it.
        version.put("isForce", "0");
        version.put("appURL", "https://login.service.example/standin/files/app.apk");
        byte[] apk = "新版本安装包".getBytes(StandardCharsets.UTF_8);
        // The bytes the back end serves at appURL; the saved file is compared with them byte for
        // byte.
        StandInSession.state().appFile = apk;
        try {
            // Marks shared storage as mounted, as on a phone; the download goes on only with
            // storage available.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's shared storage
            SettingActivity settings = openSettings();
            click(settings.findViewById(R.id.id_rl_update_version_layout));
            // The dialog's text holds both the description and the title set above, which shows
            // the values came from the back end.
            assertTrue(await(() -> LoginTestSupport.dialogText().contains("修复了已知问题")));
            assertTrue(LoginTestSupport.dialogText().contains("发现新版本"));
            // Without permission to request installs, the tap on the update button would not lead
            // to the download.
            shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true); // installing apps is allowed
            // Taps the update button found by its text in the latest dialog's window.
            click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新"));
            // UpdateManager saves it in the app's own cache, where no other app can replace it before the install
            File saved = new File(settings.getCacheDir(), "hami.apk");
            // Waits until the file has the served length and the manager no longer reports a
            // download in progress, so the bytes read next are complete.
            assertTrue(await(() -> saved.length() == apk.length && !UpdateManager.getUpdateManager().isInDownLoad()));
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            // Clears the published version and file so other tests opening the settings see no
            // update.
            version.clear();
            StandInSession.state().appFile = null;
        }
    }

    @Test
    public void showsAnAlertPushedByTheBackEndAsANotification() throws Exception {
        // the home screen starts its core service, which starts the alert push service
        Robolectric.buildService(VMCoreService.class, startedService(VMCoreService.class)).create().startCommand(0, 1);
        // startedService is called for VMCoreService first and for AlertService second, because
        // AlertService's start is queued only after the core service starts it. Each service then
        // gets the intent it was started with.
        ServiceController<AlertService> alerts = Robolectric.buildService(AlertService.class, startedService(AlertService.class))
                .create().startCommand(0, 1);
        try {
            // The back end pushes an alert for user 10001 over the push connection that
            // AlertService opened.
            StandInServer.shared().alert("10001", "你关注的主播小美开播了");
            NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            // The first posted notification must carry the alert's text as its content.
            assertTrue(await(() -> {
                List<Notification> shown = shadowOf(manager).getAllNotifications();
                return !shown.isEmpty() && "你关注的主播小美开播了".contentEquals(shadowOf(shown.get(0)).getContentText());
            }));
        } finally {
            // Destroys the alert service in finally, so its connection does not carry alerts into
            // later tests.
            alerts.destroy();
        }
    }

    /** A push host that doesn't resolve is passed for the next address, which brings the alert. */
    @Test
    public void anAlertComesThroughTheNextPushAddressWhenTheFirstHostIsUnknown() throws Exception {
        // Read from the back end's notification address list: the first entry of content.a.
        String address; // the back end's push address
        // The "\A" delimiter makes the scanner return the whole response body as one token.
        try (Scanner in = new Scanner(new URL(UrlStrs.GET_NOTIFICATION_URL + "?uid=10001").openStream(), "UTF-8")) {
            address = new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("content").getJSONArray("a").getString(0);
        }
        // The service is built with the user's uid and stored encpass; the third argument is left
        // as the code gives it.
        PushSocketService push = new PushSocketService("10001", Provider.readEncpass(), "");
        // AlertService listens to the pushes, so an alert that gets through shows as a
        // notification.
        push.addChatListener(Robolectric.setupService(AlertService.class));
        // The first address keeps the real address's part from the first colon on, but its host
        // does not resolve, so the service must fall back to the second entry. For example, "h:p"
        // becomes "push.unknown.example:p".
        push.run(Arrays.asList("push.unknown.example" + address.substring(address.indexOf(':')), address));
        try {
            StandInServer.shared().alert("10001", "你关注的主播小美开播了");
            NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            // A notification appears only if the second address's connection got the alert.
            assertTrue(await(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        } finally {
            // Stops the push service in finally, so it does not keep its connection open.
            push.stop();
        }
    }

    @Test
    public void aPushedEventPageOpensLinksToOtherSitesInTheBrowser() throws Exception {
        // The event page asks for storage, so both permissions are granted before it opens.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PushBean push = new PushBean(); // an event page's push, tapped while the home screen is open
        // Type "2" is the push kind that gotoActivity turns into the web page screen that follow
        // expects.
        push.type = "2";
        push.url = "https://radio.service.example/event/weekend-song";
        PushCommonUtils.gotoActivity(main, push);
        WebviewActivity page = follow(main, WebviewActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_webview_layout)).getChildAt(0);
        // The page first loads the URL the push carried.
        assertEquals(push.url, shadowOf(web).getLastLoadedUrl());
        // the page's links: one of its own site opens in the page, one to another site in the browser
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://radio.service.example/event/rules");
        // A link on the page's own site is loaded in the same web view.
        assertEquals("https://radio.service.example/event/rules", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/");
        // The last loaded URL is still the rules page, so the link to the other site was not
        // loaded in the web view.
        assertEquals("https://radio.service.example/event/rules", shadowOf(web).getLastLoadedUrl());
        // Instead, the page started a view intent for that link, which the browser handles.
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/", browser.getDataString());
    }

    /**
     * The settings entry is on the me tab, shown by its text; the screen it starts is returned
     * once followed.
     */
    private SettingActivity openSettings() {
        tapOnMeTab("系统设置");
        return follow(main, SettingActivity.class);
    }

    /** Taps the me tab's entry that shows the name. */
    private void tapOnMeTab(String name) {
        // byText finds the view showing the name; the assertion names the entry when the tab lacks
        // it.
        View item = byText(meTab(), name);
        assertNotNull("no " + name + " entry on the me tab", item);
        // Climbs to the first ancestor with a click listener, since the label itself often is not
        // the clickable row.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
    }

    /**
     * Pops intents from the application's started-service queue until one names the service.
     * Services started before it are dropped from the queue, and the assertion fails if the queue
     * runs out first.
     */
    private static Intent startedService(Class<?> service) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(service.getSimpleName() + " not started", next);
        } while (!service.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /**
     * Returns the first beacon whose "module" field matches, or null when none has arrived yet,
     * which makes the awaited lambda false.
     */
    private static Map<String, String> beaconOf(String module) throws Exception {
        // The beacon list is iterated while holding the state object's monitor.
        synchronized (StandInSession.state()) {
            for (Map<String, String> b : StandInSession.state().beacons) {
                if (module.equals(b.get("module"))) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void aBannerOpensItsPage() throws Exception {
        RecommendBannerLayout<?> banner = main.findViewById(R.id.bl_play_banner);
        // The banner layout's own pager, read from its field.
        ViewPager pager = banner.bannerPager;
        // the pager starts on the first banner of the state: the page one (a tap while the pager scrolls waits)
        View[] shown = new View[1];
        // An even current item is taken as the first banner. The page found by settledPage is
        // stored in shown[0] from inside the lambda and is used only once the pager has stopped
        // scrolling.
        assertTrue(await(() -> pager.getAdapter() != null && pager.getCurrentItem() % 2 == 0
                && (shown[0] = settledPage(pager)) != null));
        // The tap goes to the banner's image view in that page.
        click(shown[0].findViewById(R.id.simple_drawee_view));
        // the user lets the page use the storage, as it asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecordWebviewActivity page = follow(main, RecordWebviewActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_webview_layout)).getChildAt(0);
        // The page loads the URL of banner "1" from the back end's state.
        assertEquals(state().banners.get("1").get("url"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void searchFindsEachName() throws Exception {
        // The search entry on the home opens the search screen.
        click(main.findViewById(R.id.rl_home_search));
        RSearchActivity search = follow(main, RSearchActivity.class);
        View users = search.findViewById(R.id.user_recyclerview);
        String[] names = {"主播小美", "夜猫DJ"};
        // The loop runs once for each name; each result must contain the searched name and not the
        // other one, so a result left from the previous search would fail.
        for (int i = 0; i < 2; i++) {
            String name = names[i];
            String other = names[1 - i];
            EditText box = search.findViewById(R.id.search_edittext);
            box.setText(name);
            // Only a key-down Enter is sent to the input box to start the search.
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            assertTrue(name, await(() -> texts(users).contains(name) && !texts(users).contains(other)));
        }
    }

    @Test
    public void ownProfileShowsTheSkillAndSavesNicknameAndSignature() throws Exception {
        State.User me = state().users.get("10001");
        // Offers the skill keyed "5" at 20 for the user, shown on the profile as the price text
        // checked below.
        offerSkill("10001", "5", "20");
        try {
            click(meTab().findViewById(R.id.tv_user_info_look));
            NewMyPageActivity page = follow(main, NewMyPageActivity.class);
            View pager = page.findViewById(R.id.viewpager_my_page);
            assertTrue(texts(pager), await(() -> texts(pager).contains("唱歌") && texts(pager).contains("20心币/小时")));
            // The follow bar is gone on the user's own profile.
            assertEquals(View.GONE, page.findViewById(R.id.layout_my_page_follow).getVisibility());
            TextView edit = page.findViewById(R.id.new_my_page_info_integrity);
            // The own profile's integrity view reads as the edit button, and a tap on it opens the
            // form.
            assertEquals("编辑资料", edit.getText().toString());
            click(edit);
            EditUserInfoActivity info = follow(page, EditUserInfoActivity.class);
            TextView alias = info.findViewById(R.id.tv_alias);
            assertTrue(await(() -> "测试用户".equals(alias.getText().toString())));
            // Changes the nickname through its edit screen; the form then shows the new name and
            // the back end stores it.
            edit(info, R.id.rl_edit_alias, R.id.et_edit_user_info, "新的测试用户");
            assertTrue(await(() -> "新的测试用户".equals(me.alias) && "新的测试用户".equals(alias.getText().toString())));
            edit(info, R.id.rl_edit_sign, R.id.et_edit_user_sign, "今天也要开心");
            // The signature has its own row and field but the same edit screen.
            assertTrue(await(() -> "今天也要开心".equals(me.sign)));
        } finally {
            // Restores the skill, nickname and signature, which other tests read: the alias test
            // expects the original nickname.
            me.skills.remove("5");
            me.alias = "测试用户";
            me.sign = "";
        }
    }

    @Test
    public void aNicknameRefusedRightAfterAnAcceptedOneLeavesTheAcceptedOneShown() throws Exception {
        State.User me = state().users.get("10001");
        try {
            // profileForm waits for the profile to load before it opens the form.
            EditUserInfoActivity info = profileForm();
            TextView alias = info.findViewById(R.id.tv_alias);
            assertTrue(await(() -> "测试用户".equals(alias.getText().toString())));
            // a free name, then at once the anchor's name, before the first answer is back
            ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[2];
            EditUserNameActivity[] names = new EditUserNameActivity[2];
            String[] typed = {"新的测试用户", "主播小美"};
            for (int i = 0; i < 2; i++) {
                click(info.findViewById(R.id.rl_edit_alias));
                asked[i] = shadowOf(info).getNextStartedActivityForResult();
                // Each screen is built from the intent the form asked with, so its result fits
                // that request.
                names[i] = Robolectric.buildActivity(EditUserNameActivity.class, asked[i].intent).setup().get();
                ((EditText) names[i].findViewById(R.id.et_edit_user_info)).setText(typed[i]);
                // The button found by this id submits the typed name.
                click(names[i].findViewById(2131300021));
            }
            // Results are delivered in the order asked: the accepted name first, then the refused
            // one.
            for (int i = 0; i < 2; i++) {
                shadowOf(info).receiveResult(asked[i].intent, shadowOf(names[i]).getResultCode(), shadowOf(names[i]).getResultIntent());
            }
            // Waits until the back end stored the first name and the label has moved off the old
            // one.
            assertTrue(await(() -> "新的测试用户".equals(me.alias) && !"测试用户".equals(alias.getText().toString())));
            // The refused name must not replace the accepted one on the form, and the label must
            // not fall back to the old name.
            assertEquals("新的测试用户", alias.getText().toString());
        } finally {
            me.alias = "测试用户";
        }
    }

    @Test
    public void theNicknameScreenOpensWithTheKeyboardUp() throws Exception {
        EditUserInfoActivity info = profileForm();
        click(info.findViewById(R.id.rl_edit_alias));
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        // windowFocusChanged(true) gives the new screen window focus, as a shown window gets,
        // before the looper runs its queued work.
        EditUserNameActivity name = Robolectric.buildActivity(EditUserNameActivity.class, asked.intent).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper();
        // The soft keyboard is reported shown once the queued work has run.
        assertTrue(shadowOf((InputMethodManager) name.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void aPickedBirthdayIsSavedAndReadBack() throws Exception {
        State.User me = state().users.get("10001");
        try {
            // The birthday row opens a date picker dialog.
            click(profileForm().findViewById(R.id.rl_user_birthday));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // The back end's birthday 1995-01-01 shows with month 0, since date() prints the
            // picker's zero-based month.
            assertEquals("1995-0-1", date(picker));
            // Month 1 is February, so this picks 3 February 2000, saved as "2000-02-03".
            picker.updateDate(2000, 1, 3);
            click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(await(() -> "2000-02-03".equals(me.birthday)));
            // the form opened again shows its age and constellation and starts its picker at the saved birthday
            EditUserInfoActivity again = profileForm();
            // The expected age is the whole years from the birthday to today, computed the same
            // way each run.
            String age = Period.between(LocalDate.of(2000, 2, 3), LocalDate.now()).getYears() + "岁";
            TextView shown = again.findViewById(R.id.tv_user_age);
            assertTrue(await(() -> age.contentEquals(shown.getText())));
            // 3 February falls in Aquarius, the sign the form must show.
            assertEquals("水瓶座", ((TextView) again.findViewById(R.id.tv_user_xingzuo)).getText().toString());
            click(again.findViewById(R.id.rl_user_birthday));
            // The reopened picker starts at the saved date: month index 1, day 3.
            assertEquals("2000-1-3", date((DatePickerDialog) ShadowDialog.getLatestDialog()));
        } finally {
            // Restores the birthday that the first picker check relies on.
            me.birthday = "1995-01-01";
        }
    }

    @Test
    public void aPickedGameRoleIsSavedAndShownBack() throws Exception {
        State.User me = state().users.get("10001");
        try {
            EditUserInfoActivity info = profileForm();
            click(info.findViewById(R.id.rl_game_alias));
            EditUserLabelActivity role = follow(info, EditUserLabelActivity.class);
            View games = role.findViewById(R.id.sv_user_impression_label);
            // The label list is filled from the back end; the game's label must show before it is
            // tapped.
            assertTrue(await(() -> byText(games, "和平精英") != null));
            // The label's parent takes the tap, not the text view.
            click((View) byText(games, "和平精英").getParent());
            ((EditText) role.findViewById(R.id.et_game_alias)).setText("小明");
            // The title bar's right button saves the chosen game and role name.
            click(role.findViewById(R.id.tv_right));
            assertTrue(await(() -> "和平精英".equals(me.game) && "小明".equals(me.gameAlias)));
            TextView shown = profileForm().findViewById(R.id.tv_game_alias);
            // The form shows the saved game and role joined by a colon.
            assertTrue(await(() -> "和平精英:小明".contentEquals(shown.getText())));
        } finally {
            me.game = "";
            me.gameAlias = "";
        }
    }

    @Test
    public void aPhotoAddedToThePhotoWallIsShown() throws Exception {
        State.User me = state().users.get("10001");
        try {
            EditUserInfoActivity info = profileForm();
            RecyclerView wall = info.findViewById(R.id.recycler_view_user_photos);
            // An empty album shows one child, the add slot.
            assertTrue(await(() -> wall.getChildCount() == 1)); // the add slot
            click(wall.getChildAt(0));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The photo source dialog's gallery entry starts a pick for content.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_fromGallery));
            // the gallery hands back a picture, the crop screen writes it where it is asked
            File picture = new File(info.getCacheDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            // The pick result hands back the file's URI, as a gallery would.
            shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // The form then asks for a crop. No crop screen runs, so the picture is copied to the
            // output URI the request names.
            ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
            Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(picture.toPath(), new File(cropped.getPath()).toPath());
            // An OK crop result makes the form upload the cropped file.
            shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
            // After the upload, the album holds one photo and the wall shows it next to the add
            // slot.
            assertTrue(await(() -> me.album.size() == 1 && wall.getChildCount() == 2));
            String url = me.album.values().iterator().next();
            // The adapter's first photo is the URL the back end stored for it.
            assertEquals(url, ((UserPhotosAdapter) wall.getAdapter()).getPhotosData().get(0).getPhoto());
            // The photo's drawee has a controller, so an image load was set for it.
            assertTrue(((SimpleDraweeView) wall.getChildAt(0).findViewById(R.id.iv_user_photo)).hasController());
        } finally {
            me.album.clear();
        }
    }

    @Test
    public void aVoiceIntroSlidUpAndBackDownBeforeLettingGoIsKept() throws Exception {
        Dialog voice = voiceIntroDialog();
        // Slides up 200 dp and back down before letting go; the recording must be kept, so the
        // commit button is enabled.
        holdToRecord(voice, 200);
        assertTrue(voice.findViewById(R.id.tv_record_commit).isEnabled());
    }

    @Test
    public void aVoiceIntroRecordedWithTheAgreementUntickedIsSentOnlyOnceItIsTicked() throws Exception {
        Dialog voice = voiceIntroDialog();
        View agree = voice.findViewById(R.id.iv_record_SelectTag);
        // The first tap unticks the agreement before recording.
        click(agree);
        // Recorded with no slide, so the recording itself is kept.
        holdToRecord(voice, 0);
        View commit = voice.findViewById(R.id.tv_record_commit);
        // With the agreement unticked, the commit stays disabled.
        assertFalse(commit.isEnabled());
        click(agree);
        // Ticking the agreement again enables the commit for the recording already made.
        assertTrue(commit.isEnabled());
    }

    @Test
    public void theMeTabsSigningAndEventEntriesOpenTheirPages() throws Exception {
        // the tab has the back end's user info once it shows the visitors' count
        TextView visitors = meTab().findViewById(R.id.tv_my_center_access);
        // The expected count is the size of the back end's visitor list for the user.
        String count = String.valueOf(state().users.get("10001").visitors.size());
        assertTrue(await(() -> count.contentEquals(visitors.getText())));
        // the user lets the pages use the storage, as they ask
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each pair gives an entry's text and the path its page URL must contain.
        for (String[] entry : new String[][]{{"签约入驻", "/appmate/signing"}, {"我的活动", "/event/mine"}}) {
            tapOnMeTab(entry[0]);
            RecordWebviewActivity page = follow(main, RecordWebviewActivity.class);
            WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_webview_layout)).getChildAt(0);
            String url = shadowOf(web).getLastLoadedUrl();
            // The URL is the assertion message, so a failure shows what was loaded.
            assertTrue(url, url.contains(entry[1]));
            // the back end serves the page
            try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
                // The whole body is read as one token, and it must contain the same path.
                assertTrue(in.useDelimiter("\\A").next().contains(entry[1]));
            }
        }
        tapOnMeTab("密友"); // the user's invite page is shared
        // The entry shows a share dialog instead of starting a screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BannerShareDialog);
    }

    /** The profile form's voice intro dialog, its recording allowed. */
    private Dialog voiceIntroDialog() throws Exception {
        // Grants storage and recording before the tap, so the dialog opens without asking.
        EditUserInfoActivity info = profileForm();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        click(info.findViewById(R.id.rl_user_voice));
        return ShadowDialog.getLatestDialog();
    }

    /** Holds the dialog's record button 8 s, on the way slid up by {@code slideDp} and back down (0: held still), then lets go. */
    private static void holdToRecord(Dialog voice, int slideDp) {
        View record = voice.findViewById(R.id.iv_skill_record_icon);
        // Dp become pixels through the display density. For example, 200 dp at density 2 is 400
        // px, so the move goes to y = 100.
        float up = slideDp * record.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Held for 4 s, then slid up and straight back to y = 500, then held 4 s more, for 8 s in
        // all before letting go.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - up, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500, 0));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500, 0));
        // Runs what the release queued, so the dialog's buttons are updated before the caller
        // reads them.
        ShadowLooper.idleMainLooper();
    }

    /** The own profile's form, as the me tab's profile page opens it once it has the profile. */
    private EditUserInfoActivity profileForm() throws Exception {
        // Opens the profile page through the me tab's view link.
        click(meTab().findViewById(R.id.tv_user_info_look));
        NewMyPageActivity page = follow(main, NewMyPageActivity.class);
        TextView name = page.findViewById(R.id.new_my_page_user_name);
        // The edit button is tapped only after the page shows the user's name, that is, after it
        // has the profile.
        assertTrue(await(() -> name.getText().length() > 0));
        click(page.findViewById(R.id.new_my_page_info_integrity));
        return follow(page, EditUserInfoActivity.class);
    }

    /** The date a picker shows, its month from 0. */
    private static String date(DatePickerDialog picker) {
        // getMonth is zero-based, so 1 January prints as "-0-1".
        DatePicker d = picker.getDatePicker();
        return d.getYear() + "-" + d.getMonth() + "-" + d.getDayOfMonth();
    }

    @Test
    public void visitorsShowTheUsersWhoOpenedTheProfile() throws Exception {
        // The visitors' count area opens the visitor list.
        click(meTab().findViewById(R.id.layout_my_center_access));
        VisitorListActivity visitors = follow(main, VisitorListActivity.class);
        // The list is the screen's first fragment's view.
        View list = visitors.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(await(() -> texts(list).contains("主播小美") && texts(list).contains("夜猫DJ")));
        // the latest visitor first
        assertTrue(texts(list).indexOf("夜猫DJ") < texts(list).indexOf("主播小美"));
    }

    @Test
    public void feedbackShowsItsSuccess() throws Exception {
        tapOnMeTab("问题反馈");
        CustomerServiceActivity service = follow(main, CustomerServiceActivity.class);
        View accounts = service.findViewById(R.id.lv_customer_service);
        // The whole text must equal the two service accounts, each line ending in a newline, so an
        // extra or missing row fails.
        assertTrue(await(() -> texts(accounts).equals("在线客服 1\n在线客服 2\n")));
        click(service.findViewById(R.id.tv_customer_service_feedback));
        SendFeedbackActivity feedback = follow(service, SendFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_putin_qq)).setText("13800000001");
        ((EditText) feedback.findViewById(R.id.et_putin_feedback)).setText("房间里听不到声音");
        // The title bar's right button sends the feedback.
        click(feedback.findViewById(R.id.titlebar_right));
        // The screen finishes once the send succeeds.
        assertTrue(await(feedback::isFinishing));
        Intent shown = shadowOf(feedback).getNextStartedActivity();
        // Success is shown through DialogActivity, with the feedback text string as its "msg".
        assertEquals(DialogActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(feedback.getString(R.string.center_feedback), shown.getStringExtra("msg"));
        // The back end's newest feedback entry holds the text typed.
        assertTrue(state().feedback.get(state().feedback.size() - 1).contains("房间里听不到声音"));
    }

    /** Daily tasks have no starter in the app: started as DayTaskActivity.startSelf does. */
    @Test
    public void dailyTasksShowTheStatesTasksAndGiveTheAward() throws Exception {
        DayTaskActivity tasks = openDailyTasks();
        View list = tasks.findViewById(R.id.recycler_day_task);
        // All three task names and a done mark must show, so the list reflects the back end's
        // tasks.
        assertTrue(await(() -> texts(list).contains("完善资料") && texts(list).contains("关注一位用户")
                && texts(list).contains("进入一个房间") && texts(list).contains("已完成")));
        String total = ((TextView) tasks.findViewById(R.id.tv_day_task_num)).getText().toString();
        // The number is the total text with its unit suffix removed; for example, "50" followed by
        // the suffix gives 50.
        long award = Long.parseLong(total.replace("黄钻", ""));
        // The coin balance before the claim, to which the award must be added.
        long coins = state().users.get("10001").coin6;
        assertTrue(award > 0);
        click(tasks.findViewById(R.id.tv_day_task_submit));
        // The success toast names the same award read from the screen.
        assertTrue(await(() -> ("领取成功，获得" + award + "黄钻").equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(coins + award, state().users.get("10001").coin6);
        click(tasks.findViewById(R.id.tv_day_task_submit));
        // A second claim on the same day is refused with a dialog, and the balance stays
        // unchanged.
        assertTrue(await(() -> dialogText().contains("今天的奖励已经领过了")));
        assertEquals(coins + award, state().users.get("10001").coin6);
    }

    /** The award claimed at once, within the tap's 300 ms guard: its button stays off. */
    @Test
    public void theClaimedAwardsButtonStaysOff() throws Exception {
        // Clears the award days so today's award can be claimed and the button is enabled.
        state().users.get("10001").awardDays.clear();
        DayTaskActivity tasks = openDailyTasks();
        TextView total = tasks.findViewById(R.id.tv_day_task_num);
        View submit = tasks.findViewById(R.id.tv_day_task_submit);
        assertTrue(await(() -> total.length() > 0 && submit.isEnabled()));
        click(submit);
        // the answer is taken with the clock held, so it comes within the guard
        for (int i = 0; i < 1200 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("领取成功"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertFalse(submit.isEnabled());
        // Moves the clock 1 s, past the 300 ms guard, to show the button stays off for a reason
        // other than the guard.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(submit.isEnabled());
        // Clears the award days again, so later claims can start fresh.
        state().users.get("10001").awardDays.clear();
    }

    /** Daily tasks have no starter in the app: started as DayTaskActivity.startSelf does. */
    private DayTaskActivity openDailyTasks() {
        // Starts the screen from the home, as DayTaskActivity.startSelf does, so follow finds the
        // intent.
        DayTaskActivity.startSelf(main);
        return follow(main, DayTaskActivity.class);
    }

    /** The rank page has no starter in the built home: started as RRankActivity.startSelf does. */
    @Test
    public void rankListsShowTheStatesUsers() throws Exception {
        // The 0 passed to startSelf is used as the code gives it.
        RRankActivity.startSelf(main, 0);
        RRankActivity ranks = follow(main, RRankActivity.class);
        View root = ranks.getWindow().getDecorView();
        // contribution list: the anchor gave 3000 coins, the DJ 800
        assertTrue(await(() -> texts(root).contains("主播小美") && texts(root).contains("夜猫DJ")));
        // The anchor's name comes before the DJ's in the shown texts.
        assertTrue(texts(root).indexOf("主播小美") < texts(root).indexOf("夜猫DJ"));
    }

    @Test
    public void voiceCardsListLikeAndPublish() throws Exception {
        // The song lover entry on the home opens the voice card list.
        click(main.findViewById(R.id.iv_song_lover));
        SongLoverActivity cards = follow(main, SongLoverActivity.class);
        View swipe = cards.findViewById(R.id.swipe_view);
        assertTrue(texts(swipe), await(() -> texts(swipe).contains("主播小美") && texts(swipe).contains("夜猫DJ")));
        // The like button is found in the swipe view and acts on its top card.
        click(swipe.findViewById(R.id.iv_love));
        // the top card is liked: its owner leaves the list, the other card stays
        assertTrue(await(() -> liked(state()).size() == 1));
        // The liked card's owner is found through its uid in the back end's users.
        String owner = state().users.get(liked(state()).get(0).uid).alias;
        assertTrue(await(() -> !texts(swipe).contains(owner)));
        // Picks whichever of the two names is not the owner; that card must still show.
        assertTrue(texts(swipe).contains("主播小美".equals(owner) ? "夜猫DJ" : "主播小美"));

        click(cards.findViewById(R.id.tv_song_lover_mine));
        MySoundCardActivity mine = follow(cards, MySoundCardActivity.class);
        click(mine.findViewById(R.id.iv_to_publish));
        SongLoverPublishActivity publish = follow(mine, SongLoverPublishActivity.class);
        // The publish screen's first fragment is the sing fragment.
        SongLoverPublishFragment sing = (SongLoverPublishFragment) publish.getSupportFragmentManager().getFragments().get(0);
        TextView lines = sing.getView().findViewById(R.id.tv_content);
        // The lines to sing come from the back end; the upload is tried only once they show.
        assertTrue(await(() -> lines.getText().length() > 0));
        // no microphone here: the recorder hands over its file (of 8 s) as it does when a recording ends
        File recorded = recordedSong(publish, new ShadowMediaPlayer.MediaInfo(8000, 0));
        // The fragment gets the finished recording as it would from its recorder; the 1 is passed
        // as the code gives it.
        sing.onRecorderFinish(1, recorded.getPath());
        // The card count before the upload, to find exactly one new card.
        int before = state().cards.size();
        click(sing.getView().findViewById(R.id.tv_upload));
        assertTrue(await(publish::isFinishing));
        assertEquals(before + 1, state().cards.size());
        State.Card added = null;
        // The card last in the map's iteration order is taken as the newly added one.
        for (State.Card c : state().cards.values()) {
            added = c;
        }
        assertEquals("10001", added.uid);
        assertEquals("pair", added.kind);
        // The new card has kind "pair" and type "1", as the back end stored them.
        assertEquals("1", added.type);
    }

    @Test
    public void aSongCardPublishedAfterItsScreenWasLeftIsNotReportedAsFailed() throws Exception {
        MySoundCardActivity mine = openMySoundCards();
        click(mine.findViewById(R.id.iv_to_publish));
        // The controller is kept so the screen can be taken down while the upload is still
        // running.
        ActivityController<SongLoverPublishActivity> publishing =
                Robolectric.buildActivity(SongLoverPublishActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        SongLoverPublishFragment sing = (SongLoverPublishFragment) publishing.get().getSupportFragmentManager().getFragments().get(0);
        TextView lines = sing.getView().findViewById(R.id.tv_content);
        assertTrue(await(() -> lines.getText().length() > 0));
        File recorded = recordedSong(publishing.get(), new ShadowMediaPlayer.MediaInfo(8000, 0));
        sing.onRecorderFinish(1, recorded.getPath());
        int before = state().cards.size();
        View loading = sing.getView().findViewById(R.id.pb_loading);
        click(sing.getView().findViewById(R.id.tv_upload));
        // the user goes back while it uploads; the publish answer then reaches the closed screen
        publishing.pause().stop().destroy();
        // The loading view is hidden once the publish answer arrives, even on the destroyed
        // screen.
        assertTrue(await(() -> loading.getVisibility() == View.GONE));
        assertEquals(before + 1, state().cards.size());
        // The card is added, and the last toast is not the JSON parse error message.
        assertNotEquals(HandleErrorUtils.getErrorMsg(HandleErrorUtils.JSON_PARSE_ERROR), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusingStorageBeforeRecordingASongCardNamesTheStoragePermission() throws Exception {
        SongLoverPublishFragment sing = publishScreen(openMySoundCards());
        Activity publish = sing.getActivity();
        // Only recording is granted, so the record tap asks for storage.
        shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(sing.getView().findViewById(R.id.rl_operation_record));
        ShadowLooper.idleMainLooper();
        // the system dialog's answer: storage refused
        android.app.Fragment request = publish.getFragmentManager().findFragmentByTag("com.example.permission.request");
        // Hands the request the system's answer: -1 denies storage and 0 grants recording.
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO}, new int[]{-1, 0});
        ShadowLooper.idleMainLooper();
        // The dialog text shown after the refusal must name the storage permission.
        assertTrue(dialogText(), dialogText().contains("需要存储权限"));
    }

    /** A recorded song card played back: its time keeps counting after the playback stalls a moment (buffering). */
    @Test
    public void aSongCardsPlaybackTimeCountsOnAfterAStall() throws Exception {
        SongLoverPublishFragment sing = publishScreen(openMySoundCards());
        ShadowMediaPlayer.MediaInfo eightSeconds = new ShadowMediaPlayer.MediaInfo(8000, 0);
        // The playback stalls at 1000 ms for 1000 ms.
        eightSeconds.scheduleBufferUnderrunAtOffset(1000, 1000);
        // The recording of 8 s is handed over as it would be when a recording ends.
        sing.onRecorderFinish(1, recordedSong(sing.getActivity(), eightSeconds).getPath());
        TextView time = sing.getView().findViewById(R.id.tv_my_voice);
        click(time);
        // 5 s pass; the 1 s stall is taken out, so the position reaches 4000 ms, shown as "04".
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(sing.getString(R.string.tantan_duration, "04"), time.getText().toString());
    }

    /** The me screen of voice cards, opened from the home screen's song lover entry. */
    private MySoundCardActivity openMySoundCards() {
        click(main.findViewById(R.id.iv_song_lover));
        SongLoverActivity cards = follow(main, SongLoverActivity.class);
        // The mine entry on the card list opens the user's own cards.
        click(cards.findViewById(R.id.tv_song_lover_mine));
        return follow(cards, MySoundCardActivity.class);
    }

    /** The song card publish screen, opened from my sound cards. */
    private static SongLoverPublishFragment publishScreen(MySoundCardActivity mine) {
        // The publish button on the user's cards opens the publish screen.
        click(mine.findViewById(R.id.iv_to_publish));
        SongLoverPublishActivity publish = follow(mine, SongLoverPublishActivity.class);
        return (SongLoverPublishFragment) publish.getSupportFragmentManager().getFragments().get(0);
    }

    /** The file a recording of the given length leaves, as the recorder hands it over when the recording ends. */
    private static File recordedSong(Context context, ShadowMediaPlayer.MediaInfo length) throws IOException {
        // Named as the recorder names its file, and placed in the context's cache.
        File recorded = new File(context.getCacheDir(), "sing_friend.mp3");
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            // Writes a few bytes so the file exists and is not empty; the length used for playback
            // comes from the MediaInfo registered next.
            out.write(new byte[]{(byte) 0xff, (byte) 0xfb, 0x10, 0x00});
        }
        // ShadowMediaPlayer reports the given length and events for any player set to this file's
        // path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded.getPath()), length);
        return recorded;
    }

    /** The song lover cards the test user liked. */
    private static List<State.Card> liked(State state) {
        // Collects the cards of kind "pair" whose likers include user 10001; the list is empty
        // when there are none.
        List<State.Card> list = new ArrayList<>();
        for (State.Card c : state.cards.values()) {
            if ("pair".equals(c.kind) && c.loves.contains("10001")) {
                list.add(c);
            }
        }
        return list;
    }

    /** Changes one field on the profile form through its edit screen (as the form asks for it, and takes its result). */
    private static void edit(EditUserInfoActivity info, int row, int field, String text) {
        // The row's tap asks for a result from the edit screen.
        click(info.findViewById(row));
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        // The same edit screen serves both the nickname row and the signature row.
        assertEquals(EditUserNameActivity.class.getName(), asked.intent.getComponent().getClassName());
        EditUserNameActivity name = Robolectric.buildActivity(EditUserNameActivity.class, asked.intent).setup().get();
        ((EditText) name.findViewById(field)).setText(text);
        // The button found by this id submits the field.
        click(name.findViewById(2131300021));
        // A submitted edit finishes its screen.
        assertTrue(name.isFinishing());
        // Delivers the screen's result code and intent to the form, as the system would on its
        // return.
        shadowOf(info).receiveResult(asked.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
    }

    /** The page the pager shows when it is not scrolling, or null. */
    private static View settledPage(ViewPager pager) {
        // Each child's left edge is compared with the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A child with width is laid out; when its left edge equals the scroll offset, it is
            // the page filling the pager. While the pager scrolls, no page matches and null is
            // returned.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    private static State state() throws Exception {
        // The back end's shared state; changes made in one test stay for later ones unless undone.
        return StandInSession.state();
    }

    @Test
    public void theSkillRowOpensThePlayersOfASkill() throws Exception {
        View tab = null;
        // Keeps the view of the last RFindPlayFragment among the home's fragments; it stays null
        // when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof RFindPlayFragment ? f.getView() : tab;
        }
        RecyclerView skills = tab.findViewById(R.id.rv_home_skill_tab);
        assertTrue(await(() -> skills.getChildCount() > 0));
        // The skill's name, as the first child shows it, without surrounding whitespace.
        String name = texts(skills.getChildAt(0)).trim();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // a user's pause: the row's tap guard reads the uptime clock
        click(skills.getChildAt(0));
        VoiceSkillListActivity list = follow(main, VoiceSkillListActivity.class);
        // The players screen gets the tapped skill's name as its "skill_name" extra.
        assertEquals(name, list.getIntent().getStringExtra("skill_name"));
    }

    private View meTab() {
        // Looks through the home's fragments for the me tab; this works whether or not it is the
        // current page.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RMeFragment) {
                return f.getView();
            }
        }
        // Fails the test with a clear message when the home has no me tab.
        throw new AssertionError("no me tab");
    }
}
