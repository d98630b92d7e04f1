/*
 * Pages the shop's tabs with one fragment per title, and picks the fragment class from the page
 * position and its type string. Created fragments are held in a SparseArray of weak references
 * keyed by position. A page whose fragment is still reachable is handed back instead of being
 * rebuilt.
 */
package cn.v6.garnetro.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import cn.v6.garnetro.ui.fragment.ShopCarFragment;
import cn.v6.garnetro.ui.fragment.ShopCardFragment;
import cn.v6.garnetro.ui.fragment.ShopVipFragment;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.lang.ref.WeakReference;

public class ShopFragmentAdapter extends FragmentStatePagerAdapter {

	private String[] titles;
	private String[] types;
	/**
	 * Keys are page positions, and the size check in getItem relies on them being added in order
	 * from 0.
	 */
	private SparseArray<WeakReference<Fragment>> fragmentCache;
	
	public ShopFragmentAdapter(String[] titles,String[] types,FragmentManager fm) {
		super(fm);
		this.titles = titles;
		this.types = types;
		fragmentCache = new SparseArray<WeakReference<Fragment>>();
	}
	/**
	 * 用弱引用缓存Fragment，避免强引用Fragment
	 * ShopCardFragment/ShopVipFragment/ShopCarFragment
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment fragmet=null;
		// A position past the highest cached index is built and appended. For example, with
		// positions 0 and 1 cached the size is 2, so position 2 is new. Otherwise a cleared or
		// missing reference is rebuilt, and append on an existing key replaces its entry.
		if (fragmentCache.size()-1<position) {
			 fragmet=getFragmet(position);
		     fragmentCache.append(position, new WeakReference<Fragment>(fragmet));
		}else {
		  WeakReference<Fragment> weakReference=fragmentCache.get(position);
		  if (weakReference!=null) {
			  fragmet=weakReference.get();
			  if (fragmet==null) {
				  fragmet=getFragmet(position);
				  fragmentCache.append(position, new WeakReference<Fragment>(fragmet));
			  }
		  }else {
			  fragmet=getFragmet(position);
			  fragmentCache.append(position, new WeakReference<Fragment>(fragmet));
		  }
		}
		return fragmet;
	}

	@Override
	public int getCount() {
		// types needs at least as many entries as titles, since each page is looked up in both by
		// position.
		return titles.length;
	}
	
	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
	
	public Fragment getFragmet(int position) {
		Fragment fragment = null;
		// The first two pages use the card fragment with their own type string. Later pages use
		// the car fragment when the type is car and the VIP fragment otherwise.
		if (position < 2) {
			LogUtils.e("shop","shop card Fragment");
			fragment = ShopCardFragment.newInstance();
		    Bundle bundle = new Bundle();
			bundle.putString("type", types[position]);
			fragment.setArguments(bundle);
		}else if ("car".equals(types[position])) {
			LogUtils.e("shop","shop car Fragment");
			fragment = createCarFragment();
		}else {
			LogUtils.e("shop","shop vip Fragment");
			fragment = ShopVipFragment.newInstance();
			Bundle bundle = new Bundle();
			bundle.putString("type", types[position]);
			fragment.setArguments(bundle);
		}
		return fragment;
	}
	
	private ShopCarFragment createCarFragment() {
		ShopCarFragment carFragment = ShopCarFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putString("type", "car");
		carFragment.setArguments(bundle);
		return carFragment;
	}
}
