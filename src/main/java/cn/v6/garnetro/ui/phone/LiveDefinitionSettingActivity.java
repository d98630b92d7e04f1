/*
 * Lets the user pick a live stream definition level and returns it to the caller as the result.
 * The starting level comes from the "mDefinitionLevel" intent extra, and only the chosen row's
 * check icon is shown. Every exit goes through finish, which puts the current level back under the
 * same key with RESULT_OK. Going back is done by opening the sliding menu, whose open listener
 * finishes the activity.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

/**
 * 清晰度设置界面
 * 
 */
public class LiveDefinitionSettingActivity extends SlidingActivity implements View.OnClickListener {
	/**超清*/
	public static final int SUPER_DEFINITION_LEVEL = 1;
	/**高清*/
	public static final int HIGH_DEFINITION_LEVEL = 2;
	/**流畅*/
	public static final int LOW_DEFINITION_LEVEL = 3;
	private RelativeLayout superDefinitionLayout;
	private RelativeLayout highDefinitionLayout;
	private RelativeLayout lowDefinitionLayout;
	private ImageView superIcon;
	private ImageView highIcon;
	private ImageView lowIcon;
	
	/**
	 * Holds one of the three level constants; starts at SUPER_DEFINITION_LEVEL and is overwritten
	 * from the intent in onCreate.
	 */
	private int definitionLevel = SUPER_DEFINITION_LEVEL;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 一句话去除ActionBar
		setContentView(R.layout.phone_activity_live_definition_setting);
		//设置默认头部
		initDefaultTitleBar(null,
				this.getResources().getDrawable(R.drawable.default_titlebar_back_selector), 
				null, null, this.getResources().getString(R.string.definition_level), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening the menu is how back works here: the open listener set in
				// initSlidingMenu finishes the activity once the menu has opened.
				getSlidingMenu().showMenu();
			}
		}, null);
		initSlidingMenu();
		initViews();
		// Must run after initViews, since updateDefinitionIcons touches the icon views.
		readDefinitionLevel();
		setClickListeners();
	}
	private void initSlidingMenu() {
		SlidingMenu slidingMenu = getSlidingMenu();
		setBehindContentView(R.layout.phone_room_behind);
		// customize the SlidingMenu
		slidingMenu.setShadowWidth(20);
		slidingMenu.setShadowDrawable(R.drawable.shadowleft);
		// 设置滑动菜单视图的渐入渐出的效果，值为０.0～１.0
		slidingMenu.setFadeDegree(0.35F);
		// 设置菜单模式
		slidingMenu.setMode(SlidingMenu.LEFT);
		// 设置上层视图的触摸模式
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		//菜单打开后调用
		slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
			   // Any menu opening, from the title bar button or from a swipe anywhere (the top
			   // view takes full-screen touches), closes this screen and returns the result.
			   finish();
			}
		});
	}
	private void initViews() {
		superDefinitionLayout = (RelativeLayout) findViewById(R.id.super_definition);
		highDefinitionLayout = (RelativeLayout) findViewById(R.id.high_definition);
		lowDefinitionLayout = (RelativeLayout) findViewById(R.id.low_definition);
		superIcon = (ImageView) findViewById(R.id.iv_super);
		highIcon = (ImageView) findViewById(R.id.iv_high);
		lowIcon = (ImageView) findViewById(R.id.iv_low);
	}
	
	private void readDefinitionLevel() {
		// A missing extra falls back to super (1).
		definitionLevel = getIntent().getIntExtra("mDefinitionLevel",SUPER_DEFINITION_LEVEL);
		updateDefinitionIcons();
	}

	private void setClickListeners() {
		superDefinitionLayout.setOnClickListener(this);
		highDefinitionLayout.setOnClickListener(this);
		lowDefinitionLayout.setOnClickListener(this);
	}

	/**
	 * Shows exactly one icon for levels 1 to 3; any other value leaves the icons as they are.
	 */
	private void updateDefinitionIcons() {
		switch (definitionLevel) {
		case SUPER_DEFINITION_LEVEL:
			superIcon.setVisibility(View.VISIBLE);
			highIcon.setVisibility(View.GONE);
			lowIcon.setVisibility(View.GONE);
			break;
		case HIGH_DEFINITION_LEVEL:
			superIcon.setVisibility(View.GONE);
			highIcon.setVisibility(View.VISIBLE);
			lowIcon.setVisibility(View.GONE);
			break;
		case LOW_DEFINITION_LEVEL:
			superIcon.setVisibility(View.GONE);
			highIcon.setVisibility(View.GONE);
			lowIcon.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// A click on an unknown view keeps the level but still finishes and returns it.
		int id = v.getId();
		if (id == R.id.super_definition) {
			definitionLevel = SUPER_DEFINITION_LEVEL;
		} else if (id == R.id.high_definition) {
			definitionLevel = HIGH_DEFINITION_LEVEL;
		} else if (id == R.id.low_definition) {
			definitionLevel = LOW_DEFINITION_LEVEL;
		}
		updateDefinitionIcons();
		finish();
	}
	
	@Override
	public void finish() {
		 // Every finish, including back through the menu, reports RESULT_OK, so the caller always
		 // receives a level, unchanged if nothing was tapped.
		 Intent intent = new Intent();  
		 intent.putExtra("mDefinitionLevel", definitionLevel);  
		 this.setResult(RESULT_OK, intent);  
		super.finish();
	}
}
