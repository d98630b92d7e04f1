/*
 * Shows a list of strings as label chips in a RecyclerView, all using the same background
 * drawable. An empty or null entry is shown as a fixed default label instead. setData copies the
 * incoming list and ignores null.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;

import java.util.ArrayList;
import java.util.List;

public class UserMasterLabelAdapter extends RecyclerView.Adapter<UserMasterLabelAdapter.UserMasterLabelHolder> {

	/**
	 * The adapter owns this list and setData clears and refills it.
	 */
	private List<String> labels = new ArrayList<>();
	public UserMasterLabelAdapter() {

	}
	
	@NonNull
	@Override
	public UserMasterLabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_user_master_label_view,parent,false);
		return new UserMasterLabelHolder(inflate);
	}
	
	@Override
	public void onBindViewHolder(@NonNull final UserMasterLabelHolder holder, int position) {
		// A position outside the list binds nothing.
		if (position < 0 || position >= labels.size()) {
			return;
		}
		if (null != holder) {
			// An empty or null entry is replaced by the fixed default text, so no chip is ever
			// blank.
			holder.label.setText(TextUtils.isEmpty(labels.get(position)) ? "王者荣耀" : labels.get(position));
			holder.label.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.shape_ffdd36_20dp_bg));
		}
		return;
	}
	
	
	@Override
	public int getItemCount() {
		return labels.size();
	}

	@Override
	public long getItemId(int position) {
		// The item ID is the label's hashCode, so labels with equal text get the same ID.
		return labels.get(position).hashCode();
	}

	/**
	 * Inner holder that caches the label TextView.
	 */
	class UserMasterLabelHolder extends RecyclerView.ViewHolder {
		TextView label;
		
		public UserMasterLabelHolder(View itemView) {
			super(itemView);
			label = (TextView) itemView.findViewById(R.id.tv_user_label);
		}
	}
	
	/**
	 * A null list is ignored. Otherwise the labels are replaced and the whole list is reported
	 * changed.
	 */
	public void setData(List<String> list) {
		if (list != null) {
			labels.clear();
			labels.addAll(list);
			notifyDataSetChanged();
		}
	}
}
