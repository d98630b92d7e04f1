package cn.v6.garnetro.ui.phone.main.activity;

import static cn.v6.garnetro.login.LoginTestSupport.await;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.OpenAppFromH5Bean;
import cn.v6.garnetro.StandInSession;
import cn.v6.garnetro.ui.phone.VoiceSkillListActivity;
import cn.v6.garnetro.ui.phone.main.fragment.RFindPlayFragment;
import cn.v6.garnetro.ui.phone.main.fragment.RMeFragment;
import cn.v6.garnetro.ui.phone.me.activity.SettingActivity;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job: the home screen of a signed-in user (play tab's room list, me tab), logging out from the me tab's settings,
 * and the find-play tab's skill row, which opens the players of a skill.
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
        View item = byText(meTab(), "系统设置");
        assertNotNull("no settings entry on the me tab", item);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
        SettingActivity settings = follow(main, SettingActivity.class);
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
    }

    @Test
    public void theSkillRowOpensThePlayersOfASkill() throws Exception {
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof RFindPlayFragment ? f.getView() : tab;
        }
        RecyclerView skills = tab.findViewById(R.id.rv_home_skill_tab);
        assertTrue(await(() -> skills.getChildCount() > 0));
        String name = texts(skills.getChildAt(0)).trim();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // a user's pause: the row's tap guard reads the uptime clock
        click(skills.getChildAt(0));
        VoiceSkillListActivity list = follow(main, VoiceSkillListActivity.class);
        assertEquals(name, list.getIntent().getStringExtra("skill_name"));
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
