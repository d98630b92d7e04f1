/*
 * Pager adapter base that keeps an item-click listener in a public field, for subclasses' page
 * views to call.
 */
package cn.v6.garnetro.v6library.widget;

import android.support.v4.view.PagerAdapter;
import android.widget.AdapterView;

public abstract class BaseBannerAdapter<T> extends PagerAdapter {
	public AdapterView.OnItemClickListener onItemListener;

	public void setOnItemClickListener( AdapterView.OnItemClickListener onItemListener ) {
		this.onItemListener = onItemListener;
	}
}
