/*
 * Base list adapter that holds a required non-null context and a replaceable data list. It derives
 * the count and items from that list and treats a null list as empty.
 */
package cn.v6.garnetro.v6library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 这个是全局只能这个基本的adapter
 * 
 * @param <T>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	private Context mContext;
	private List<T> mData;

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 构造器，发入上下文。
	 * 
	 * @param context
	 */
	public BaseListAdapter(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("Invalid param: BaseListAdapter context cannot be null");
		}
		mContext = context;
	}

	/**
	 * 构造器，发入上下文，和数据。
	 * 
	 * @param context
	 */
	public BaseListAdapter(Context context, List<T> data) {
		this(context);
		mData = data;
	}

	/**
	 * This only replaces the list reference, and the list view is not redrawn until
	 * notifyDataSetChanged is called.
	 */
	public void setData(List<T> data) {
		mData = data;
	}

	public LayoutInflater getLayoutInflater() {
		return LayoutInflater.from(mContext);
	}

	@Override
	public T getItem(int postion) {
		// Returns null instead of throwing for a null list or for a position outside 0..size-1,
		// such as position 3 of a 3-item list.
		if (mData != null && postion >= 0 && postion < mData.size()) {
			return mData.get(postion);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

}
