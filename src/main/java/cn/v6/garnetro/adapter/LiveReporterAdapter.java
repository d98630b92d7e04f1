/*
 * Shows a single-choice list of report reasons, with a check drawable on the chosen row and a text
 * field on the second-to-last row while that row is chosen. getView paints each row from
 * checkedPosition. setChekedPosition repaints only the old and new rows that are on screen, in
 * place, and then stores the new position. getDes reads the typed text straight from the on-screen
 * row, so it returns text only while the chosen row is visible and is the second-to-last one.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class LiveReporterAdapter extends BaseAdapter {

	private String[] items;
	/**
	 * -1 means nothing is chosen; in that state getDes returns an empty string and no row shows
	 * the check.
	 */
	private int checkedPosition = -1;
	private LayoutInflater inflater;
	private Drawable checkedDrawable;
	private Context context;
	
	public LiveReporterAdapter(Context context, String[] items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		checkedDrawable = context.getResources().getDrawable(R.drawable.report_checked);
		// setCompoundDrawables draws nothing without bounds, so they are fixed once here at the
		// drawable's minimum size and reused for every row.
		checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
	}
	
	public int getChekedPosition() {
		return checkedPosition;
	}
	
	@Override
	public int getCount() {
		// A null array gives an empty list instead of a crash.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_report_live, null);
			holder = new ViewHolder();
			holder.typeText = (TextView) convertView.findViewById(R.id.report_type);
			holder.line = (ImageView) convertView.findViewById(R.id.report_line);
			holder.otherText = (TextView) convertView.findViewById(R.id.tv_othrer);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Set on every bind, including the cleared case, because a recycled row may still carry
		// the check from another position.
		holder.typeText.setCompoundDrawables(null, null, position == checkedPosition ? checkedDrawable : null, null);
		holder.typeText.setText(items[position]);
		// Only the last row hides its divider; with 5 items that is position 4.
		if (position == getCount() - 1) {
			holder.line.setVisibility(View.INVISIBLE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		// With 5 items the field shows only at position 3, and only while 3 is the checked
		// position.
		if (position == getCount() - 2 && checkedPosition == position) {
			holder.otherText.setVisibility(View.VISIBLE);
		} else {
		    holder.otherText.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static class ViewHolder {
		TextView typeText;
		ImageView line;
		TextView otherText;
	}
	
	public void setChekedPosition(int position, ListView listView) {
		// Choosing the current position again changes nothing.
		if (position == checkedPosition) {
			return;
		}
		
		int firstPosition = listView.getFirstVisiblePosition();
		int lastPosition = listView.getLastVisiblePosition();
		View curView = null;
		View preView = null;
		// Off-screen rows are skipped and get the right state from getView when they scroll in;
		// the child index is relative to the first visible row, so first 3 and position 5 give
		// child 2.
		if (position >= firstPosition && position <= lastPosition) {
			curView = listView.getChildAt(position - firstPosition);
			TextView typeText = (TextView) curView.findViewById(R.id.report_type);
			typeText.setCompoundDrawables(null, null, checkedDrawable, null);
			if(position == getCount() - 2){
			    EditText editText = (EditText) curView.findViewById(R.id.tv_othrer);
			    editText.setVisibility(View.VISIBLE);
			}
		}
		// Clears the previous row; when checkedPosition is -1 this test fails, since the first
		// visible position is never below 0.
		if (checkedPosition >= firstPosition && checkedPosition <= lastPosition) {
			preView = listView.getChildAt(checkedPosition - firstPosition);
			TextView typeText = (TextView) preView.findViewById(R.id.report_type);
			typeText.setCompoundDrawables(null, null, null, null);
			if(checkedPosition == getCount() - 2){
                View editText = preView.findViewById(R.id.tv_othrer);
                editText.setVisibility(View.GONE);
            }
		}
		// Stored last so the block above could still find the previous row.
		checkedPosition = position;
		
	}
	
	public String getDes(ListView listView){
	    if(checkedPosition==-1){
	        return "";
	    }
	    int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        View preView = null;
        // If the chosen row has scrolled off, its view is not available and an empty string is
        // returned.
        if (checkedPosition >= firstPosition && checkedPosition <= lastPosition) {
            preView = listView.getChildAt(checkedPosition - firstPosition);
            if(checkedPosition == getCount() - 2){
                EditText editText = (EditText) preView.findViewById(R.id.tv_othrer);
                if(editText.getText()!=null){
                    return editText.getText().toString();
                }
            }
        }
	    return "";
	}

}
