/*
 * Feeds a list of NumberBean entries into row views for a count picker and reuses each inflated
 * row through a holder stored in its tag. Each row shows a label built from the entry's
 * description and count, an optional image, and a divider that is hidden on the last row.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.NumberBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 宝箱中礼物个数列表适配器
 */

public class GiftBoxNumberAdapter extends BaseAdapter {
	/**
	 * Built once from the context in the constructor so getView does not look it up for every row.
	 */
	private final LayoutInflater inflater;
	private Context context;
	private List<NumberBean> numbers;

	public GiftBoxNumberAdapter(Context context, List<NumberBean> numbers) {
		this.context = context;
		this.numbers = numbers;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getItem(int position) {
		return numbers.get(position);
	}

	@Override
	public int getCount() {
		return numbers.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The cast relies on the list holding only NumberBean items, and position must be below
		// getCount().
		NumberBean item = (NumberBean) getItem(position);

		String desc = item.getDesc();

		// A fresh row is inflated only when no recycled view is passed in; its child lookups are
		// kept in the tag so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.gift_select_number_popwindow_view_item, parent,
					false);
			holder = new ViewHolder();
			holder.text = (TextView) convertView
					.findViewById(R.id.id_gift_item_text);
			holder.line = convertView.findViewById(R.id.iv_line_gift_number);
			holder.icon = convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set visibility because a recycled row may have been the last row before.
		if (position == getCount() - 1) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		// Label example: an empty description with number 5 gives "5个", and description "x" with
		// number 99 gives "x(99个)".
		if (TextUtils.isEmpty(desc)) {
			desc = item.getNumber() + "个";
		} else {
			desc = desc + "(" + item.getNumber() + "个)";
		}
		holder.text.setText(desc);
		// Counts up to and including 10 get white text and larger counts get gift_box_text5; both
		// branches run so a recycled row never keeps an old color.
		if(item.getNumber() <= 10){
			holder.text.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			holder.text.setTextColor(context.getResources().getColor(R.color.gift_box_text5));
		}

		String picUrl = item.getPicUrl();

		// An empty URL hides the image view, and a recycled row shows it again when its entry has
		// a URL.
		if (!TextUtils.isEmpty(picUrl)) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageURI(picUrl);
		} else {
			holder.icon.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView text;
		View line;
		SimpleDraweeView icon;
	}
}
