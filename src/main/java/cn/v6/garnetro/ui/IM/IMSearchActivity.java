/*
 * Shows a search screen that hosts a single IMSearchFragment in the container and passes it the
 * keyword from the launching intent. The container slides in from the right edge, and opening the
 * left sliding menu closes the screen. initFragment must run before startEnterAnimation, because
 * it sets the container field that the animation moves.
 */
package cn.v6.garnetro.ui.IM;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;

import com.slidingmenu.lib.SlidingMenu;

public class IMSearchActivity extends IMSlidingActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_activity_im_search);
		keyword = getIntent().getStringExtra("keyword");
		initFragment();
		startEnterAnimation();
		setupSlidingMenu();
	}
	
	private void initFragment() {
		container = (RelativeLayout)findViewById(R.id.container);
		// After the activity is recreated, the fragment manager may already hold the restored
		// fragment, so it is looked up first to avoid adding a second copy.
		if(searchFragment == null) {
			searchFragment = (IMSearchFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		if(searchFragment == null) {
			searchFragment = IMSearchFragment.newInstance();
			addFragment(searchFragment);
		}
		// A null or empty keyword leaves the fragment's search content unchanged.
		if(!TextUtils.isEmpty(keyword))
			searchFragment.setSearchContent(keyword);
	}
	
	private void startEnterAnimation() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// The animation moves only along x, from a full screen width (for example 1080 px) to 0,
		// over 250 ms.
		TranslateAnimation anim = new TranslateAnimation(screenWidth, 0, 0, 0);
		anim.setDuration(250);
		anim.setInterpolator(new AccelerateInterpolator());
		container.startAnimation(anim); 
	}
	  
	/**
	 * 设置SlidingMenu在屏幕左侧
	 */
	private void setupSlidingMenu() {
		SlidingMenu menu = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);
		menu.setShadowWidth(20);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				// Opening the menu by a swipe finishes the activity, so it works as a swipe-back
				// gesture.
				finish();
			}
		});
	}
	
	private void addFragment(Fragment fragment){
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.container, fragment);
		transaction.commit();
	}
	private IMSearchFragment searchFragment;
	private RelativeLayout container;
	private String keyword;
	private int screenWidth;
}
