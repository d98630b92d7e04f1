/*
 * A looping pager adapter that shows each item as a rounded image filling the pager. The image URL
 * comes from getImage for VideoEventBean items, or for any other type from a public getBannerimg
 * method found by reflection. Taps are passed to the inherited onItemListener along with the
 * item's list index.
 */
package cn.v6.garnetro.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.VideoEventBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.widget.BaseBannerAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CallBannerAdapter<T> extends BaseBannerAdapter {
    private final static String TAG = "CallBannerAdapter";
    private Context context;
    List<T> items;

    public CallBannerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // MAX_VALUE makes a non-empty list appear endless, and instantiateItem folds positions
        // back into range with a modulo.
        return items.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(View container, final int position) {
        // For example, position 10 with 4 items maps to item 2.
        final int truePosition = position % items.size();
        T t = items.get(truePosition);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(DensityUtil.dip2px(5));
        SimpleDraweeView imageView = new SimpleDraweeView(context);

        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setFailureImage(R.drawable.phone_banner_def_common_bg)
                .setRetryImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                .setRetryImage(R.drawable.phone_banner_def_common_bg)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                .setPlaceholderImage(R.drawable.phone_banner_def_common_bg)
                .setRoundingParams(roundingParams)
                .build();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setHierarchy(hierarchy);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // truePosition is already smaller than the list size, so the second modulo
                    // leaves it unchanged. The parent argument is null, and the view's id is
                    // passed as the id.
                    onItemListener.onItemClick(null, v, truePosition % items.size(), v.getId());
                } else {
                    LogUtils.e("BannerAdapter", "onItemListener nullException");
                }
            }
        });
        // Stays empty if reflection fails.
        String imageUrl = "";
        if (t instanceof VideoEventBean) {
            VideoEventBean bean = (VideoEventBean) t;
            imageUrl = bean.getImage();
        } else {
            try {
                // getMethod finds only public methods. A missing method, an invocation failure or
                // a non-String result is caught and printed, leaving imageUrl empty.
                imageUrl = (String) t.getClass().getMethod("getBannerimg").invoke(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imageView.setImageURI(imageUrl);
        ((ViewPager) container).addView(imageView);
        // The returned view is also the object that isViewFromObject and destroyItem receive.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
