// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the drawable of an SVGA entity. No real SVGA decoding (it
// would outgrow its callers), so it draws nothing; SVGAImageView still runs the timing and the callbacks.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
