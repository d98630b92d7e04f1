/*
 * Builds a test screen in code and wires its start and stop buttons to a V6PublisherContext. Each
 * SDK callback becomes a line in a scrolling log. The host comes from the launching intent. Start
 * packs it, with the render view's current size, into a connect parameter and logs what startVideo
 * returns; stop calls stopVideo and swaps the buttons back. The static accessors let other classes
 * in the package read and set the audio feeding flag, the audio thread and the publisher.
 */
package com.garnetro.v6stream;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Test screen of the stream SDK's publisher: start and stop a push to the host given in the
 * "host" extra, with the SDK log and the network figures. The push itself is native code
 * (libv6stream), which is not part of this build, so starting reports the SDK's failure code.
 */
public class PublisherRActivity extends Activity implements V6StreamCallback {

    static final String TAG = "PublisherRActivity";

    final List<String> mLogList = new ArrayList<>();
    ArrayAdapter<String> mLogViewAdapter;
    ListView mLogView;
    boolean mAutoScroll = true;
    final Handler mUIHandler = new Handler(Looper.getMainLooper());
    Button mStartButton;
    Button mStopButton;
    NativeManager mNativeManager;
    PingTestManager mPingTestManager;
    TextView mUpBitrate;
    TextView mUpIp;
    TextView mUpLoss;
    TextView mUpRtt;
    TextView mUpRttVar;
    TextView mUpload;
    TextView mDownload;
    TextView mAudioMiss;
    TextView mVideoMiss;
    TextView mTextViewFps;
    TextView mPingResult;

    private V6PublisherContext publisher;
    private volatile boolean feedingAudio;
    private Thread audioThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mStartButton = new Button(this);
        mStartButton.setText("start");
        mStopButton = new Button(this);
        mStopButton.setText("stop");
        mStopButton.setEnabled(false);
        root.addView(mStartButton);
        root.addView(mStopButton);
        mUpIp = addStatus(root);
        mUpBitrate = addStatus(root);
        mUpLoss = addStatus(root);
        mUpRtt = addStatus(root);
        mUpRttVar = addStatus(root);
        mUpload = addStatus(root);
        mDownload = addStatus(root);
        mAudioMiss = addStatus(root);
        mVideoMiss = addStatus(root);
        mTextViewFps = addStatus(root);
        mPingResult = addStatus(root);
        final SurfaceView renderView = new SurfaceView(this);
        // The render view and the log list both get zero height with weight 1, so they split
        // evenly whatever height the buttons and status lines leave.
        root.addView(renderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        mLogView = new ListView(this);
        mLogViewAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mLogList);
        mLogView.setAdapter(mLogViewAdapter);
        root.addView(mLogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        final String host = getIntent().getStringExtra("host");
        mNativeManager = NativeManager.getInstance();
        publisher = new V6PublisherContext(this, this);
        // With no host extra the ping manager still gets built, with an empty host, so
        // mPingTestManager is not null when onDestroy calls stopTest; the start click then only
        // logs "no host" and returns.
        mPingTestManager = new PingTestManager(host == null ? "" : host);
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host == null) {
                    appendLog("no host");
                    return;
                }
                mStartButton.setEnabled(false);
                mStopButton.setEnabled(true);
                // The render view's width and height are read at click time, after layout, so the
                // parameter carries the view's real size rather than the zero it has before the
                // first layout pass.
                V6StreamConnectParam param = new V6StreamConnectParam(host, 0, 0, "", 640, 360, 800, 15, 1,
                        renderView.getWidth(), renderView.getHeight(), renderView, false, false);
                // The result of startVideo is only logged, not checked, so the buttons stay
                // swapped either way until stop is pressed.
                appendLog("publish start: " + publisher.startVideo(param));
            }
        });
        mStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publisher.stopVideo();
                mStartButton.setEnabled(true);
                mStopButton.setEnabled(false);
            }
        });
    }

    private TextView addStatus(LinearLayout root) {
        TextView view = new TextView(this);
        root.addView(view);
        return view;
    }

    /**
     * Posts to the main-thread handler so callers on any thread can log, while the list and its
     * adapter are only changed on the UI thread.
     */
    void appendLog(final String line) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLogList.size() >= 1000) {
                    mLogList.remove(0);
                }
                mLogList.add(line);
                mLogViewAdapter.notifyDataSetChanged();
                if (mAutoScroll) {
                    // Selecting index count minus one scrolls the list so the newest line is
                    // visible.
                    mLogView.setSelection(mLogViewAdapter.getCount() - 1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the volatile audio feeding flag first, so other threads that read it see the
        // change, then stops the ping test and the stream before calling the publisher's
        // onDestroy.
        feedingAudio = false;
        mPingTestManager.stopTest();
        publisher.stopVideo();
        publisher.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConnectCallback(int error) {
        appendLog("connect: " + error);
    }

    @Override
    public void onDisconnectCallback(int error) {
        appendLog("disconnect: " + error);
    }

    @Override
    public void onErrorCallback(int error) {
        appendLog("error: " + error);
    }

    @Override
    public void onStreamPublishedCallback(String relativePath) {
        appendLog("published: " + relativePath);
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * isFeedingAudio and setFeedingAudio read and write the same volatile flag that onDestroy
     * clears.
     */
    static boolean isFeedingAudio(PublisherRActivity activity) {
        return activity.feedingAudio;
    }

    static void setFeedingAudio(PublisherRActivity activity, boolean feeding) {
        activity.feedingAudio = feeding;
    }

    static Thread getAudioThread(PublisherRActivity activity) {
        return activity.audioThread;
    }

    static void setAudioThread(PublisherRActivity activity, Thread thread) {
        activity.audioThread = thread;
    }

    static V6PublisherContext getPublisher(PublisherRActivity activity) {
        return activity.publisher;
    }
}
