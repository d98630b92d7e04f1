package cn.v6.garnetro.ui.phone;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.byText;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.phone.H5GameDialog;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs: a party is created from the open-game list (OpenGameActivity's 创建战队, CreatPartDialog) and its room opens;
 * the game center (GameCenterActivity) lists the room games and the app games; an app game's gold is bought with coins
 * on a server picked from its list (GameExchangeActivity). Nothing in the app starts these three screens yet, so they
 * are started as their own code would be.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PartyAndGamesTest {

    @After
    public void out() {
        // Signs out after each test, so each test starts without a session.
        signOut();
    }

    @Test
    public void aPartyCreatedFromTheOpenGameListOpensItsRoomAndIsListed() throws Exception {
        signIn("10001");
        OpenGameActivity games = Robolectric.buildActivity(OpenGameActivity.class).setup().get();
        // The title bar's right text opens the party creation dialog, which then becomes the
        // latest dialog shown.
        click(games.findViewById(R.id.tv_open_game_right));
        Dialog create = ShadowDialog.getLatestDialog();
        RecyclerView themes = create.findViewById(R.id.theme_recyclerview);
        // The theme list fills asynchronously; creating before it has items would run without any
        // theme loaded.
        assertTrue(await(() -> themes.getAdapter().getItemCount() > 0));
        ((EditText) create.findViewById(R.id.edittext_room_title)).setText("周末开黑");
        click(create.findViewById(R.id.tv_create_btn));
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        assertTrue(await(() -> shadowOf(games).peekNextStartedActivity() != null));
        Intent room = shadowOf(games).getNextStartedActivity();
        // Resolving through the package manager gives the target class whether the intent names it
        // or only describes it.
        assertEquals(RadioActivity.class.getName(), games.getPackageManager().resolveActivity(room, 0).activityInfo.name);
        // The room started is the signed-in user's own.
        assertEquals("10001", room.getStringExtra("ruid"));
        assertEquals("周末开黑", state().rooms.get("10001").title);
        // The server also keeps a record in cars owned by 10001 with the party's title.
        assertTrue(state().cars.values().stream().anyMatch(c -> "10001".equals(c.owner) && "周末开黑".equals(c.title)));

        // A new open-game screen loads the list again from the server, which now includes the
        // party.
        OpenGameActivity again = Robolectric.buildActivity(OpenGameActivity.class).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) again.findViewById(R.id.open_game_PullToRefreshRecyclerView)).getRefreshableView();
        assertTrue(await(() -> texts(list).contains("周末开黑")));
    }

    /** The game center of a signed-in user: its list of games. */
    private static View gameCenterList() throws Exception {
        // Signs in before the game center is built, so it loads the list as user 10001.
        signIn("10001");
        GameCenterActivity center = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
        return center.findViewById(R.id.lv_sticky_game_center);
    }

    @Test
    public void theGameCenterListsTheGames() throws Exception {
        View list = gameCenterList();
        // Both the room games and the app games show in the same list.
        assertTrue(await(() -> texts(list).contains("猜歌王") && texts(list).contains("幸运转盘") && texts(list).contains("星际战场")));
    }

    @Test
    public void anH5GameTappedInTheGameCenterOpensItsPage() throws Exception {
        View list = gameCenterList();
        assertTrue(await(() -> byText(list, "猜歌王") != null));
        View row = byText(list, "猜歌王");
        // The name's text view is nested inside its row, so the loop climbs parents until it
        // reaches the view that carries the click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        Dialog game = ShadowDialog.getLatestDialog();
        assertTrue(game instanceof H5GameDialog && game.isShowing());
        WebView page = game.findViewById(R.id.web_view_h5_game);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/standin/game/1"));
    }

    @Test
    public void gameGoldIsExchangedForCoinsOnAServerPickedFromTheList() throws Exception {
        signIn("10001");
        // Reads the coin balance first, so the cost can be checked as a difference.
        long coins = state().users.get("10001").coin6;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GameExchangeActivity.class).putExtra("gid", "3");
        GameExchangeActivity exchange = Robolectric.buildActivity(GameExchangeActivity.class, start).setup().get();
        ListView amounts = exchange.findViewById(R.id.listView);
        assertTrue(await(() -> amounts.getChildCount() == 3)); // 10, 50 and 100 钻石
        click(exchange.findViewById(R.id.tv_select_sid));
        // The server picker is a popup window whose content is a ListView.
        ListView servers = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // texts gives each item's text followed by a newline, so this means exactly two servers,
        // in this order.
        assertTrue(await(() -> "一区\n二区\n".equals(texts(servers))));
        // Position 1 picks the second server, which the label then shows.
        servers.performItemClick(servers.getChildAt(1), 1, 1);
        assertEquals("选择游戏分区： 二区", ((TextView) exchange.findViewById(R.id.tv_select_sid)).getText().toString());
        // The first amount row is the 10-diamond one.
        click(amounts.getChildAt(0).findViewById(R.id.tv_exchange_btn));
        // Game 3's gold for this user becomes 10 on the server.
        assertTrue(await(() -> Long.valueOf(10).equals(state().users.get("10001").gameGold.get("3"))));
        // The 10 cost 100 coins, e.g. a balance of 1000 drops to 900.
        assertEquals(coins - 100, state().users.get("10001").coin6);
        TextView balance = exchange.findViewById(R.id.current_coin6);
        // The balance shown on screen catches up with the server's balance after the exchange.
        assertTrue(await(() -> String.valueOf(coins - 100).equals(balance.getText().toString())));
    }
}
