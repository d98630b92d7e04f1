/*
 * Feeds a ViewPager banner that loops without end over a list of items of any type. getCount
 * reports Integer.MAX_VALUE for a non-empty list, and each page position is folded back onto the
 * list with modulo. Each page reads the image URL, type and viewer count off its item by
 * reflection. The items therefore need public getBannerimg and getType methods returning String,
 * and a getCount returning Integer when the type is "1". Clicks go to the one listener set through
 * addOnItemClickListener.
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

import java.lang.reflect.Method;
import java.util.List;

/**
 * 功能: 直播广场轮播图适配器
 */

public class HallCenterBannerAdapter<T> extends PagerAdapter {

    private LayoutInflater inflater;
    private Context context;
    AdapterView.OnItemClickListener itemClickListener;

    List<T> items;
    public HallCenterBannerAdapter(Context mContext, List<T >data) {
        this.context = mContext;
        this.items =data;
        inflater= LayoutInflater.from(mContext);
    }

    /**
     * 获取条目总数
     */
    @Override
    public int getCount() {
        int number = items.size();
        // An empty list gives 0, so the pager never asks instantiateItem for a page and no modulo
        // by zero happens.
        return number > 0 ? Integer.MAX_VALUE : 0;//返回一个足够大的值
    }

    /**
     * 判断View是否与条目对象相同
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * 增加条目
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, 3 items and pager position 7 give item 1.
        final int realPosition = position % items.size();//获取真实的position
        View view = inflater.inflate(R.layout.widget_common_banner_item,container,false);
        View noRegisterStates= view.findViewById(R.id.scene_status);
        TextView countView = (TextView)view.findViewById(R.id.tv_count);
        SimpleDraweeView aImageView = (SimpleDraweeView) view.findViewById(R.id.simple_drawee_view);
        T t = items.get(realPosition);
        try {
            Method method = t.getClass().getMethod("getBannerimg");
            String imgUrl = (String) method.invoke(t);
            method = t.getClass().getMethod("getType");
            String type = (String) method.invoke(t);
            // Type "1" shows the status overlay and the viewer count; for example, a count of 25
            // shows as 25人在看.
            if("1".equals(type)){
                method = t.getClass().getMethod("getCount");
                int cout = (Integer) method.invoke(t);
                countView.setText(cout+"人在看");
                noRegisterStates.setVisibility(View.VISIBLE);
            }else {
                noRegisterStates.setVisibility(View.GONE);
            }
            aImageView.setImageURI(imgUrl);
            aImageView.setOnClickListener( new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        // realPosition is already inside the list, so the second modulo leaves it
                        // unchanged; the parent argument is null and the id is the image view's
                        // id.
                        itemClickListener.onItemClick(null, v,realPosition % items.size(), v.getId());
                    }else{
                        LogUtils.e("BannerAdapter","onItemListener nullException");
                    }
                }
            });
            // The page is added to the pager only after every reflective call has succeeded.
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    /**
     * Removes the page view; the container is cast to ViewPager, so this adapter expects to run
     * inside one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
