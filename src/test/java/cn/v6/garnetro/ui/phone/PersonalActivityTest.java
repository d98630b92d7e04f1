package cn.v6.garnetro.ui.phone;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.byText;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.smallvideo.activity.SmallVideoPlayActivityTest;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Jobs: a user's page (as the IM friend settings open it) lists their small videos and their blog, opens their fans ranking; a post is replied to and reposted; a post with a picture from the album is written; the writer deletes a post. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @After
    public void out() {
        // Signs out after each test, so no session carries into the next one.
        signOut();
    }

    /**
     * Builds the page as the IM friend settings start it: extra tag is -1 and uid names the user
     * shown.
     */
    private static PersonalActivity page(String uid) {
        Intent intent = new Intent();
        intent.putExtra("tag", -1);
        intent.putExtra("uid", uid);
        return Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
    }

    @Test
    public void theVideoTabListsTheUsersVideos() throws Exception {
        // The video is added before the page is built, so the page's first load includes it.
        state().addVideo("10002", "小美的歌", "https://clips.service.example/standin/files/song.mp4");
        signIn("10001");
        PersonalActivity page = page("10002");
        // Fragment 0 is the video tab.
        View tab = page.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView grid = ((PullToRefreshRecyclerView) tab.findViewById(R.id.refreshView)).getRefreshableView();
        assertTrue(await(() -> grid.getChildCount() == 1));
        assertTrue(((TextView) grid.getChildAt(0).findViewById(R.id.tv_small_video_title)).getText().toString().equals("小美的歌"));
        // The tab's rl_login view is GONE while a user is signed in.
        assertTrue(tab.findViewById(R.id.rl_login).getVisibility() == View.GONE);
    }

    @Test
    public void theFansButtonOpensTheUsersFansRanking() throws Exception {
        signIn("10001");
        PersonalActivity page = page("10002");
        // Waits for the nickname, so the page has loaded before the fans button is tapped.
        assertTrue(await(() -> "主播小美".equals(((TextView) page.findViewById(R.id.tv_nick_name)).getText().toString())));
        click(page.findViewById(R.id.iv_fans_ranking));
        FansRankingActivity ranking = follow(page, FansRankingActivity.class);
        ListView fans = ranking.findViewById(R.id.lv_fans_rank);
        // Two fans are listed, with 测试用户 in the first row.
        assertTrue(await(() -> fans.getChildCount() == 2));
        assertTrue(((TextView) fans.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().equals("测试用户"));
    }

    /** anchor's room has two givers: the bigger one, tester, takes the first of the three fan slots. */
    @Test
    public void theTopFanIsShownInTheFirstSlot() throws Exception {
        signIn("10001");
        PersonalActivity page = page("10002");
        assertTrue(await(() -> "主播小美".equals(((TextView) page.findViewById(R.id.tv_nick_name)).getText().toString())));
        // hasController is true only once an image request was set on the view, so a slot left
        // empty fails with the given message.
        assertTrue("the first fan slot is empty", ((SimpleDraweeView) page.findViewById(R.id.iv_rank_first)).hasController());
    }

    @Test
    public void aPostInTheBlogIsRepliedToAndReposted() throws Exception {
        // addPost returns the post's id, which later serves as a comment's target and as a
        // repost's mid.
        String post = state().addPost("10002", "今晚八点开播", "", "");
        signIn("10001");
        PersonalActivity page = page("10002");
        ListView posts = blog(page);
        assertTrue(await(() -> posts.getChildCount() == 1));
        assertTrue(((TextView) posts.getChildAt(0).findViewById(R.id.msg_text_v6)).getText().toString().contains("今晚八点开播"));

        // The comment frame of a row opens ReplyActivity for that post.
        click(posts.getChildAt(0).findViewById(R.id.msg_comment_frame));
        ReplyActivity reply = follow(page, ReplyActivity.class);
        ((EditText) reply.findViewById(R.id.reply_input)).setText("一定来");
        click(reply.findViewById(R.id.sendReply));
        // The reply is stored with the post's id as its target.
        assertTrue(await(() -> state().comments.stream().anyMatch(c -> c.target.equals(post) && c.msg.equals("一定来"))));

        click(posts.getChildAt(0).findViewById(R.id.msg_retransmit_frame));
        RetransmitActivitiy repost = follow(page, RetransmitActivitiy.class);
        ((EditText) repost.findViewById(R.id.et_retransmit)).setText("大家快来");
        click(repost.findViewById(R.id.titlebar_right));
        assertTrue(await(() -> {
            // A repost is a new post by 10001 whose mid holds the original post's id.
            for (Map<String, String> p : state().posts.values()) {
                if (post.equals(p.get("mid")) && "10001".equals(p.get("uid"))) {
                    return true;
                }
            }
            return false;
        }));
        // The repost screen closes once sent.
        assertTrue(await(repost::isFinishing));
    }

    /** The blog tab's list of the user's page. */
    private static ListView blog(PersonalActivity page) {
        ((android.support.v4.view.ViewPager) page.findViewById(R.id.vp_content)).setCurrentItem(1);
        // Fragment 1 is the blog tab; setCurrentItem(1) runs first so that the tab's view exists.
        return page.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.mListView);
    }

    /** The phone's media library: it holds one photo. */
    public static class Photos extends SmallVideoPlayActivityTest.MediaLibrary {
        /**
         * Static, because Robolectric creates the provider instance itself; writing() sets the
         * path before registering it.
         */
        static String photo;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes whatever columns the caller asks for, but the row holds five values
            // in a fixed order: id 1, path, file size, "1", "Camera". A query that asks for a
            // different number of columns makes addRow throw.
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{1, photo, new File(photo).length(), "1", "Camera"});
            return c;
        }
    }

    /** A 64×64 photo in the app's files. */
    private static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 64×64 bitmap saved as JPEG at quality 90 gives a real, non-empty file, whose
            // length the media query reports.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** 10001's writing screen, as the blog's write button starts it, with the text typed; the album holds the photo. */
    private static ActivityController<SendMBlogActivity> writing(File albumPhoto, String text) throws Exception {
        // Set before the provider is registered, so the first query already sees the path.
        Photos.photo = albumPhoto.getPath();
        // Registers Photos under the MediaStore authority, so the album's media queries reach it.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        signIn("10001");
        // The controller is returned instead of the activity, so tests can deliver new intents and
        // drive pause and resume.
        ActivityController<SendMBlogActivity> writing = Robolectric.buildActivity(SendMBlogActivity.class).setup();
        ((EditText) writing.get().findViewById(R.id.et_putin_sendmblog)).setText(text);
        return writing;
    }

    /** The album's one picture picked from the writing screen: the intent that the album hands it back with. */
    private static Intent pickedFromTheAlbum(SendMBlogActivity write) throws Exception {
        // The photo button offers camera and gallery; the gallery choice starts AlbumActivity.
        click(write.findViewById(R.id.iv_photo_sendmblog));
        click(write.findViewById(R.id.tv_fromGallery));
        AlbumActivity album = follow(write, AlbumActivity.class);
        GridView grid = album.findViewById(R.id.myGrid);
        // The album shows exactly the one photo the provider returns.
        assertTrue(await(() -> grid.getChildCount() == 1));
        // The toggle selects the picture and the OK button confirms the selection.
        click(grid.getChildAt(0).findViewById(R.id.toggle_button));
        click(album.findViewById(R.id.ok_button));
        // The album hands the choice back by starting an activity; the intent is returned here and
        // not delivered, so callers decide how to deliver it.
        return shadowOf(album).getNextStartedActivity();
    }

    @Test
    public void aPostWithAPictureFromTheAlbumIsStoredAndShownWithIt() throws Exception {
        ActivityController<SendMBlogActivity> writing = writing(photo("sea.jpg"), "海边");
        SendMBlogActivity write = writing.get();
        // the album's pictures go to the writing screen that is open, by its launch mode
        Intent picked = pickedFromTheAlbum(write);
        ActivityInfo target = write.getPackageManager().resolveActivity(picked, 0).activityInfo;
        assertEquals(SendMBlogActivity.class.getName(), target.name);
        // The writing screen's launch mode is singleTask, so the picked intent goes to the open
        // instance as a new intent instead of starting another screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.launchMode);
        // Delivers the picked intent to the open writing screen, as Android would for singleTask.
        writing.newIntent(picked);
        // The title bar's right frame sends the post.
        click(write.getTitleBarRightFrame());
        // A non-empty src means the post was stored with its picture.
        assertTrue(await(() -> state().posts.values().stream().anyMatch(p -> "10001".equals(p.get("uid"))
                && "海边".equals(p.get("msg")) && !p.get("src").isEmpty())));

        // Opens the writer's own page, whose blog tab loads the new post.
        ListView posts = blog(page("10001"));
        assertTrue(await(() -> posts.getChildCount() > 0)); // newest first
        assertTrue(((TextView) posts.getChildAt(0).findViewById(R.id.msg_text_v6)).getText().toString().contains("海边"));
        // The post's row shows its picture.
        assertEquals(View.VISIBLE, posts.getChildAt(0).findViewById(R.id.msg_img).getVisibility());
    }

    @Test
    public void anAlbumPictureThatReplacedACameraOneIsKeptWhenThePostIsDropped() throws Exception {
        File photo = photo("lake.jpg");
        // shot stands for the camera picture and photo for the album one.
        File shot = photo("shot.jpg");
        ActivityController<SendMBlogActivity> writing = writing(photo, "湖边");
        SendMBlogActivity write = writing.get();
        // a picture taken with the camera
        shadowOf(write.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(write.findViewById(R.id.iv_photo_sendmblog));
        click(write.findViewById(R.id.tv_fromCamera));
        // The camera choice starts ShowPhotoActivity for a result.
        ShadowActivity.IntentForResult camera = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(ShowPhotoActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The screen is paused, given the result with picPath set to shot, then resumed, matching
        // the lifecycle around a returned result.
        writing.pause();
        shadowOf(write).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("picPath", shot.getPath()));
        writing.resume();
        // removed in its preview, then one picked from the album instead
        click(write.findViewById(R.id.iv_photo_sendmblog));
        // With a picture set, the photo button opens the picture's preview.
        PhotoConfirmActivity preview = follow(write, PhotoConfirmActivity.class);
        click(preview.findViewById(R.id.iv_delete));
        // Deleting in the preview starts an intent back to the writing screen; it is delivered as
        // a new intent, as singleTask would.
        writing.newIntent(shadowOf(preview).getNextStartedActivity());
        // The album's picture then replaces the camera one.
        writing.newIntent(pickedFromTheAlbum(write));
        // the post is dropped without a draft
        write.onBackPressed();
        // The not-save choice in the dialog drops the post with no draft kept.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_save));
        assertTrue(write.isFinishing());
        // The screen goes through pause, stop and destroy, so its teardown has run before the
        // album photo is checked.
        writing.pause().stop().destroy();
        assertTrue(photo.exists());
    }

    @Test
    public void theAlbumsFolderPageOpenedWithoutItsFoldersCloses() throws Exception {
        // Started with no extras, the folder page finishes at once.
        assertTrue(Robolectric.buildActivity(MobileGalleryDirActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theAlbumsPreviewOpenedWithoutPicturesCloses() throws Exception {
        // Started with no extras, the preview finishes at once.
        assertTrue(Robolectric.buildActivity(MobileGalleryPreviewActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theWriterDeletesAPostFromItsMenu() throws Exception {
        // The post belongs to the signed-in user, so the post's menu offers delete.
        String post = state().addPost("10004", "明天休息", "", "");
        signIn("10004");
        ListView posts = blog(page("10004"));
        assertTrue(await(() -> posts.getChildCount() == 1));
        // The operation button opens a dialog with the post's actions.
        click(posts.getChildAt(0).findViewById(R.id.msg_operation));
        View delete = byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // A width above zero shows the delete item was laid out in the dialog.
        assertTrue(delete.getWidth() > 0);
        click(delete);
        // A second dialog asks to confirm the delete.
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(await(() -> !state().posts.containsKey(post)));
        // The post leaves the server state and then the list.
        assertTrue(await(() -> posts.getChildCount() == 0));
    }
}
