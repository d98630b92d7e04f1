/*
 * Supplies pages for a ViewPager of small videos. Each page is an inflated FrameLayout holding two
 * centred ImageViews, sized to the player width and height that are read once in the constructor.
 * getCount returns a fixed 20000, and pages are created on demand and removed from the container
 * when destroyed.
 */
package cn.v6.smallvideo.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.smallvideo.R;
import cn.v6.smallvideo.util.SmallVideoUtils;

public class SmallVideoPageAdapter extends PagerAdapter {

    private final DisplayMetrics displayMetrics;
    private int playerHeight;
    private int playerWidth;

    public SmallVideoPageAdapter() {
        displayMetrics = ContextHolder.getContext().getResources().getDisplayMetrics();
        playerHeight = SmallVideoUtils.getPlayerHeight();
        playerWidth = SmallVideoUtils.getPlayerWidth();
    }

    @Override
    public int getCount() {
        //这里设置足够大一个值，模拟无限循环
        return 20000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout itemLayout = (FrameLayout) LayoutInflater.from(container.getContext())
                .inflate(R.layout.room_page_item, container, false);
        // Using the position as the view id lets a caller find a page through the container by its
        // position.
        itemLayout.setId(position);
        ImageView ivHeader = new ImageView(container.getContext());
        ivHeader.setId(R.id.page_back_image);
        ivHeader.setBackgroundResource(R.drawable.bg_room_change);

        ImageView ivBack = new ImageView(container.getContext());
        ivBack.setId(R.id.page_front_image);
        ivBack.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Both images share one params object, so they get the same size and centring, and the
        // background image is drawn beneath the front one because it is added first.
        FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(playerWidth, playerHeight, Gravity.CENTER);
        itemLayout.addView(ivHeader, itemParams);
        itemLayout.addView(ivBack, itemParams);

        container.addView(itemLayout);
        return itemLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returns the page view itself, which is also why
        // isViewFromObject compares by identity.
        container.removeView((View) object);
    }

}
