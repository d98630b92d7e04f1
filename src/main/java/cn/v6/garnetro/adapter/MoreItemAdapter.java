/*
 * Feeds a ListView-style widget from a list of menu items, each row showing the item's text and
 * icon drawable. Row views are recycled through a holder kept in the view's tag. A red dot is
 * drawn left of the text for any item whose menu flag is 8 while dot display is switched on.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MoreItemBean;

import java.util.ArrayList;

public class MoreItemAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MoreItemBean> items;
    /**
     * Only read in getView, so a change appears once the list redraws its rows.
     */
    private boolean dotVisible;
	public MoreItemAdapter(Context context, ArrayList<MoreItemBean> items) {
		this.context = context;
		this.items = items;
	}

    public ArrayList<MoreItemBean> getItems() {
        return items;
    }

    /**
     * Replaces the backing list reference; rows reflect it only after the adapter is told its data
     * changed.
     */
    public void setItems(ArrayList<MoreItemBean> items) {
        this.items = items;
    }

    public void setDotVisibility(boolean visibility) {
        this.dotVisible = visibility;
    }

    @Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int p) {
		return items.get(p);
	}

	@Override
	public long getItemId(int p) {
		// The position doubles as the id, so ids stay stable only while the list order holds.
		return p;
	}

	@Override
	public View getView(int p, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates only when no recycled view is offered, and stores the holder in the tag for
		// later reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_room_more, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_room_more_content);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_room_more);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MoreItemBean item = items.get(p);
		holder.textView.setText(item.getText());
		holder.iconView.setImageDrawable(item.getPic());
        if (item.getMenuFlag() == 8 && dotVisible) {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.dot_red), null, null, null);
        } else {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
		return convertView;
	}

	static class ViewHolder {
		public TextView textView;
		public ImageView iconView;
	}

}
