/*
 * RecyclerView item decoration that draws a drawable between adjacent items. In vertical mode it
 * reserves the drawable's intrinsic height below each item through getItemOffsets and paints the
 * divider across the list width, optionally over a white strip. In horizontal mode it reserves no
 * space and draws the divider overlapping each item's right edge, with its size taken from a
 * bitmap resource. setOrientation rejects any value other than the two list constants.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * 自定义的分割线，支持水平和垂直方向滚动
 */

public class GiftBoxCustomDecoration extends RecyclerView.ItemDecoration {
    /**
     * 水平的分割线
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    /**
     * 垂直的分割线
     */
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    private Paint paint;
    /**
     * 分割线的Drawable
     */
    private Drawable divider;
    /**
     * RecyclerView的滚动方向，水平或者垂直
     */
    private int orientation;
    /**
     * Inset in pixels applied to both sides of a vertical divider; when it is positive, the
     * full-width area behind the divider is first filled white.
     */
    private int dividerPadding;

    /**
     * Lifts horizontal dividers 17 dp above the list's vertical midpoint.
     */
    private int verticalOffset = DensityUtil.dip2px(17);
    private Context context;

    /**
     * @param context 上下文
     * @param orientation 列表的滚动方向
     * @param dividerResId 图片资源id
     */
    public GiftBoxCustomDecoration(Context context, int orientation, int dividerResId, int dividerPadding) {
        divider = context.getResources().getDrawable(dividerResId);
        this.dividerPadding = dividerPadding;
        this.context = context;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 垂直方向绘制分割线
     * 由于是LinearLayoutManager.VERTICAL，所有会有上下左右四个位置的数值
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stops one short of the last visible child, so no divider follows it.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            if (dividerPadding > 0) {
                c.drawRect(left, top, right, bottom, paint);
                divider.setBounds(left + dividerPadding, top, right - dividerPadding, bottom);
            } else {
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(c);
        }
    }

    /**
     * 水平方向绘制分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount - 1; i++) {

            // The bitmap is decoded only for its dimensions, which size the divider drawable's
            // bounds; the drawable is what gets drawn.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_libao_jia);

            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts 5 dp inside the child's right edge, is centered at half of
            // bottom, and is then shifted up. With bottom = 300, a 40 px tall bitmap and a 51 px
            // offset, it spans y = 79 to 119.
            final int left = child.getRight() + params.rightMargin - DensityUtil.dip2px(5);
            final int right = left + bitmap.getWidth();
            divider.setBounds(left, bottom / 2 - bitmap.getHeight() / 2 - verticalOffset, right, bottom / 2 + bitmap.getHeight() / 2 - verticalOffset);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == VERTICAL_LIST) {
            // Only vertical mode gets extra space; horizontal dividers get none and are drawn over
            // the items' area.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }
}
