/*
 * Gives subclasses the list, context and inflater, and answers count, item and id, leaving getView
 * to them. The list is held by reference, a null list shows no rows, and getItemId is simply the
 * position.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import cn.v6.garnetro.bean.UserInfoBean;

import java.util.List;

/**
 * Base of the room's "chat to" user lists: the users and an inflater; subclasses draw the rows.
 */
public abstract class RoomChatListBaseAdapter extends BaseAdapter {

    protected List<UserInfoBean> allList;
    protected LayoutInflater mInflater;
    protected Context mContext;

    public RoomChatListBaseAdapter(List<UserInfoBean> list, Context context) {
        this.allList = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return allList == null ? 0 : allList.size();
    }

    @Override
    public Object getItem(int position) {
        return allList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
