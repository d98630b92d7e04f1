/*
 * Custom view that draws three seat-line bitmaps: a large one near the top for the host and two
 * small ones lower down on the left and right. Each bitmap switches to its selected variant
 * according to the selected array, which update fills before requesting a redraw.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * 座位线
 */
public class PersonSiteLine extends View {
    private Bitmap seatBitmap;
    private Bitmap selectedSeatBitmap;
    private Bitmap minSeatBitmap;
    private Bitmap minSelectedSeatBitmap;
    private Paint paint;
    private int screenWidth = 0;
    private Resources resources;

    //麦序线选中状态，中右左
    private boolean[] selected = new boolean[3];
    public PersonSiteLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resources= getResources();
        // Positions use the screen width read once here rather than the view's measured width, so
        // the lines sit correctly only when the view spans the full screen.
        screenWidth= DensityUtil.getScreenWidth();
        loadBitmaps();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    private void loadBitmaps() {
        // Each drawable is cast to BitmapDrawable, so these resources must be plain bitmaps.
        seatBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.icon_mic_seat_line)).getBitmap();
        selectedSeatBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.icon_mic_seat_line_select)).getBitmap();
        minSeatBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.icon_mic_seat_line_min)).getBitmap();
        minSelectedSeatBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.icon_mic_seat_line_min_select)).getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The host x is half the screen width minus 20dp; e.g. with a 1080px screen and 20dp as
        // 60px, left is 480.
        int left = screenWidth / 2 - DensityUtil.dip2px(20f);

        //hostSeat
        Bitmap hostSeatBitmap = selected[0] ? selectedSeatBitmap : seatBitmap;

        canvas.drawBitmap(hostSeatBitmap, left, DensityUtil.dip2px(6f), paint);

        //分猴麦-左
        hostSeatBitmap = selected[2] ? minSelectedSeatBitmap : minSeatBitmap;
        // The left small line sits at a fixed 97dp from the left edge and 136dp down.
        canvas.drawBitmap(hostSeatBitmap, DensityUtil.dip2px(97f), DensityUtil.dip2px(136f), paint);

        //分猴麦-右
        hostSeatBitmap = selected[1] ? minSelectedSeatBitmap : minSeatBitmap;
        // The right small line sits at the screen width minus 120dp (43 + 77); with 1080px and 3px
        // per dp that is x = 720.
        canvas.drawBitmap(hostSeatBitmap, screenWidth - DensityUtil.dip2px(43f) - DensityUtil.dip2px(77f), DensityUtil.dip2px(136f), paint);
    }

    /**
     * The parameter order host, right, left maps to indices 0, 1, 2; invalidate makes onDraw run
     * again with the new bitmaps.
     */
    public void update(boolean selectHost, boolean selectRight, boolean selectLeft) {
        selected[0] = selectHost;
        selected[1] = selectRight;
        selected[2] = selectLeft;
        invalidate();
    }
}
