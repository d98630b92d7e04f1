// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): turns pager events into select/enter/leave calls per title.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class NavigatorHelper {

    public interface OnNavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }

    private OnNavigatorScrollListener listener;
    private int totalCount;
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastPositionOffsetSum;

    public void setNavigatorScrollListener(OnNavigatorScrollListener listener) {
        this.listener = listener;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        if (currentIndex >= totalCount) {
            currentIndex = Math.max(0, totalCount - 1);
        }
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getScrollState() {
        return scrollState;
    }

    /**
     * Unlike the library's helper, which remembers which titles are already deselected and skips
     * them, this stub calls onDeselected on every title other than the selected one each time it
     * is called.
     */
    public void onPageSelected(int position) {
        currentIndex = position;
        if (listener == null) {
            return;
        }
        for (int i = 0; i < totalCount; i++) {
            if (i == position) {
                listener.onSelected(i, totalCount);
            } else {
                listener.onDeselected(i, totalCount);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    /**
     * While idle, the current title is fully entered and all others fully left. While the pager moves, the title
     * being moved away from leaves and the one being moved towards enters, by the scrolled fraction.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener == null) {
            return;
        }
        float offsetSum = position + positionOffset;
        boolean leftToRight = lastPositionOffsetSum <= offsetSum;
        // While idle, this stub sends a full onEnter or onLeave to every title on each call and
        // never calls onSelected or onDeselected here; the library skips titles that have already
        // fully left and also sends onSelected and onDeselected in this case.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            for (int i = 0; i < totalCount; i++) {
                if (i == currentIndex) {
                    listener.onEnter(i, totalCount, 1f, false);
                } else {
                    listener.onLeave(i, totalCount, 1f, false);
                }
            }
        } else if (offsetSum != lastPositionOffsetSum) {
            int nextPosition = position + 1;
            boolean settledOnPosition = positionOffset == 0f && leftToRight;
            if (settledOnPosition) {
                nextPosition = position - 1;
            }
            for (int i = 0; i < totalCount; i++) {
                if (i != position && i != nextPosition) {
                    listener.onLeave(i, totalCount, 1f, leftToRight);
                }
            }
            if (settledOnPosition) {
                leave(nextPosition, 1f - positionOffset, true);
                enter(position, 1f - positionOffset, true);
            } else if (leftToRight) {
                leave(position, positionOffset, true);
                enter(nextPosition, positionOffset, true);
            } else {
                leave(nextPosition, 1f - positionOffset, false);
                enter(position, 1f - positionOffset, false);
            }
        }
        lastPositionOffsetSum = offsetSum;
    }

    private void enter(int index, float percent, boolean leftToRight) {
        if (index >= 0 && index < totalCount) {
            listener.onEnter(index, totalCount, percent, leftToRight);
        }
    }

    private void leave(int index, float percent, boolean leftToRight) {
        if (index >= 0 && index < totalCount) {
            listener.onLeave(index, totalCount, percent, leftToRight);
        }
    }
}
