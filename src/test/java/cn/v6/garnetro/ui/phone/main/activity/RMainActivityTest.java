package cn.v6.garnetro.ui.phone.main.activity;

import static cn.v6.garnetro.login.LoginTestSupport.await;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.OpenAppFromH5Bean;
import cn.v6.garnetro.StandInSession;
import cn.v6.garnetro.login.LoginTestSupport;
import cn.v6.garnetro.service.AlertService;
import cn.v6.garnetro.service.daemon.services.VMCoreService;
import cn.v6.garnetro.ui.phone.EventActivity;
import cn.v6.garnetro.ui.phone.main.fragment.RMeFragment;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.ui.phone.me.activity.SettingActivity;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/**
 * Job: the home screen of a signed-in user (play tab's room list, me tab, alerts of the push socket), and from the me
 * tab's settings: logging out, the change-phone H5 page, the update check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RMainActivityTest {

    private RMainActivity main;

    @Before
    public void signedInHome() throws Exception {
        StandInSession.signIn("10001");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), RMainActivity.class);
        home.putExtra(OpenAppFromH5Bean.class.getSimpleName(), (OpenAppFromH5Bean) null);
        main = Robolectric.buildActivity(RMainActivity.class, home).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the home screen starts by itself are not the ones looked at here
        }
    }

    @Test
    public void showsTheRoomsAndTheUsersAlias() throws Exception {
        View play = main.findViewById(R.id.viewpager);
        boolean shown = await(() -> texts(play).contains("小美的电台") && texts(play).contains("深夜聊天室"));
        assertTrue(texts(play), shown);
        TextView name = meTab().findViewById(R.id.tv_user_name);
        assertTrue(await(() -> "测试用户".equals(name.getText().toString())));
    }

    @Test
    public void logsOutFromTheSettings() throws Exception {
        SettingActivity settings = openSettings();
        String device = AppInfoUtils.getUUID();
        StandInSession.state().pushTokens.put(device, "10001"); // as the user's login bound it
        List<Object> events = new ArrayList<>();
        EventObserver observer = (event, tag) -> events.add(event);
        EventManager.getDefault().attach(observer, LogoutEvent.class);
        try {
            click(settings.findViewById(R.id.id_setting_logout));
        } finally {
            EventManager.getDefault().detach(observer, LogoutEvent.class);
        }
        assertEquals(1, events.size());
        assertFalse(UserInfoUtils.isLogin());
        assertTrue(TextUtils.isEmpty(Provider.readEncpass()));
        assertTrue(settings.isFinishing());
        // the device's push registration is unbound, and the tap's statistics beacon arrived
        assertTrue(await(() -> !StandInSession.state().pushTokens.containsKey(device)));
        assertTrue(await(() -> beaconOf("login_out") != null));
        assertEquals("/s.html", beaconOf("login_out").get("_path"));
    }

    @Test
    public void opensTheChangePhonePageWhoseJsCallsOpenScreens() throws Exception {
        SettingActivity settings = openSettings();
        TextView state = settings.findViewById(R.id.id_tv_bount_state_setting);
        assertTrue(await(() -> "更换手机号".contentEquals(state.getText())));
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings.findViewById(R.id.id_rl_mobile_binding_layout));
        EventActivity page = follow(settings, EventActivity.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fl_webview_layout)).getChildAt(0);
        assertTrue(web.getUrl(), web.getUrl().startsWith(UrlStrs.URL_CHANGE_PHONE_NUMBER));
        assertTrue(web.getSettings().getUserAgentString().endsWith("|app_android"));
        // the page calls the app's JS bridge, as the other H5 pages do
        ((RecordWebviewActivity.JsCallJavaHelp) shadowOf(web).getJavascriptInterface("android")).toMypage("10002");
        ShadowLooper.idleMainLooper();
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(NewMyPageActivity.class.getName(),
                page.getPackageManager().resolveActivity(profile, 0).activityInfo.name);
        assertEquals("10002", profile.getStringExtra("uid"));
    }

    @Test
    public void offersANewerVersionPublishedOnTheBackEnd() throws Exception {
        Map<String, String> version = StandInSession.state().appVersion;
        version.put("appCode", String.valueOf(AppInfoUtils.getAppCode() + 1));
        version.put("title", "发现新版本");
        version.put("description", "修复了已知问题");
        version.put("isForce", "0");
        version.put("appURL", "https://login.service.example/standin/files/app.apk");
        try {
            SettingActivity settings = openSettings();
            click(settings.findViewById(R.id.id_rl_update_version_layout));
            assertTrue(await(() -> LoginTestSupport.dialogText().contains("修复了已知问题")));
            assertTrue(LoginTestSupport.dialogText().contains("发现新版本"));
        } finally {
            version.clear();
        }
    }

    @Test
    public void showsAnAlertPushedByTheBackEndAsANotification() throws Exception {
        // the home screen starts its core service, which starts the alert push service
        Robolectric.buildService(VMCoreService.class, startedService(VMCoreService.class)).create().startCommand(0, 1);
        ServiceController<AlertService> alerts = Robolectric.buildService(AlertService.class, startedService(AlertService.class))
                .create().startCommand(0, 1);
        try {
            StandInServer.shared().alert("10001", "你关注的主播小美开播了");
            NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            assertTrue(await(() -> {
                List<Notification> shown = shadowOf(manager).getAllNotifications();
                return !shown.isEmpty() && "你关注的主播小美开播了".contentEquals(shadowOf(shown.get(0)).getContentText());
            }));
        } finally {
            alerts.destroy();
        }
    }

    private SettingActivity openSettings() {
        View item = byText(meTab(), "系统设置");
        assertNotNull("no settings entry on the me tab", item);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
        return follow(main, SettingActivity.class);
    }

    private static Intent startedService(Class<?> service) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(service.getSimpleName() + " not started", next);
        } while (!service.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    private static Map<String, String> beaconOf(String module) throws Exception {
        synchronized (StandInSession.state()) {
            for (Map<String, String> b : StandInSession.state().beacons) {
                if (module.equals(b.get("module"))) {
                    return b;
                }
            }
        }
        return null;
    }

    private View meTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RMeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    private static View byText(View v, String text) {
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

    private static String texts(View v) {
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
}
