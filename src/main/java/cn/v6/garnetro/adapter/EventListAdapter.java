/*
 * Shows events as a list of banner images with titles. Each image is as wide as the screen minus
 * 33dp, with a 260:580 height-to-width ratio.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class EventListAdapter extends BaseAdapter {
	private int itemWidth;
	private LayoutInflater inflater;
	private Context context;
    public List<EventBean>  events;
	public EventListAdapter(Context context, List<EventBean> events) {
		this.context = context;
        this.events = events;
        inflater = LayoutInflater.from(this.context);
        // Pixel width shared by every banner.
        itemWidth = DensityUtil.getScreenWidth() - DensityUtil.dip2px(33);
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EventBean bean = events.get(position);
		ViewHolder holder;
		// The holder and the image size are set up only when a row is inflated; recycled rows keep
		// both.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.phone_activity_eventlist_item, null);
			holder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_img);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			// Multiplying before dividing keeps integer precision; for example, a width of 1047
			// gives 272220 / 580 = 469 pixels high.
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth*260/580));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.image.setImageURI(Uri.parse(bean.getImage()));
		holder.title.setText(bean.getTitle());
		return convertView;
	}
	static class ViewHolder {
		private SimpleDraweeView image;
		private TextView title;
	}
}
