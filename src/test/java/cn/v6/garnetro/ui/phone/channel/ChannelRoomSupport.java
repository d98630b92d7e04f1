package cn.v6.garnetro.ui.phone.channel;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.login.LoginTestSupport.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.dialog.GrabGiftDialog;
import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.ui.phone.me.activity.FavoriteRoomActivity;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Shared by the channel and room tests: into a room from the favourites list, the room's more menu, the texts on screen. */
public final class ChannelRoomSupport {

    private ChannelRoomSupport() {
    }

    /** The seeded person channel's owner, and the seeded channel that the host owns. */
    static final String CHIEF = "10031";
    static final String HOST = "10032";

    /** Signs uid in and opens the room of owner from the favourites list, as a user does; waits for its title. */
    static RadioActivity enter(String uid, String owner) throws Exception {
        signIn(uid);
        return open(uid, owner);
    }

    /** Opens the room of owner from the signed-in user's (uid) favourites list. */
    public static RadioActivity open(String uid, String owner) throws Exception {
        state().users.get(uid).collections.clear();
        state().users.get(uid).collections.add(owner);
        FavoriteRoomActivity list = Robolectric.buildActivity(FavoriteRoomActivity.class).setup().get();
        RecyclerView rooms = ((PullToRefreshRecyclerView) list.findViewById(R.id.voice_skill_refreshview)).getRefreshableView();
        assertTrue(await(() -> rooms.getChildCount() > 0));
        click(rooms.getChildAt(0));
        RadioActivity room = follow(list, RadioActivity.class);
        // a channel shows its title, a radio room its host's name
        String title = state().rooms.get(owner).tplType.startsWith("9") ? state().rooms.get(owner).title : state().users.get(owner).alias;
        assertTrue(await(() -> texts(room.getWindow().getDecorView()).contains(title)));
        // the room's socket has taken the user in (its role decides the room's menus and taps), and a running
        // grab-gift event has popped up over the room (else it could come up over a dialog that the test opens)
        assertTrue(await(() -> room.getAuthKeyBean().getAuthKey() != null));
        if ("1".equals(state().rooms.get(owner).grabEvent.get("state"))) {
            assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof GrabGiftDialog));
        }
        return room;
    }

    /** Taps the room's more button and the menu entry of that title. */
    static void more(RadioActivity room, String title) {
        click(room.findViewById(R.id.iv_radio_bottom_more));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (title.equals(item.getTitle().toString())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }


    /** The text view under root that shows exactly text. */
    static TextView label(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = label(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row on screen of a list that shows text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The texts of a list's rows as its adapter binds them (rows below the fold included). */
    static String rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            sb.append(texts(holder.itemView)).append("|");
        }
        return sb.toString();
    }
}
