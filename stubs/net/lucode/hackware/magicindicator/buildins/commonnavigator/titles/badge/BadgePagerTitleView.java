// Stand-in for MagicIndicator's BadgePagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge): wraps an inner title and passes everything on to it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** The app shows no badge, so only the wrapping is kept; the auto-cancel flag is stored for the same reason. */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView innerPagerTitleView;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        this.innerPagerTitleView = innerPagerTitleView;
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // MagicIndicator's own class also removes its badge view here when auto-cancel is on; this
        // stub only passes the call on to the inner title.
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft();
        }
        return getLeft();
    }

    @Override
    public int getContentTop() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop();
        }
        return getTop();
    }

    @Override
    public int getContentRight() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight();
        }
        return getRight();
    }

    @Override
    public int getContentBottom() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom();
        }
        return getBottom();
    }
}
