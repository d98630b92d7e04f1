/*
 * Lists user labels in a RecyclerView, each shown as a text chip whose background depends on its
 * position. One callback, set through setCallBack, fires on a tap on any chip. setData copies the
 * incoming list into a list the adapter owns and ignores null.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.UserLabelBean;

import java.util.ArrayList;
import java.util.List;

public class UserLabelAdapter extends RecyclerView.Adapter<UserLabelAdapter.UserLabelHolder> {

	/**
	 * The adapter owns this list and setData clears and refills it, so later changes to the
	 * caller's list do not show.
	 */
	private List<UserLabelBean> labels = new ArrayList<>();

	public UserLabelAdapter() {

	}
	UserLabelCallBack callBack;
	public void setData(List<UserLabelBean> list) {
		if (list != null) {
			labels.clear();
			labels.addAll(list);
			notifyDataSetChanged();
		}
	}

	@NonNull
	@Override
	public UserLabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates through the context held by ContextHolder rather than the parent's.
		// attachToRoot is false so that the RecyclerView attaches the view itself.
		View inflate = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_user_info_label, parent, false);
		return new UserLabelHolder(inflate);
	}

	@Override
	public void onBindViewHolder(@NonNull final UserLabelHolder holder, int position) {
		// A position outside the list binds nothing.
		if (position < 0 || position >= labels.size()) {
			return;
		}
		if (null != holder) {
			holder.label.setText(labels.get(position).getName());
		}

		// Positions 0 to 5 each get one of six backgrounds. From position 6 on, no background is
		// set here, so a recycled holder keeps the one it last had.
		if (position == 0) {
			holder.label.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_biaoqian1));
		} else if (position == 1) {
			holder.label.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_biaoqian2));
		} else if (position == 2) {
			holder.label.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_biaoqian3));
		} else if (position == 3) {
			holder.label.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_biaoqian4));
		} else if (position == 4) {
			holder.label.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_biaoqian5));
		}else if(position == 5){
            holder.label.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_biaoqian6));

		}
		// The position is not passed on, so the callback only learns that some label was tapped.
		// Nothing happens if no callback is set.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onClickItem();
				}
			}
		});

	}

	public void setCallBack(UserLabelCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public int getItemCount() {
		return labels.size();
	}

	/**
	 * Caches the label TextView once per created holder.
	 */
	static class UserLabelHolder extends RecyclerView.ViewHolder {
		TextView label;

		public UserLabelHolder(View itemView) {
			super(itemView);
			label = (TextView) itemView.findViewById(R.id.tv_user_label);
		}
	}

	public interface UserLabelCallBack {
		void onClickItem();
	}
}
