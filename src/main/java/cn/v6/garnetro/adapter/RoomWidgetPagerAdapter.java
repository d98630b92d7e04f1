/*
 * Feeds a ViewPager with widget pages identified by string keys. "rechange" and "raffle" each
 * inflate the same item layout with a different icon and click tag. With two or more keys the
 * count is Integer.MAX_VALUE and instantiateItem maps positions back with modulo, so the pager
 * scrolls on through repeating pages. Clicks report the page's key to the single
 * ClickItemListener. The icon of the most recently built recharge page and the text view of the
 * most recently built raffle page are kept in fields for outside updates.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;

import java.util.ArrayList;
import java.util.List;

public class RoomWidgetPagerAdapter extends PagerAdapter {

    /**
     * Own copy: the constructor and resetData copy the caller's entries into it.
     */
    List<String> items = new ArrayList<>();
    ClickItemListener clickListener;
    private Context context;
    private ImageView shenMiLiBaoIcon;
    private TextView textView;

    public RoomWidgetPagerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items.addAll(items);
    }

    public void resetData(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero or one key gives the real count with no looping; three keys give Integer.MAX_VALUE,
        // and position 7 then maps to key 1.
        if (items.size() <= 1) {
            return items.size();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reduces the virtual position to a key index, e.g. 7 % 3 = 1.
        position %= items.size();
        LinearLayout contentView = null;

        if ("rechange".equals(items.get(position))) {
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = (LinearLayout) inflater.inflate(R.layout.item_room_widget_viewpager, null);
            // Overwritten each time a recharge page is built, so it points at the most recent one.
            shenMiLiBaoIcon = contentView.findViewById(R.id.iv_icon);
            shenMiLiBaoIcon.setImageResource(R.drawable.icon_shenmilibao_in);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickItem("rechange");
                    }
                }
            });
            container.addView(contentView);
        } else if ("raffle".equals(items.get(position))) {
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = (LinearLayout) inflater.inflate(R.layout.item_room_widget_viewpager, null);

            ImageView iconIv = contentView.findViewById(R.id.iv_icon);
            iconIv.setImageResource(R.drawable.icon_join_raffle_btn);
            // Kept so getTvTime can hand out the raffle page's text view; it is replaced by each
            // newly built raffle page.
            textView = contentView.findViewById(R.id.tv_text);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickItem("raffle");
                    }
                }
            });
            container.addView(contentView);
        }
        return contentView;
    }

    public ImageView getShenMiLiBaoView() {
        return shenMiLiBaoIcon;
    }

    public TextView getTvTime() {
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are the views themselves, which isViewFromObject relies on, so removal takes the
        // object as the view.
        container.removeView((View) object);
    }

    public void setClickListener(ClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickItemListener {
        void onClickItem(String tag);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // resetData shows the new keys at once.
        return POSITION_NONE;
    }
}
