/*
 * Finds a seat's view through the adapter position of its seat number and marks it directly on the
 * screen: a lit seat's item fades and returns three times, and a counting seat gets a red number
 * drawn in its overlay. Each countdown mark is taken off by a main-thread callback at the bean's
 * end time. The views are found when a message arrives, so only items laid out at that moment are
 * marked, and every new seconds list first wipes all earlier marks and pending removals.
 */
package cn.v6.garnetro.manager;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.v6.garnetro.bean.RadioLightBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.RadioSecondBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

/**
 * Marks mic seats in the voice room's seat list: a lit seat blinks (light message), and a seat
 * with a "second" message shows its number of seconds until the message's end time. Seats are
 * found by their position in the list (seat "1" is the first item).
 */
public class RadioSecondLightManager {

    private static final long BLINK_DURATION = 300;

    /**
     * When false, nothing is drawn, but showSelectSecondView still clears earlier marks.
     */
    private final boolean enabled;
    /**
     * Removal callbacks run on the main thread, where overlays may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Views that got a seconds overlay, so clearMarks can reach them after their adapter position
     * changes.
     */
    private final List<View> markedViews = new ArrayList<>();
    private RecyclerView recyclerView;
    private List<RadioMICListBean.RadioMICContentBean> micList;

    public RadioSecondLightManager(Context context, boolean isBlindDate, boolean enabled) {
        this.enabled = enabled;
    }

    public void setData(List<RadioMICListBean.RadioMICContentBean> micList) {
        this.micList = micList;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private View seatView(String seat) {
        // Seat "1" maps to position 0; a seat number of 0 or less gives no view.
        int index = SafeNumberSwitchUtils.switchIntValue(seat) - 1;
        if (recyclerView == null || index < 0) {
            return null;
        }
        // RecyclerView returns no holder for a position that is not laid out, so seats scrolled
        // out of view are skipped.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
        return holder == null ? null : holder.itemView;
    }

    /** A seat was lit: it blinks. The seat is read from the message itself. */
    public void showSelectLightView(RadioLightBean lightBean, boolean isMasterRadio) {
        if (!enabled || lightBean == null) {
            return;
        }
        String seat = seatOf(lightBean);
        View view = TextUtils.isEmpty(seat) ? null : seatView(seat);
        if (view == null) {
            return;
        }
        // Alpha goes 1 to 0.3 and back in 300 ms, and a repeat count of 2 plays it three times,
        // about 900 ms in all.
        ObjectAnimator blink = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f, 1f);
        blink.setDuration(BLINK_DURATION);
        blink.setRepeatCount(2);
        blink.start();
    }

    private static String seatOf(Object bean) {
        try {
            // The seat is read by turning the bean into JSON and taking "seat"; when the field is
            // absent the empty result means no blink.
            return new JSONObject(JsonParseUtils.obj2Json(bean)).optString("seat");
        } catch (JSONException e) {
            return null;
        }
    }

    /** Seats counting down: each shows its seconds until its end time. */
    public void showSelectSecondView(List<RadioSecondBean> secondBeans) {
        // The earlier marks are removed first, so each call replaces the whole set of countdowns.
        clearMarks();
        if (!enabled || secondBeans == null) {
            return;
        }
        for (RadioSecondBean bean : secondBeans) {
            final View view = seatView(bean.getSeat());
            if (view == null) {
                continue;
            }
            final SecondDrawable drawable = new SecondDrawable(bean.getSecond(), view.getWidth());
            view.getOverlay().add(drawable);
            markedViews.add(view);
            // endtm is in seconds: an end 100 seconds from now gives a delay of 100,000 ms, and an
            // end already past gives 0, so the mark comes off on the next main-loop turn.
            long endMillis = SafeNumberSwitchUtils.switchLongValue(bean.getEndtm()) * 1000 - System.currentTimeMillis();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only this drawable is removed, so a later mark on the same view stays.
                    view.getOverlay().remove(drawable);
                }
            }, Math.max(0, endMillis));
        }
    }

    private void clearMarks() {
        // A null token drops every pending removal posted by this handler before the overlays are
        // cleared.
        handler.removeCallbacksAndMessages(null);
        for (View view : markedViews) {
            view.getOverlay().clear();
        }
        markedViews.clear();
    }

    public void onDestory() {
        clearMarks();
        recyclerView = null;
    }

    /** The seconds number drawn over a seat's top right corner. */
    private static class SecondDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final int width;

        SecondDrawable(String text, int width) {
            this.text = text == null ? "" : text;
            this.width = width;
            paint.setColor(Color.rgb(0xff, 0x4d, 0x6a));
            paint.setTextSize(DensityUtil.dip2px(12));
            paint.setFakeBoldText(true);
            // The bounds are a strip 16 dp high along the top of the item, as wide as the view was
            // when the mark was made.
            setBounds(0, 0, width, DensityUtil.dip2px(16));
        }

        @Override
        public void draw(Canvas canvas) {
            // The text is right-aligned with a 2 dp margin, and its baseline sits 13 dp from the
            // top.
            float x = width - paint.measureText(text) - DensityUtil.dip2px(2);
            canvas.drawText(text, x, DensityUtil.dip2px(13), paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
