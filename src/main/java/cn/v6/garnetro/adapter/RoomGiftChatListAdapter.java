/*
 * Renders each user of the inherited list as a single TextView built in code that shows the user
 * name, with no XML layout and no view holder.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

public class RoomGiftChatListAdapter extends RoomChatListBaseAdapter {

    public RoomGiftChatListAdapter(List<UserInfoBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserInfoBean userInfo = allList.get(position);
        // The whole row is the TextView, so a recycled view is reused directly and only its text
        // changes; all styling is applied once here at creation.
        if (convertView == null) {

            convertView = new TextView(mContext);
            // AbsListView.LayoutParams fit a list parent; the height is 35 dp converted to pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(35)));
            TextView tv = ((TextView) convertView);
            tv.setGravity(Gravity.CENTER);
            // One line cut with an ellipsis at the end, with 10 dp of padding on each side, keeps
            // long names inside the fixed-height row.
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(12);
            tv.setPadding(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), 0);
            convertView.setBackgroundResource(R.drawable.gift_select_nuber_list_item_background);
        }

        String uname = userInfo.getUname();
        ((TextView) convertView).setText(uname);
        return convertView;
    }
}
