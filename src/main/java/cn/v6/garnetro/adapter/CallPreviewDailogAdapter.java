/*
 * Builds both panel views once in the constructor and hands the same instances to the pager every
 * time, so a panel keeps its state while the user pages. getCount is the smaller of the title
 * count and the two panels: a single title hides the veil page, and a null titles array shows no
 * page.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.view.interfaces.CallPreviewDialogInterface;
import cn.v6.garnetro.widgets.CallPreviewBeautyView;
import cn.v6.garnetro.widgets.CallPreviewVeilView;

/**
 * Pages of the call preview dialog: page 0 the beauty panel, page 1 the veil (face cover)
 * panel. Both report to the dialog through CallPreviewDialogInterface.
 */
public class CallPreviewDailogAdapter extends PagerAdapter {

    private final String[] titles;
    private final View[] pages;

    public CallPreviewDailogAdapter(Context context, String[] titles, CallPreviewDialogInterface dialogInterface) {
        this.titles = titles;
        CallPreviewBeautyView beautyView = new CallPreviewBeautyView(context);
        beautyView.setCallPreviewDialogInterface(dialogInterface);
        CallPreviewVeilView veilView = new CallPreviewVeilView(context);
        veilView.setCallPreviewDialogInterface(dialogInterface);
        pages = new View[]{beautyView, veilView};
    }

    @Override
    public int getCount() {
        return Math.min(titles == null ? 0 : titles.length, pages.length);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages[position];
        // A kept page may still be attached to the container, and adding a view that already has a
        // parent would throw, so it is added only when it is detached.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the instance stays in pages and is attached again by
        // instantiateItem.
        container.removeView((View) object);
    }
}
