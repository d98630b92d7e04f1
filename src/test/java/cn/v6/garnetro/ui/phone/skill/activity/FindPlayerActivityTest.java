/*
 * Covers the order-dispatch flow end to end against the state returned by state(). The first test
 * seeds a skill offer and a room setting, then works as the room's host (10002). It opens the room
 * from home, dispatches an order through FindPlayerActivity and hands the result back to the room.
 * It then signs in as the player (10001), who grabs the order in the receive-order center and is
 * taken to the host's room. The second test checks the result the center returns when the user
 * backs out of it.
 */
package cn.v6.garnetro.ui.phone.skill.activity;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.offerSkill;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.byText;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.OpenAppFromH5Bean;
import cn.v6.garnetro.netease.Preferences;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.ReceiveOrderCenterActivity;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.State;

/**
 * Job: the host of a room that dispatches orders taps 派单 (FindPlayerActivity): the order is created and a player
 * who offers the skill grabs it in the receive-order center, which takes the player to that room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FindPlayerActivityTest {

    @After
    public void out() {
        // Signs out after each test, so the next test starts with no user signed in.
        signOut();
    }

    @Test
    public void anOrderDispatchedInARoomIsGrabbedByAPlayer() throws Exception {
        // 10001 offers the first skill (its H5 page is the app's way to add one); the anchor's room dispatches orders.
        offerSkill("10001", "1", "10");
        state().rooms.get("10002").voiceTemplate = "4";

        signIn("10002");
        // The account and token are saved to Preferences here, since this test signs in without
        // going through the login screen.
        Preferences.saveUserAccount("10002"); // the IM account a finished login leaves (RConversationActivityTest)
        Preferences.saveUserToken("token");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RMainActivity.class)
                .putExtra(OpenAppFromH5Bean.class.getSimpleName(), (OpenAppFromH5Bean) null);
        RMainActivity home = Robolectric.buildActivity(RMainActivity.class, start).setup().get();
        // the skills of find-a-player, fetched once the home screen has the signed-in user
        assertTrue(await(() -> !TextUtils.isEmpty((String) SharedPreferencesUtils.get("sp_play_type_list", ""))));
        assertTrue(await(() -> byText(home.findViewById(R.id.viewpager), "小美的电台") != null));
        View item = byText(home.findViewById(R.id.viewpager), "小美的电台");
        // Climbs from the text view to the nearest ancestor with a click listener, since the
        // room's title text itself may not take the tap.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        // Drains the intents started earlier, so the peek below can only see the room the tap
        // opens.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home screen starts by itself
        }
        click(item);
        assertTrue(await(() -> shadowOf(home).peekNextStartedActivity() != null));
        RadioActivity room = follow(home, RadioActivity.class);
        View dispatch = room.findViewById(R.id.tv_voice_bottom_send_order);
        assertTrue(await(dispatch::isShown));

        click(dispatch);
        // The intent is kept before follow runs, so receiveResult can later match the result to
        // this request.
        Intent find = shadowOf(room).peekNextStartedActivity();
        FindPlayerActivity player = follow(room, FindPlayerActivity.class);
        assertEquals("数量/小时", ((TextView) player.findViewById(R.id.tv_unit)).getText().toString());
        View go = player.findViewById(R.id.tv_search_go_btn);
        assertTrue(await(go::isShown));
        click(go);
        // A successful dispatch finishes the screen, which is what the await waits for.
        assertTrue(await(player::isFinishing));
        assertEquals("派单成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver results on its own; receiveResult passes the player's
        // result code and intent to the room's onActivityResult, after which the button reads
        // "结束派单".
        shadowOf(room).receiveResult(find, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertEquals("结束派单", ((TextView) dispatch).getText().toString());
        State.Order order = null;
        for (State.Order o : state().orders.values()) {
            // Keeps the last order of kind "dispatch" in map order; if there is none, order stays
            // null.
            order = "dispatch".equals(o.kind) ? o : order;
        }
        assertEquals("10002", order.uid);
        assertEquals("10002", order.fields.get("rid"));

        signIn("10001");
        ReceiveOrderCenterActivity center = Robolectric.buildActivity(ReceiveOrderCenterActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) center.findViewById(R.id.rv_order_center)).getRefreshableView();
        assertTrue(await(() -> list.getChildCount() > 0));
        // its row: when and where it was placed
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.time * 1000)),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_time)).getText().toString());
        assertEquals("房间派单", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_type)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.tv_start_order));
        String id = order.orderId;
        // Grabbing adds the player's uid to the order's "grabbed" field.
        assertTrue(await(() -> state().orders.get(id).fields.get("grabbed").contains("10001")));
        assertTrue(await(() -> shadowOf(center).peekNextStartedActivity() != null));
        // The room opened for the player is the host's, which is shown by "ruid" being 10002.
        assertEquals("10002", follow(center, RadioActivity.class).getIntent().getStringExtra("ruid"));
    }

    @Test
    public void backFromTheReceiveOrderCenterHandsTheHomeItsLastId() throws Exception {
        signIn("10001");
        ReceiveOrderCenterActivity center = Robolectric.buildActivity(ReceiveOrderCenterActivity.class).setup().get();
        View loading = center.findViewById(R.id.pb_loading_receive_order);
        // Backing out only after the first page has loaded gives the center a last id to return.
        assertTrue(await(() -> loading.getVisibility() == View.GONE)); // the first page has come
        click(center.findViewById(R.id.rl_common_trans_back));
        assertTrue(center.isFinishing());
        // what the home screen's onActivityResult receives when the screen finishes
        assertEquals(1002, shadowOf(center).getResultCode());
        assertNotNull(shadowOf(center).getResultIntent().getStringExtra("lastId"));
    }
}
