package cn.v6.garnetro.ui.phone;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.routers.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs: the anchor's live room opens by its router action, its start-live button starts a show on the back end, it asks for the anchor's red packets. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    @After
    public void out() {
        signOut();
    }

    /** The signed-in anchor's live room, as IntentUtils.gotoLiveRoom starts it. */
    private static LiveRoomActivity open() throws Exception {
        signIn("10002");
        Intent intent = new Intent(Routers.Action.ACTION_LIVE_ROOM_ACTIVITY);
        intent.putExtra("rid", "100002");
        intent.putExtra("ruid", "10002");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(LiveRoomActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
    }

    @Test
    public void theStartButtonStartsTheAnchorsShow() throws Exception {
        LiveRoomActivity room = open();
        // the device gives the camera preview its surface
        GLSurfaceView preview = room.findViewById(R.id.glsurface_view);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            if (c != preview) { // the preview itself draws with no renderer here
                c.surfaceCreated(preview.getHolder());
            }
        }
        click(room.findViewById(R.id.tv_play_live));
        assertTrue(await(() -> !state().rooms.get("10002").live.isEmpty()));
    }

    /** The live room asks for the anchor's red packets, which the back end starts to count from then. */
    @Test
    public void theRoomAsksForTheAnchorsRedPackets() throws Exception {
        state().users.get("10002").redSince = 0; // whichever test opened the room first
        open();
        assertTrue(await(() -> state().users.get("10002").redSince > 0));
    }
}
