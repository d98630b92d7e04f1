/*
 * Binds GiftListItemBean entries to rows that show a user name, a gift image loaded from a URL and
 * a formatted count. Rows are reused through a holder kept in the view's tag.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GiftListItemBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GiftListOfFullScreenAdapter extends BaseAdapter {

	private List<GiftListItemBean> items;
	private Context context;

	public GiftListOfFullScreenAdapter(Context context, List<GiftListItemBean> items ){
		this.context=context;
		this.items=items;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder vh;
		if(convertView!=null) {
			vh=(GiftViewHolder) convertView.getTag();
		}else{
			// With a null parent, the layout root's own layout parameters are not applied.
			convertView = View.inflate(context, R.layout.pop_rank_gift_item, null);
			vh = new GiftViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.icon = (ImageView) convertView.findViewById(R.id.iv_gift);
			vh.num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(vh);
		}
		GiftListItemBean bean = items.get(position);
		vh.name.setText(bean.getUname());
		Uri uri = Uri.parse(bean.getPicUrl());
		// The holder types icon as ImageView, and this cast relies on the iv_gift view in the
		// layout being a SimpleDraweeView so the URI can be loaded.
		SimpleDraweeView draweeView = (SimpleDraweeView)vh.icon;
		draweeView.setImageURI(uri);
		// fans_gift_num is a format string that takes the bean's count as its argument.
		vh.num.setText(context.getString(R.string.fans_gift_num, bean.getNum()));
		return convertView;

	}
	/**
	 * Holds the three child views, looked up once for each inflated row.
	 */
	public static class GiftViewHolder {
		TextView name;
		ImageView icon;
		TextView num;
	}

}
