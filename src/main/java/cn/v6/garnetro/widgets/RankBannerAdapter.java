/*
 * Feeds a ViewPager an effectively endless strip of banner pictures. getCount reports
 * Integer.MAX_VALUE whenever there is at least one item, and instantiateItem maps each page
 * position back onto the list with a modulo, building a new SimpleDraweeView per page. Pages are
 * added to and removed from the container directly, and isViewFromObject matches a page by
 * identity. A tap reports the real list index to the listener set by setOnClickListener.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.bean.WrapRankBannerBean;
import cn.v6.garnetro.v6library.widget.BaseBannerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Endless pages of the rank banner: each page shows the picture of one rank list.
 */
public class RankBannerAdapter extends BaseBannerAdapter<WrapRankBannerBean> {

    private final Context context;
    /**
     * The list is held by reference, not copied; its size drives both the page count and the
     * modulo in instantiateItem.
     */
    private final List<WrapRankBannerBean> items;
    private OnClickListener onClickListener;

    public RankBannerAdapter(Context context, List<WrapRankBannerBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, so the pager builds none.
        return items.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Example: position 7 with 3 items gives truePosition 1, and pages 0, 3 and 6 all show
        // item 0.
        final int truePosition = position % items.size();
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageURI(items.get(truePosition).getPic());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the page was built still gets
                // the tap.
                if (onClickListener != null) {
                    onClickListener.onClickItem(truePosition);
                }
            }
        });
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnClickListener {
        void onClickItem(int position);
    }
}
