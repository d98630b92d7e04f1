/*
 * Keeps two on/off flags and rebuilds an ordered list of page types whenever one of them changes.
 * The inner adapter reads that list, giving one page per enabled entry, recharge first.
 * getItemPosition returns POSITION_NONE, so each refresh makes ViewPager destroy and re-create its
 * pages, which picks up a new raffle time. The pager sets itself GONE while no entry is on, which
 * is its state right after construction.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Small pager of room entry widgets: the recharge (gift box) entry and the raffle entry. Each entry
 * is a page only while it is switched on; a tap on a page tells the click listener.
 */
public class RoomWidgetViewPager extends ViewPager {

    private static final int TYPE_RECHARGE = 1;
    private static final int TYPE_RAFFLE = 2;

    private boolean showRecharge;
    private boolean showRaffle;
    private long raffleTime;
    /**
     * Page types in display order, read by WidgetAdapter by position.
     */
    private final List<Integer> pages = new ArrayList<>();
    private onClickListener clickListener;

    public RoomWidgetViewPager(Context context) {
        this(context, null);
    }

    public RoomWidgetViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before refresh so that the first refresh can notify it.
        setAdapter(new WidgetAdapter());
        refresh();
    }

    public void setClickListener(onClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setIsShowRechange(boolean show) {
        showRecharge = show;
        refresh();
    }

    /**
     * time is the raffle time shown on the entry; 0 shows no time.
     */
    public void setIsShowRaffle(boolean show, long time) {
        showRaffle = show;
        raffleTime = time;
        refresh();
    }

    private void refresh() {
        // The order of the adds fixes the page order: with both on, recharge is page 0 and raffle
        // is page 1; with only raffle on, raffle is page 0.
        pages.clear();
        if (showRecharge) {
            pages.add(TYPE_RECHARGE);
        }
        if (showRaffle) {
            pages.add(TYPE_RAFFLE);
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        // Both flags start false, so the constructor's refresh leaves the pager GONE.
        setVisibility(pages.isEmpty() ? GONE : VISIBLE);
    }

    private class WidgetAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so the label
            // is made again from the current raffleTime.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // type is captured per page, so a click acts on the type the page was built for.
            final int type = pages.get(position);
            TextView page = new TextView(getContext());
            page.setGravity(Gravity.CENTER);
            page.setTextColor(Color.WHITE);
            page.setTextSize(11);
            if (type == TYPE_RECHARGE) {
                page.setText("充值");
            } else {
                // A positive time is appended as its raw number; 0 or less shows the label alone.
                page.setText(raffleTime > 0 ? "抽奖 " + raffleTime : "抽奖");
            }
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time; with none set the tap is ignored.
                    if (clickListener == null) {
                        return;
                    }
                    if (type == TYPE_RECHARGE) {
                        clickListener.showRecharge();
                    } else {
                        clickListener.onshowRaffle();
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view returned by instantiateItem, which is why
            // isViewFromObject can compare by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface onClickListener {
        void showRecharge();

        void onshowRaffle();
    }
}
