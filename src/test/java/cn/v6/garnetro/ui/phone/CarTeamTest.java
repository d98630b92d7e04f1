package cn.v6.garnetro.ui.phone;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import cn.v6.garnetro.R;
import cn.v6.garnetro.dialog.CreateCarTeamDialog;
import cn.v6.garnetro.dialog.GroupCarListDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/**
 * Job: a car team is created in a room with the name typed in the room's create dialog (the group chat's car list
 * opens the room for that with roomFrom 5), posted to v2-party-addParty.
 */
@RunWith(RobolectricTestRunner.class)
public class CarTeamTest {

    @After
    public void out() {
        signOut();
    }

    @Test
    public void aCarTeamIsCreatedInTheRoomWithTheTypedName() throws Exception {
        signIn("10002");
        State.Group fans = null;
        for (State.Group g : state().groups.values()) {
            fans = "10002".equals(g.owner) ? g : fans;
        }
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GroupCarListDialog cars = new GroupCarListDialog(chat, fans.gid, "10002");
        cars.show();
        click(cars.findViewById(R.id.tv_create_btn));
        assertTrue(await(() -> shadowOf(chat).peekNextStartedActivity() != null));
        RadioActivity room = follow(chat, RadioActivity.class);
        assertTrue(await(() -> createDialog() != null)); // the room's own tips dialog may come after it
        Dialog create = createDialog();
        ((EditText) create.findViewById(R.id.et_text)).setText("今晚上分车队");
        click(create.findViewById(R.id.iv_create_btn));
        assertTrue(await(() -> "今晚上分车队".equals(state().users.get("10002").party.get("title"))));
        assertEquals("今晚上分车队", state().rooms.get("10002").title);
        assertEquals("10002", room.getIntent().getStringExtra("ruid"));
    }

    private static Dialog createDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CreateCarTeamDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }
}
