/*
 * Plays one video in an Android screen through an IjkPlayerHandler, built either around an
 * IjkVideoView this activity adds itself or from the activity alone. The path, title and tag
 * travel as intent extras written by newIntent, and onCreate reads back only the path and the tag.
 * The handler must exist before playVideo and onStop use it, which is why onCreate creates it
 * first.
 */
package tv.danmaku.ijk.media.example.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.widget.media.IjkPlayerHandler;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class TestVideoActivity extends Activity {

    private ConstraintLayout rootLayout;
    private String videoPath;

    private IjkPlayerHandler playerHandler;

    /**
     * The extra keys here must match the ones onCreate reads; a null path makes the activity
     * finish right away.
     */
    public static Intent newIntent(Context context, String videoPath, String videoTitle, String tag) {
        Intent intent = new Intent(context, TestVideoActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("tag", tag);
        return intent;
    }

    public static void intentTo(Context context, String videoPath, String videoTitle, String tag) {
        context.startActivity(newIntent(context, videoPath, videoTitle, tag));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video);
        rootLayout = findViewById(R.id.root);
        videoPath = getIntent().getStringExtra("videoPath");


        // Only the tag "0" takes this branch, and null or any other tag builds the handler without
        // a view. Calling equals on the literal keeps a missing tag from throwing.
        if ("0".equals(getIntent().getStringExtra("tag"))) {
            final IjkVideoView view = new IjkVideoView(this);
            rootLayout.addView(view);
            playerHandler = new IjkPlayerHandler(view,this);

            // Once laid out, make the view a square as wide as the screen, pinned near the top
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The cast holds because the view was added to the ConstraintLayout root,
                    // which gives it this params type.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    // Both sides take the screen width, so a 1080-pixel-wide screen gives a 1080
                    // by 1080 view; a topToTop of 0 means the parent.
                    layoutParams.height = getResources().getDisplayMetrics().widthPixels;
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                    layoutParams.topToTop = 0;
                    layoutParams.topMargin = 200;
                    view.setLayoutParams(layoutParams);
                }
            });

        } else {
            playerHandler = new IjkPlayerHandler(this);
        }

        playVideo();
    }


    private void playVideo() {

        if (videoPath != null) {

            playerHandler.setVideoPath(videoPath, 1);

        } else {
            Log.e("TestVideoActivity", "Null Data Source\n");
            finish();
            return;
        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isFinishing is true when the screen closes through back or finish, and false when it is
        // only hidden.
        playerHandler.stop(isFinishing());
    }
}
