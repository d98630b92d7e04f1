/*
 * Plays a one-shot SVGA animation from the assets on the given view when exactly two heartbeat
 * entries are both lit, and hides the view when it ends. The constructor sets the loop count and
 * finish callback once. showHoldHandAnim checks the list and parses the asset, and the parse
 * callback starts playback only while the paused flag, shared with onPause and onResume, is clear.
 */
package cn.v6.garnetro.common.room.gift;

import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.util.List;

import cn.v6.garnetro.bean.RadioHeartbeatBean;
import cn.v6.garnetro.v6library.utils.LogUtils;

/**
 * The "hold hands" animation of the voice room: when both hearts of a pair are lit (two
 * heartbeat entries with is_light "1"), the SVGA assets/svga/hold_hand.svga plays once over the
 * room. Leaving the screen stops it.
 */
public class HoldHandAnimHelp {

    private static final String TAG = "HoldHandAnimHelp";
    private static final String ASSET = "svga/hold_hand.svga";

    private final SVGAImageView svgaView;
    private final SVGAParser parser;
    /**
     * Set by onPause and cleared by onResume; a parse that finishes while it is set is dropped
     * instead of shown.
     */
    private boolean paused;

    public HoldHandAnimHelp(SVGAImageView svgaView) {
        this.svgaView = svgaView;
        this.parser = new SVGAParser(svgaView.getContext());
        // With one loop, onFinished fires after a single pass, and that callback hides the view
        // again.
        svgaView.setLoops(1);
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                HoldHandAnimHelp.this.svgaView.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    public void showHoldHandAnim(List<RadioHeartbeatBean> list) {
        // Exactly two entries are required, so three lit entries or one lit entry play nothing.
        // Using "1".equals means a null is_light simply counts as not lit.
        if (list == null || list.size() != 2 || !"1".equals(list.get(0).getIs_light())
                || !"1".equals(list.get(1).getIs_light())) {
            return;
        }
        try {
            // The asset path doubles as the parser's cache key, and the final true has the parser
            // close the asset stream.
            parser.parse(svgaView.getContext().getAssets().open(ASSET), ASSET, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (paused) {
                        return;
                    }
                    svgaView.setVisibility(View.VISIBLE);
                    svgaView.setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                    svgaView.startAnimation();
                }

                @Override
                public void onError() {
                    LogUtils.e(TAG, ASSET + " could not be parsed");
                }
            }, true);
        } catch (IOException e) {
            LogUtils.e(TAG, "no " + ASSET + ": " + e);
        }
    }

    /**
     * Only clears the flag; an animation skipped while paused is not replayed here.
     */
    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
        svgaView.stopAnimation(true);
        svgaView.setVisibility(View.GONE);
    }
}
