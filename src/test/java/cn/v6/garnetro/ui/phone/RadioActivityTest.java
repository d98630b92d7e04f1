package cn.v6.garnetro.ui.phone;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.presenter.GiftConfigPresenter;
import cn.v6.garnetro.utils.ConfigUpdataDispatcher;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.ui.phone.me.activity.FavoriteRoomActivity;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** Job: the radio room — entered from a room list it shows the room; public chat, a mic seat and a gift from its own controls. */
@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    @After
    public void out() throws Exception {
        signOut();
        for (State.Seat seat : state().rooms.get("10002").seats) {
            if ("10001".equals(seat.uid)) {
                seat.uid = ""; // off the mic again for the next test
            }
        }
    }

    /** Signs in as the tester and taps the anchor's room in the favorite-room list; the room screen that starts. */
    private static RadioActivity enterTheAnchorsRoom() throws Exception {
        signIn("10001");
        state().users.get("10001").collections.add("10002");
        FavoriteRoomActivity list = Robolectric.buildActivity(FavoriteRoomActivity.class).setup().get();
        RecyclerView rooms = ((PullToRefreshRecyclerView) list.findViewById(R.id.voice_skill_refreshview)).getRefreshableView();
        assertTrue(await(() -> rooms.getChildCount() > 0));
        click(rooms.getChildAt(0));
        RadioActivity room = follow(list, RadioActivity.class);
        String host = state().users.get("10002").alias; // the room's name in its title bar is its host's
        assertTrue(await(() -> texts(room.getWindow().getDecorView()).contains(host)));
        return room;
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

    /** The texts of the rows the chat list draws. */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void aRoomTappedInAListOpensAndShowsItsName() throws Exception {
        enterTheAnchorsRoom();
    }

    @Test
    public void publicChatTypedInTheRoomShowsInItsChat() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        click(room.findViewById(R.id.iv_radio_bottom_public_chat));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_room_input)).setText("大家好呀");
        click(input.findViewById(R.id.tv_room_input_send));
        ListView chat = room.findViewById(R.id.lv_public_chat);
        assertTrue(await(() -> rows(chat).contains(state().users.get("10001").alias + "：大家好呀")));
    }

    @Test
    public void theCallButtonTakesAFreeMicSeat() throws Exception {
        RadioActivity room = enterTheAnchorsRoom();
        shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(room.findViewById(R.id.iv_radio_bottom_call));
        // the online mic list the room keeps from the socket's 905 answer
        assertTrue(await(() -> {
            if (room.micList == null) {
                return false; // the socket's first mic list has not come yet
            }
            for (RadioMICListBean.RadioMICContentBean seat : room.micList) {
                if ("10001".equals(seat.getUid()) && !"0".equals(seat.getSeat())) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void aGiftSentFromTheRoomCostsCoins() throws Exception {
        signIn("10001");
        // the gift table the home screen fetches at start (ChatMsgSocketTest)
        ConfigUpdataDispatcher.updateConfig();
        assertTrue(await(() -> "1".equals(new GiftConfigPresenter().getConfigVersion())));
        ReadGiftEngine.release();
        RadioActivity room = enterTheAnchorsRoom();
        long coins = state().users.get("10001").coin6;
        assertTrue(await(() -> room.micList != null && !room.micList.isEmpty())); // the anchor on the mic gets it
        click(room.findViewById(R.id.iv_radio_bottom_gift));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.bt_give_giftbox));
        assertTrue(await(() -> state().users.get("10001").coin6 < coins));
        // the app keeps the coins left that the socket reports back
        assertTrue(await(() -> String.valueOf(state().users.get("10001").coin6).equals(UserInfoUtils.getUserBean().getMoney())));
    }
}
