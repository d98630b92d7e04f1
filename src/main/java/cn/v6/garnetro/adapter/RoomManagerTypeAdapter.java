/*
 * Shows a list of strings as fixed-size rows in a popup list. The row at selectedPosition is
 * bolded and the last row's divider is hidden. setSelectItem moves the highlight and redraws every
 * row.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseListAdapter;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

public class RoomManagerTypeAdapter extends BaseListAdapter<String> {

	/**
	 * Defaults to the first row; it is not range-checked, so a value outside the list bolds no
	 * row.
	 */
	private int selectedPosition=0;
	private LayoutInflater inflater;
	private int itemWidth;
	private int itemHeight;
	private final Resources resources;

	public RoomManagerTypeAdapter(Context context, List<String> list) {
		super(context, list);
		inflater = LayoutInflater.from(context);
		// Pixel sizes are computed once from 175 by 41 dp and applied to every row.
		itemWidth = DensityUtil.dip2px(175);
		itemHeight = DensityUtil.dip2px(41);
		resources = getmContext().getResources();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.room_manager_popwindow_view_item, parent, false);

			holder = new ViewHolder();
			holder.textView=(TextView) convertView.findViewById(R.id.id_gift_item_text);
			holder.lineView=convertView.findViewById(R.id.id_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textView.setText(getItem(position));

		if(position == selectedPosition){
			// Fake bold lives on the view's paint, which a recycled row keeps, so both branches
			// set it explicitly.
			holder.textView.getPaint().setFakeBoldText(true);
		}else{
			holder.textView.getPaint().setFakeBoldText(false);
		}

		// Hiding the divider on the last row leaves no line at the bottom of the popup.
		if (position == getCount() - 1) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}

		// Replaces the row's layout params on each bind, forcing the fixed size whatever the item
		// layout declares.
		convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));


		return convertView;
	}

	public void setSelectItem(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView textView;
		View lineView;
	}
}
