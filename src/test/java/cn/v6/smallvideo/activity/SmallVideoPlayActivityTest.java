package cn.v6.smallvideo.activity;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.byText;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.LocalVideoActivity;
import cn.v6.garnetro.ui.phone.me.activity.MiniVideoActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.smallvideo.widget.AliyunPlayer;

import com.aliyun.demo.crop.AliyunVideoCrop;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import standin.server.State;

/** Jobs: a user's small videos, from their profile page: play, like, comment and reply in the comment panel, report; the owner deletes a comment, deletes and publishes. */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoPlayActivityTest {

    /**
     * Ends any session a test started with signIn, so the next test does not begin signed in as
     * that user.
     */
    @After
    public void out() {
        signOut();
    }

    /** The profile page of uid, opened by its router action as the app opens it, up to its resume: its window not shown yet. */
    private static ActivityController<NewMyPageActivity> opening(String uid) {
        Intent intent = new Intent(Routers.Action.ACTION_RADIO_RMY_PAGE);
        intent.putExtra("uid", uid);
        intent.putExtra("from", "1");
        // The lifecycle stops at resume and leaves visible() to profile, so a caller can first
        // wait for work that must finish before the first frame, as the first test waits for the
        // view pager's adapter.
        return Robolectric.buildActivity(NewMyPageActivity.class, intent).create().start().postCreate(null).resume();
    }

    /** The profile page of uid, shown. */
    private static NewMyPageActivity profile(String uid) throws Exception {
        return profile(opening(uid));
    }

    private static NewMyPageActivity profile(ActivityController<NewMyPageActivity> opening) throws Exception {
        // visible() attaches the window so its views can be laid out and get sizes, and
        // topActivityResumed(true) tells the page it is the top resumed activity.
        NewMyPageActivity page = opening.visible().topActivityResumed(true).get();
        // its pages (the video row among them) come with the profile's answer
        assertTrue(await(() -> page.findViewById(R.id.new_my_page_minivideo_recyclerview) != null));
        return page;
    }

    /** The first view of the type (with the text, if given) in the tree of root. */
    private static View view(View root, Class<?> type, String text) {
        // The search is depth-first, with the root checked before its children and children in
        // index order, so the first match in that order wins. With a text, only a TextView whose
        // whole text equals it matches.
        if (type.isInstance(root) && (text == null || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a leaf view skips the loop, and the
        // search gives null when nothing in the tree matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = view(((ViewGroup) root).getChildAt(i), type, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The device gives the player its drawing surface and plays the file the stand-in serves; the video's page shows its title. */
    private static void plays(SmallVideoPlayActivity play, State.Video video) throws Exception {
        // ShadowMediaPlayer needs media info for a data source before it can prepare it. This
        // registers the video's url as 30000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The TextureView is awaited rather than looked up once, since it need not exist yet when
        // the play screen is followed.
        assertTrue(await(() -> view(play.getWindow().getDecorView(), TextureView.class, null) != null));
        TextureView surface = (TextureView) view(play.getWindow().getDecorView(), TextureView.class, null);
        // The surface listener is called by hand with a fresh 320 by 480 SurfaceTexture, as the
        // device would call it once a surface exists.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 480);
        TextView title = play.findViewById(R.id.tv_title);
        assertTrue(await(() -> video.title.equals(title.getText().toString())));
    }

    /** The viewer writes text in the video's comment panel; the panel's list, once it shows the comment. */
    private static ListView comment(SmallVideoPlayActivity play, State.Video video, String text) throws Exception {
        // tv_comment opens the panel and tv_comment_input opens an input dialog. That dialog's
        // first EditText takes the text, and its send button is found by its label.
        click(play.findViewById(R.id.tv_comment));
        click(play.findViewById(R.id.tv_comment_input));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) view(input, EditText.class, null)).setText(text);
        click(view(input, TextView.class, "发送"));
        // The server must hold a comment on this video's vid with exactly this text before the
        // list is checked.
        assertTrue(await(() -> state().comments.stream().anyMatch(c -> c.target.equals(video.vid) && c.msg.equals(text))));
        // getRefreshableView gives the inner ListView of the pull-to-refresh wrapper, whose rows
        // are counted.
        ListView comments = ((PullToRefreshListView) play.findViewById(R.id.lv_comment)).getRefreshableView();
        // Exactly one row is awaited, so comment suits only a video whose panel was empty before;
        // an earlier comment would keep this check from passing.
        assertTrue(await(() -> comments.getChildCount() == 1));
        return comments;
    }

    @Test
    public void aVideoOnAProfilePlaysAndTakesALikeACommentAndAReport() throws Exception {
        // The video belongs to 10002 while 10001 signs in, so the viewer is not the owner here.
        State.Video video = state().addVideo("10002", "小美的舞蹈", "https://clips.service.example/standin/files/dance.mp4");
        signIn("10001");
        // her profile's answer is handled before the page draws its first frame
        ActivityController<NewMyPageActivity> opening = opening("10002");
        assertTrue(await(() -> opening.get().getViewPager().getAdapter() != null));
        NewMyPageActivity page = profile(opening);
        RecyclerView row = page.findViewById(R.id.new_my_page_minivideo_recyclerview);
        // The row fills only after the profile's answer, so its cells are awaited before the first
        // one is tapped.
        assertTrue(await(() -> row.getChildCount() > 0));
        assertTrue(row.getChildAt(0).getHeight() > 0); // a cell one can tap
        click(row.getChildAt(0));
        SmallVideoPlayActivity play = follow(page, SmallVideoPlayActivity.class);
        plays(play, video);

        click(play.findViewById(R.id.tv_praise));
        // A like is recorded as the viewer's uid in the video's zans.
        assertTrue(await(() -> video.zans.contains("10001")));

        // the comment panel lists the comment made there, and a reply to it goes to its writer
        ListView comments = comment(play, video, "跳得真好");
        View comment = comments.getChildAt(0);
        assertEquals("跳得真好", ((TextView) comment.findViewById(R.id.tv_reply_content)).getText().toString());
        // The reply button sits on the listed comment's row and opens its own input dialog, read
        // again through getLatestDialog.
        click(comment.findViewById(R.id.tv_reply));
        View reply = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) view(reply, EditText.class, null)).setText("谢谢");
        click(view(reply, TextView.class, "发送"));
        // The reply's tuid is 10001 because the comment it answers was written by the signed-in
        // viewer.
        assertTrue(await(() -> state().comments.stream().anyMatch(c -> c.msg.equals("谢谢") && c.tuid.equals("10001"))));
        assertTrue(await(() -> comments.getCount() == 2)); // the reply is listed too

        // The feedback size is taken first, so the new report is the entry at index reports.
        int reports = state().feedback.size();
        click(play.findViewById(R.id.tv_share));
        // tv_share opens a dialog holding tv_report. Tapping it brings up a dialog listing
        // reasons, and the first reason is sent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_report));
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertTrue(await(() -> reasons.getChildCount() > 0));
        click(reasons.getChildAt(0));
        assertTrue(await(() -> state().feedback.size() > reports));
        assertTrue(state().feedback.get(reports).contains("video " + video.vid));
    }

    /** The page is closed while its video waits its 300 ms to open: no player is set up after. */
    @Test
    public void aPageClosedBeforeItsVideoOpensSetsUpNoPlayer() throws Exception {
        State.Video video = state().addVideo("10002", "小美的舞蹈", "https://clips.service.example/standin/files/dance.mp4");
        // The play screen is opened straight from an intent that carries only the video's VID,
        // with nobody signed in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallVideoPlayActivity.class).putExtra(SmallVideoPlayActivity.VID, video.vid);
        ActivityController<SmallVideoPlayActivity> opening = Robolectric.buildActivity(SmallVideoPlayActivity.class, intent).setup();
        // player is kept in a local, so the same object can still be inspected after its activity
        // is destroyed.
        AliyunPlayer player = opening.get().player;
        assertTrue(await(() -> player.getFrontImageView().getVisibility() == View.VISIBLE)); // the address came: the cover is up
        // The activity is destroyed right after the cover shows, inside the 300 ms before the
        // video opens.
        opening.pause().stop().destroy();
        // Running the main looper for a full second covers that 300 ms wait, so any open still
        // queued would run now.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(view(player, TextureView.class, null));
    }

    @Test
    public void theOwnerDeletesAVideoFromTheListBehindTheProfileRow() throws Exception {
        State.Video video = state().addVideo("10004", "夜猫DJ的歌", "https://clips.service.example/standin/files/song.mp4");
        signIn("10004");
        NewMyPageActivity page = profile("10004");
        RecyclerView row = page.findViewById(R.id.new_my_page_minivideo_recyclerview);
        assertTrue(await(() -> row.getChildCount() == 2)); // the upload cell, then the video with "more"
        // The getlist calls already made are counted first, so the later check counts only the
        // list screen's own requests.
        int pages = Collections.frequency(StandInServer.shared().calls(), "c:minivideo-getlist.php");
        click(row.getChildAt(1));
        MiniVideoActivity list = follow(page, MiniVideoActivity.class);
        RecyclerView grid = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv)).getRefreshableView();
        assertTrue(await(() -> grid.getChildCount() == 1));
        // the short list asks for its next page at once; the user waits until its footer is gone
        assertTrue(await(() -> Collections.frequency(StandInServer.shared().calls(), "c:minivideo-getlist.php") == pages + 2));
        // The footer is the parent of the text view showing the loading label. It is looked up
        // once, and then its visibility is awaited.
        View loading = (View) view(list.getWindow().getDecorView(), TextView.class, "正在加载...").getParent();
        assertTrue(await(() -> loading.getVisibility() == View.GONE));
        // Tapping tv_title_edit_and_delete and then the cell's rl_click_wrap selects the video.
        // The same title button, once enabled again, sends the delete.
        click(list.findViewById(R.id.tv_title_edit_and_delete));
        click(grid.getChildAt(0).findViewById(R.id.rl_click_wrap));
        View delete = list.findViewById(R.id.tv_title_edit_and_delete);
        assertTrue(await(delete::isEnabled)); // the button takes taps again after its half second
        click(delete);
        assertTrue(await(() -> !state().videos.containsKey(video.vid)));
        assertTrue(await(() -> grid.getChildCount() == 0));
    }

    /** The video's owner, playing it from their list of videos, deletes a comment from its panel. */
    @Test
    public void theOwnerDeletesACommentFromThePanel() throws Exception {
        // Owner 10032 signs in and reaches the play screen through the list behind the profile
        // row, not from the row itself.
        State.Video video = state().addVideo("10032", "二当家的歌", "https://clips.service.example/standin/files/song.mp4");
        signIn("10032");
        NewMyPageActivity page = profile("10032");
        RecyclerView row = page.findViewById(R.id.new_my_page_minivideo_recyclerview);
        assertTrue(await(() -> row.getChildCount() == 2));
        click(row.getChildAt(1));
        MiniVideoActivity list = follow(page, MiniVideoActivity.class);
        RecyclerView grid = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv)).getRefreshableView();
        assertTrue(await(() -> grid.getChildCount() == 1));
        click(grid.getChildAt(0).findViewById(R.id.card_view));
        SmallVideoPlayActivity play = follow(list, SmallVideoPlayActivity.class);
        plays(play, video);
        ListView comments = comment(play, video, "下周再唱");
        // The first row's tv_delete asks for confirmation in a dialog, whose button is found by
        // its label.
        click(comments.getChildAt(0).findViewById(R.id.tv_delete));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // No comment may remain on this vid, which covers the one comment made above.
        assertTrue(await(() -> state().comments.stream().noneMatch(c -> c.target.equals(video.vid))));
        assertTrue(await(() -> comments.getCount() == 0));
    }

    /** The phone's media library: it holds one 12 s video. */
    public static class MediaLibrary extends ContentProvider {
        /**
         * This holds the path of the one video. The test sets it before registering the provider,
         * and it is static because Robolectric constructs the provider itself.
         */
        static String video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Whatever the uri, projection, selection or order, each call gives a fresh cursor
            // with one row: id 1, the path in video, a duration of 12000 ms as text, and type
            // video/mp4.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.MIME_TYPE});
            c.addRow(new Object[]{1, video, "12000", "video/mp4"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert stores nothing and gives null; delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aVideoPickedFromThePhoneIsPublished() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "holiday.mp4");
        // A small file is written under the app's files dir, so the path the library hands out
        // exists on disk.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        MediaLibrary.video = file.getPath();
        // Registering the provider under MediaStore.AUTHORITY sends the app's queries on media
        // store uris to MediaLibrary.
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        // Both storage permissions are granted up front, so the picker's permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("10001");
        NewMyPageActivity page = profile("10001");
        RecyclerView row = page.findViewById(R.id.new_my_page_minivideo_recyclerview);
        assertTrue(await(() -> row.getChildCount() == 1)); // no video yet: the upload cell
        click(row.getChildAt(0));
        LocalVideoActivity local = follow(page, LocalVideoActivity.class);
        RecyclerView videos = local.findViewById(R.id.recycler_view);
        assertTrue(await(() -> videos.getChildCount() == 1));
        click(videos.getChildAt(0).findViewById(R.id.image));
        // The crop screen is the stub that returns the picked path unchanged as crop_path and
        // finishes at once.
        AliyunVideoCrop crop = follow(local, AliyunVideoCrop.class);
        // The crop's result code and intent are handed to local by hand through receiveResult,
        // which calls its onActivityResult for the request that started crop.
        shadowOf(local).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        VideoPublishActivity publish = follow(local, VideoPublishActivity.class);
        ((EditText) publish.findViewById(R.id.et_video_publish_title)).setText("假日");
        click(publish.findViewById(R.id.tv_video_publish_submit));
        // Publishing is checked on the server, as a video by 10001 with the typed title.
        assertTrue(await(() -> state().videos.values().stream().anyMatch(v -> "10001".equals(v.uid) && "假日".equals(v.title))));
        assertTrue(await(publish::isFinishing));
    }
}
