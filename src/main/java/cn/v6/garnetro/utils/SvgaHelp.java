/*
 * Plays SVGA gift animations from local files in one bound SVGAImageView and passes playback
 * events on to a single callback. bindSvgaView must run first. playSvga then parses the gift's
 * file, builds a drawable with optional overlay text from createDynamicEntity, starts it and
 * reports onStart or onError. clearSvga stops the animation. The view and callback fields are
 * shared by all methods and by the parser's completion handler.
 */
package cn.v6.garnetro.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.Gift;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * 播放svga操作
 *
 */
public class SvgaHelp {
    /**
     * Set once by bindSvgaView; while it is null, playSvga and clearSvga return without doing
     * anything.
     */
    SVGAImageView svgaView;
    /**
     * 动画的回调
     */
    SvgaHelpCallback callback;

    public void bindSvgaView(SVGAImageView view, SvgaHelpCallback callback) {
        // Binding happens once: a null view or a second call throws, so each helper serves exactly
        // one view.
        if (view == null || svgaView != null) {
            throw new IllegalArgumentException("SVGAImageView bind error");
        }
        this.svgaView = view;
        this.callback = callback;

        // Forwards each library event to the helper's callback field, which is read when the event
        // fires.
        SVGACallback callback1 = new SVGACallback() {
            @Override
            public void onPause() {
                SvgaHelp.this.callback.onPause();
            }

            @Override
            public void onFinished() {

                SvgaHelp.this.callback.onFinished();
            }

            @Override
            public void onRepeat() {
                SvgaHelp.this.callback.onRepeat();
            }

            @Override
            public void onStep(int i, double v) {
                SvgaHelp.this.callback.onStep(i, v);
            }
        };
        svgaView.setCallback(callback1);
    }

    public void playSvga(final Gift gift) {
        if (svgaView == null || gift == null) {
            return;
        }
        if (TextUtils.isEmpty(gift.getSvgaPath())) {
            return;
        }
        // The gift count becomes the loop count, so num 3 plays the animation three times.
        svgaView.setLoops(gift.getNum());
        svgaView.setClearsAfterStop(true);
        SVGAParser parser = new SVGAParser(svgaView.getContext());
        File file = new File(gift.getSvgaPath());
        // A missing file returns quietly, and no callback method is called.
        if (!file.exists()) {
            return;
        }
        try {
            parser.parse(new FileInputStream(file), file.getName(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    if (svgaView == null) {
                        return;
                    }
                    try {
                        // An IOException from createDynamicEntity is caught here, yet onStart
                        // below still runs even though the animation was not started.
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, createDynamicEntity(gift));
                        svgaView.setImageDrawable(drawable);
                        svgaView.startAnimation();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    callback.onStart();
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            }, true);
        } catch (FileNotFoundException e) {
            // The file could not be opened for reading, and this is reported through onError like
            // a parse failure.
            e.printStackTrace();
            callback.onError();
        }
    }

    /**
     * 包含动画文字
     */
    final SVGADynamicEntity createDynamicEntity(Gift gift) throws IOException {
        // Only gift "1133" gets overlay text. It binds three white text layouts to image keys in
        // the animation: receiver name cut at 9 (at most 8 characters plus "..."), message cut at
        // 25, and sender cut at 10. Their sizes are 28, 32 and 28 px, aligned normal, center and
        // opposite. Other gifts get an empty entity, so the animation's own images show.
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        if ("1133".equals(gift.getId())) {

            TextPaint textPaint1 = new TextPaint();
            textPaint1.setColor(0xffffffff);
            textPaint1.setTextSize(28F);
            String toName = StringFromatUtil.subStringContent(9, gift.getTo());
            dynamicEntity.setDynamicText(new StaticLayout(toName, 0, toName.length(), textPaint1, 0, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), "img_1684");

            TextPaint textPaint2 = new TextPaint();
            textPaint2.setColor(0xffffffff);
            textPaint2.setTextSize(32F);
            String msgContent = StringFromatUtil.subStringContent(25, gift.getMsg());
            dynamicEntity.setDynamicText(new StaticLayout(msgContent, 0, msgContent.length(), textPaint2, 0, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), "img_1685");

            TextPaint textPaint3 = new TextPaint();
            textPaint3.setColor(0xffffffff);
            textPaint3.setTextSize(28F);
            String fromName = StringFromatUtil.subStringContent(10, gift.getFrom());
            dynamicEntity.setDynamicText(new StaticLayout(fromName, 0, fromName.length(), textPaint3, 0, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false), "img_1370");
        }
        return dynamicEntity;
    }

    /**
     * The true argument also clears the frame that was last drawn, not just the playback.
     */
    public void clearSvga() {
        if (svgaView == null) {
            return;
        }
        svgaView.stopAnimation(true);
    }

    /**
     * Adds start and error events to the library callbacks: onStart follows a finished parse,
     * onError a parse failure or an unopenable file.
     */
    public interface SvgaHelpCallback extends SVGACallback {
        void onStart();

        void onError();
    }
}
