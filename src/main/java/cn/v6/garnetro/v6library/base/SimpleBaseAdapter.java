package cn.v6.garnetro.v6library.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter with one row layout: rows are inflated once, keep a ViewHolder as their tag, and
 * are bound by getItemView.
 */
public abstract class SimpleBaseAdapter<T> extends BaseListAdapter<T> {

    public SimpleBaseAdapter(Context context) {
        super(context);
    }

    public SimpleBaseAdapter(Context context, List<T> data) {
        super(context, data);
    }

    protected abstract int getItemViewLayoutRes();

    protected abstract View getItemView(int position, View convertView, ViewHolder holder);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(getItemViewLayoutRes(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }
}
