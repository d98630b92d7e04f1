/*
 * Drives the room chat socket against the session helpers' server in a Robolectric test: each test
 * signs a user in, opens a socket whose callbacks land in an Events recorder, then waits with
 * await until the recorder or the server state shows the result. join() blocks until the socket
 * reports its init, so every send happens on a socket that has already joined. Sockets are kept in
 * creation order, so sockets.get(1) is the second client joined, and leave() stops each one before
 * signing out.
 */
package cn.v6.garnetro.socket.chat;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import cn.v6.garnetro.StandInSession;
import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.UpdateCoinWealthBean;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.presenter.GiftConfigPresenter;
import cn.v6.garnetro.utils.ConfigUpdataDispatcher;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.bean.SendGiftBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job: radio room chat (socket) — public chat between two clients, gifts, a refused login. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgSocketTest {

    private static final String ROOM = "10002";
    /**
     * Every socket a test opens, so leave() can stop them all.
     */
    private final List<ChatMsgSocket> sockets = new ArrayList<>();

    static class Events implements ChatMsgSocketCallBack {
        /**
         * Copy-on-write lists let said() and the await lambdas iterate while a callback adds, with
         * no ConcurrentModificationException.
         */
        final List<AuthKeyBean> inits = new CopyOnWriteArrayList<>();
        final List<RoommsgBean> chat = new CopyOnWriteArrayList<>();
        final List<Gift> gifts = new CopyOnWriteArrayList<>();
        final List<UpdateCoinWealthBean> coins = new CopyOnWriteArrayList<>();

        @Override
        public void onSocketInit(AuthKeyBean authKeyBean) {
            inits.add(authKeyBean);
        }

        @Override
        public void onNotifyPublicDataSetChanged(RoommsgBean roommsgBean, boolean isRedPacket) {
            chat.add(roommsgBean);
        }

        @Override
        public void onReceiveGift(Gift gift) {
            gifts.add(gift);
        }

        @Override
        public void onUpdateCoinWealth(UpdateCoinWealthBean bean) {
            coins.add(bean);
        }
    }

    private Events join() throws Exception {
        final Events events = new Events();
        // RadioMsgSocket is stored as a ChatMsgSocket; the room id is also the anchor's uid here.
        sockets.add(new RadioMsgSocket(events, ROOM));
        // Waiting for onSocketInit means the socket has logged in before the test sends anything.
        assertTrue("joined the room", await(() -> !events.inits.isEmpty()));
        return events;
    }

    /**
     * Returns the first recorded chat line whose content equals text exactly, or null; text.equals
     * also copes with a line whose content is null.
     */
    private static RoommsgBean said(Events events, String text) {
        for (RoommsgBean m : events.chat) {
            if (text.equals(m.getContent())) {
                return m;
            }
        }
        return null;
    }

    @Before
    public void start() {
    }

    @After
    public void leave() {
        for (ChatMsgSocket s : sockets) {
            s.stopChatService();
        }
        signOut();
    }

    @Test
    public void publicChatReachesTheOtherClientAndGiftCostsCoins() throws Exception {
        signIn(ROOM);
        Events anchor = join();
        // Switching the session makes the next join() the second client, sockets.get(1).
        signIn("10001");
        // Read before any gift is sent, as the base for the coins - 200 checks below.
        long coins = state().users.get("10001").coin6;
        Events tester = join();

        sockets.get(1).sendChatMsg("大家好");
        assertTrue(await(() -> said(anchor, "大家好") != null));
        assertEquals("测试用户", said(anchor, "大家好").getFrom());
        assertEquals("10001", said(anchor, "大家好").getFid());

        // the gift table the home screen fetches at start (received gifts are looked up in it)
        ConfigUpdataDispatcher.updateConfig();
        // The config must have reached version 1 before the cached gift table is released, or the
        // later lookup could read the old one.
        assertTrue(await(() -> "1".equals(new GiftConfigPresenter().getConfigVersion())));
        ReadGiftEngine.release(); // the app start reads it afresh (AppInitializationUtils.init)
        SendGiftBean gift = new SendGiftBean();
        gift.setTid(ROOM);
        gift.setRid(ROOM);
        gift.setGiftId("3");
        gift.setNum(2);
        // Gift "3" times 2 costs 200 coins here, so a balance of 1000 becomes "800".
        sockets.get(1).sendGift(gift);
        assertTrue(await(() -> !tester.coins.isEmpty()));
        String left = String.valueOf(coins - 200);
        // The same remaining balance is checked in three places: the socket callback, the cached
        // user bean and the server's record.
        assertEquals(left, tester.coins.get(0).getCoin6());
        assertEquals(left, UserInfoUtils.getUserBean().getMoney());
        assertEquals(coins - 200, state().users.get("10001").coin6);
        assertTrue("gift broadcast", await(() -> !anchor.gifts.isEmpty()));
        assertEquals("3", anchor.gifts.get(0).getId());
    }

    @Test
    public void aGiftsMessageIsItsChatLine() throws Exception {
        signIn("10001");
        Events events = join();
        ConfigUpdataDispatcher.updateConfig();
        assertTrue(await(() -> "1".equals(new GiftConfigPresenter().getConfigVersion())));
        ReadGiftEngine.release();
        // The JSON goes straight into the socket's dispatch, not over the network; the gift's msg
        // is expected back as the chat line's content.
        sockets.get(0).dispatchSuccessMsgOnMain(new JSONObject().put("typeID", 201).put("tm", 1).put("fid", 10004)
                .put("frid", 10004).put("from", "夜猫DJ").put("tid", 10002).put("trid", 10002).put("to", "主播小美")
                .put("coin6Rank", "0").put("content", new JSONObject().put("item", 3).put("num", 1).put("msg", "生日快乐")), "");
        assertTrue(await(() -> said(events, "生日快乐") != null));
    }

    @Test
    public void aSystemNoticeWithAWealthLevelShowsInTheChat() throws Exception {
        signIn("10001");
        Events events = join();
        // said() compares exactly, so the markup must reach the chat as it was sent.
        String notice = "<span class='name'>夜猫DJ</span>升到了<img src='rich12'>";
        sockets.get(0).dispatchSuccessMsgOnMain(new JSONObject().put("typeID", 1028).put("tm", 1).put("fmt", 1)
                .put("msgtype", "1").put("content", notice), "");
        assertTrue(await(() -> said(events, notice) != null));
    }

    @Test
    public void loginWithABadEncpassIsRefused() throws Exception {
        signIn("10001");
        // Replaces the session token after sign-in, so the socket logs in with a value the server
        // does not know.
        Provider.writeEncpass("not-a-session");
        Events events = new Events();
        ChatMsgSocket socket = new ChatMsgSocket(events, ROOM);
        sockets.add(socket);
        // Waits until the TCP factory exists, so the next line can call isConnected on it without
        // a null.
        assertTrue(await(() -> socket.mChatService.getTcpFactory() != null));
        // With the shorter bound of 40, await must time out: neither an init callback nor a
        // connected factory may appear.
        assertFalse(await(() -> !events.inits.isEmpty() || socket.mChatService.getTcpFactory().isConnected(), 40));
    }
}
