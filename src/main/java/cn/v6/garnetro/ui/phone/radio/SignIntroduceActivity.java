/*
 * Shows a static page explaining signing, with a back button that closes it. The layout is
 * inflated first, then ButterKnife binds the views, then the title and back icon are set on them,
 * and last the status bar is styled white with dark text.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 
 * 签约说明
 *
 */
public class SignIntroduceActivity extends BaseFragmentActivity {

	@BindView(R.id.iv_common_trans_back)
	ImageView iv_common_trans_back;
	@BindView(R.id.tv_common_trans_title)
	TextView tv_common_trans_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_introduce);
		// Must come after setContentView so the ids resolve; the Unbinder it returns is not kept.
		ButterKnife.bind(this);
		iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
		tv_common_trans_title.setText("签约说明");
		tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_333333));
		// fitsSystemWindows pads the layout so that it sits below the status bar.
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarDarkFont(true, 1f)
				.statusBarColor(R.color.white)
				.init();
	}

	@OnClick(R.id.iv_common_trans_back)
	public void onClickBack(){
		finish();
	}
}
