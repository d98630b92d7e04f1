/*
 * Lays out album images in a three-column grid of cells as tall as a column is wide. Each cell
 * shows its image, or a placeholder when the path contains "camera_default" or the position is
 * past the end of the list. The cell also has a toggle and a choose button. The checked state
 * comes from the selectedItems list the caller passes in. A toggle tap is only forwarded to
 * OnItemClickListener with the position, the new checked state and the cell's choose button, so
 * the caller updates the selection and refreshes the grid.
 */
package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ToggleButton;

import cn.v6.garnetro.R;
import cn.v6.garnetro.photo.utils.ImageItem;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AlbumGridViewAdapter extends BaseAdapter {

	private Context context;
	private List<ImageItem> items;
	private DisplayMetrics metrics;
	private int itemWidth;
	final String simpleName = getClass().getSimpleName();
	private OnItemClickListener itemClickListener;
	private ArrayList<ImageItem> selectedItems;
	
	private static class ViewHolder {
		public SimpleDraweeView image;
		public ToggleButton toggle;
		public Button choose;
	}

	public AlbumGridViewAdapter(Context context) {
		this.context = context;
		// The context must be an Activity, because it is cast to one to read the screen size.
		metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// Takes two outer margins and three gaps off the screen width and splits the rest in
		// three; for example, 1080 px with a 10 px margin and 5 px spacing gives (1080 - 20 - 15)
		// / 3 = 348.
		itemWidth = (metrics.widthPixels 
				- 2 * context.getResources().getDimensionPixelSize(R.dimen.album_gridview_margin_left)
				- 3 * context.getResources().getDimensionPixelSize(R.dimen.album_gridview_horizontalSpacing))/ 3;
	}

	public AlbumGridViewAdapter(Context context, List<ImageItem> items,ArrayList<ImageItem> selectedItems) {
		this(context);
		this.items = items;
		this.selectedItems = selectedItems;
	}
	
	/**
	 * Only swaps the references, so the caller must call notifyDataSetChanged to redraw.
	 */
	public void setData(List<ImageItem> items,ArrayList<ImageItem> selectedItems) {
		this.items = items;
		this.selectedItems = selectedItems;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;

		if (convertView == null) {
			holder = new ViewHolder();
			
			view = LayoutInflater.from(context).inflate(R.layout.album_select_imageview, parent, false);
			// The height equals itemWidth and the width fills the column, so each cell is about
			// square.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
			view.setLayoutParams(lp);

			holder.image = (SimpleDraweeView) view.findViewById(R.id.image_view);
			holder.toggle = (ToggleButton) view.findViewById(R.id.toggle_button);
			holder.choose = (Button) view.findViewById(R.id.choosedbt);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		
		// Positions with no list entry fall back to the placeholder path and so show the
		// no-pictures image.
		String path = items != null && items.size() > position ? items.get(position).imagePath : "camera_default";
		if(path.contains("camera_default")){
			holder.image.setImageResource(R.drawable.album_no_pictures);
		}else{
			ImageItem item = items.get(position);
			holder.image.setTag(item.imagePath);	
			holder.image.setImageURI(Uri.parse("file://" + item.imagePath));
		}
		// The toggle and choose button carry their position as a tag, which ToggleClickListener
		// reads back when tapped.
		holder.toggle.setTag(position);
		holder.choose.setTag(position);
		
		holder.toggle.setOnClickListener(new ToggleClickListener(holder.choose));
		// Both selectedItems and an entry at this position must exist here; contains compares
		// items with ImageItem's equals.
		if(selectedItems.contains(items.get(position))){
			holder.toggle.setChecked(true);
			holder.choose.setSelected(true);
		}else{
			holder.toggle.setChecked(false);
			holder.choose.setSelected(false);
		}
		return view;
	}
	
	/**
	 * 根据dip转化为px
	 * */
	public int dipToPx(int dip) {
		// Adds 0.5 before truncating so the result rounds; for example, 15 dip at density 1.5
		// gives (int)(22.5 + 0.5) = 23.
		return (int) (dip * metrics.density + 0.5f);
	}

	public interface OnItemClickListener {
		public void onItemClick(ToggleButton view, int position,boolean isChecked,Button chooseButton);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		this.itemClickListener = l;
	}

	private class ToggleClickListener implements View.OnClickListener {
		
		Button checkButton;
		
		public ToggleClickListener(Button checkButton) {
			this.checkButton=checkButton;
		}
		
		@Override
		public void onClick(View view) {
			
			if (view instanceof ToggleButton) {
				ToggleButton toggleButton=(ToggleButton)view;
				
				// By the time onClick runs the ToggleButton has already flipped itself, so
				// isChecked gives the new state.
				int position = (Integer) toggleButton.getTag();
				
				if (items != null && itemClickListener != null
						&& position < items.size()) {
					itemClickListener.onItemClick(toggleButton, position,toggleButton.isChecked(),checkButton);
				}
			}
		}
	}
}
