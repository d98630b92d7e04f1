/*
 * Adapter that shows the fragment's roomButtons list as padded ImageViews, one per entry. It reads
 * icon, visibility and selection from each RoomButtonBean on every bind.
 */
package cn.v6.garnetro.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.v6.garnetro.bean.RoomButtonBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

class LiveRoomOfFullScreenFragment$15 extends BaseAdapter {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$15(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New views get 5dp vertical and aspectRatio-dp horizontal padding. Recycled views keep
        // the padding they were created with, so a later aspectRatio change only affects newly
        // created views.
        if (convertView == null) {
            int vertical = DensityUtil.dip2px(5);
            int horizontal = DensityUtil.dip2px(fragment.aspectRatio);
            convertView = new ImageView(fragment.activity);
            convertView.setPadding(horizontal, vertical, horizontal, vertical);
        }
        RoomButtonBean roomButtonBean = fragment.roomButtons.get(position);
        ImageView iv = (ImageView) convertView;
        iv.setImageResource(roomButtonBean.getIconID());

        if (roomButtonBean.isVisiable()) {
            iv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the item's space, so neighbouring buttons stay in
            // place.
            iv.setVisibility(View.INVISIBLE);
        }

        iv.setSelected(roomButtonBean.isSelected());

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return fragment.roomButtons.get(position);
    }

    @Override
    public int getCount() {
        return fragment.roomButtons.size();
    }
}
