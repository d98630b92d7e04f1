// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): drives a MagicIndicator without a ViewPager (e.g. fragment switching).
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    /** Moves the selection (titles and indicator) straight to the page. */
    public void handlePageSelected(int selectedIndex) {
        magicIndicator.onPageSelected(selectedIndex);
        magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        magicIndicator.onPageScrolled(selectedIndex, 0f, 0);
    }
}
