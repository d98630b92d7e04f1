package cn.v6.smallvideo.activity;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.routers.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.server.State;

/** Jobs: a user's small videos, from their profile page: play, like, comment, report; the owner deletes and publishes. */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoPlayActivityTest {

    @After
    public void out() {
        signOut();
    }

    /** The profile page of uid, opened by its router action as the app opens it. */
    private static NewMyPageActivity profile(String uid) {
        Intent intent = new Intent(Routers.Action.ACTION_RADIO_RMY_PAGE);
        intent.putExtra("uid", uid);
        intent.putExtra("from", "1");
        return Robolectric.buildActivity(NewMyPageActivity.class, intent).setup().get();
    }

    /** The first view of the type (with the text, if given) in the tree of root. */
    private static View view(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = view(((ViewGroup) root).getChildAt(i), type, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void aVideoOnAProfilePlaysAndTakesALikeACommentAndAReport() throws Exception {
        State.Video video = state().addVideo("10002", "小美的舞蹈", "https://clips.service.example/standin/files/dance.mp4");
        signIn("10001");
        NewMyPageActivity page = profile("10002");
        RecyclerView row = page.findViewById(R.id.new_my_page_minivideo_recyclerview);
        assertTrue(await(() -> row.getChildCount() > 0));
        click(row.getChildAt(0));
        SmallVideoPlayActivity play = follow(page, SmallVideoPlayActivity.class);
        // the device gives the player its drawing surface and plays the file the stand-in serves
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        assertTrue(await(() -> view(play.getWindow().getDecorView(), TextureView.class, null) != null));
        TextureView surface = (TextureView) view(play.getWindow().getDecorView(), TextureView.class, null);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 480);
        TextView title = play.findViewById(R.id.tv_title);
        assertTrue(await(() -> "小美的舞蹈".equals(title.getText().toString())));

        click(play.findViewById(R.id.tv_praise));
        assertTrue(await(() -> video.zans.contains("10001")));

        click(play.findViewById(R.id.tv_comment));
        click(play.findViewById(R.id.tv_comment_input));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) view(input, EditText.class, null)).setText("跳得真好");
        click(view(input, TextView.class, "发送"));
        assertTrue(await(() -> state().comments.stream().anyMatch(c -> c.target.equals(video.vid) && c.msg.equals("跳得真好"))));

        int reports = state().feedback.size();
        click(play.findViewById(R.id.tv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_report));
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertTrue(await(() -> reasons.getChildCount() > 0));
        click(reasons.getChildAt(0));
        assertTrue(await(() -> state().feedback.size() > reports));
        assertTrue(state().feedback.get(reports).contains("video " + video.vid));
    }
}
