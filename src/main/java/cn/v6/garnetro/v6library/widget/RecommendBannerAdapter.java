/*
 * Pager adapter that shows a list of banner items as an endless carousel: it reports
 * Integer.MAX_VALUE pages and maps each position to an item by modulo. Item fields are read by
 * reflection, calling getBannerimg and getType, plus getCount for type "1", so T must expose those
 * public methods. Each page inflates a fresh view, and a click on its image is forwarded to the
 * registered AdapterView.OnItemClickListener with the item index as the position.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendBannerAdapter<T> extends PagerAdapter {

    private Context context;
    List<T> items;
    private LayoutInflater inflater;

    AdapterView.OnItemClickListener itemClickListener;

    public RecommendBannerAdapter(Context ctx, List<T> items) {
        context = ctx;
        this.items = items;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * An empty list gives zero pages, which keeps instantiateItem away from a modulo by zero.
     */
    @Override
    public int getCount() {
        return items.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the page position to an item index: position 7 with 3 items gives item 1.
        final int finalPos = position % items.size();
        View view = inflater.inflate(R.layout.r_widget_common_banner_item, container, false);
        View sceneStatus = view.findViewById(R.id.scene_status);
        TextView bannerCountTxt = (TextView) view.findViewById(R.id.tv_count);
        final SimpleDraweeView imgSdv = (SimpleDraweeView) view.findViewById(R.id.simple_drawee_view);
        final T data = items.get(finalPos);
        // If a reflective call fails, the exception is printed and the view is returned without
        // being added to the container.
        try {
            String imgFromUrl = (String) data.getClass().getMethod("getBannerimg").invoke(data);
            String type = (String) data.getClass().getMethod("getType").invoke(data);
            // 1: 现场
            if ("1".equals(type)) {
                // The cast needs getCount to return an int or Integer; any other type throws and
                // lands in the catch below.
                int count = (int) data.getClass().getMethod("getCount").invoke(data);
                bannerCountTxt.setText(count + "人在看");
                sceneStatus.setVisibility(View.VISIBLE);
            } else {
                sceneStatus.setVisibility(View.GONE);
            }

            imgSdv.setImageURI(imgFromUrl);

            imgSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent argument is null, the position is the item index, and the id slot
                    // carries the clicked view's resource id.
                    if (itemClickListener != null) {
                        // 模拟点击事件，直接回调回去
                        itemClickListener.onItemClick(null, v, finalPos % items.size(), v.getId());
                    } else {
                        LogUtils.e("BannerAdapter", "onItemListener nullException");
                    }
                }
            });
            // The view is added only after every reflective read has succeeded.
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The container is cast to ViewPager, so this adapter works only inside one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }


    /**
     * Keeps a single listener and replaces any earlier one.
     */
    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Each page's key object is its view, which instantiateItem returns.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
