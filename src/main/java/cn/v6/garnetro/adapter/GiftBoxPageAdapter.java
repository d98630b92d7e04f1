/*
 * Serves one page per gift category to a ViewPager, building every page view up front from a
 * GiftBoxPageHelp that is kept in the view's tag. setSelectedGift stores a pending gift and makes
 * all pages reload. When the page whose index matches the gift's typePos is next instantiated from
 * the cache, the gift is handed to its helper once and the pending value is cleared.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.v6library.bean.GiftTypes;
import cn.v6.garnetro.widgets.phone.GiftBoxDialog;
import cn.v6.garnetro.widgets.phone.GiftBoxPageHelp;

import java.util.List;

/**
 * 宝箱礼物对话框 礼物分类选择页的adapter
 */
public class GiftBoxPageAdapter extends PagerAdapter {
	/**
	 * Holds page views keyed by category position; they stay here after destroyItem removes them
	 * from the container.
	 */
	private SparseArray<View> pageViews = new SparseArray<View>();
	private Context context;
	private List<GiftTypes.WrapGiftType> types;

	private GiftBoxDialog.WantGift wantGift;

	public GiftBoxPageAdapter(Context context, List<GiftTypes.WrapGiftType> types) {
		super();
		this.context = context;
		this.types = types;
		// Keys follow list order, so key i is the page for types.get(i).
		int i = 0;
		for (GiftTypes.WrapGiftType type : this.types) {
			GiftBoxPageHelp pageHelp = new GiftBoxPageHelp(this.context, i,
					type);
			View view = pageHelp.getView();
			view.setTag(pageHelp);

			pageViews.put(i++, view);
		}
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object returned by instantiateItem for each page is the view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pageViews.get(position);
		if (view != null) {
			GiftBoxPageHelp tag = (GiftBoxPageHelp) view.getTag();
			if (wantGift != null && wantGift.typePos == position) {// 在所属分类页选中礼物
				tag.setSelectGift(wantGift);
				wantGift = null; // 设置后重置为null
			}
		} else {
			// A page missing from the cache is built and stored the same way as in the
			// constructor, and no pending gift is applied on this path.
			GiftTypes.WrapGiftType type = types.get(position);
			GiftBoxPageHelp pageHelp = new GiftBoxPageHelp(this.context,
					position, type);
			view = pageHelp.getView();
			view.setTag(pageHelp);
			pageViews.put(position, view);
		}
		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		GiftTypes.WrapGiftType titleModel = types.get(position);
		// A null category entry gives an empty title.
		return (titleModel == null ? "" : titleModel.getTagName());
	}

	/**
	 * 设置选中新礼物，并刷新页面
	 */
	public void setSelectedGift(GiftBoxDialog.WantGift newGift) {
		wantGift = newGift;
		notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE; // 刷新时重新加载所有页面
	}
}
