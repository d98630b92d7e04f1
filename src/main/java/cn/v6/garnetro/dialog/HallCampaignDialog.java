/*
 * A popup that shows a campaign image sized from a FloatInfoBean; tapping the image opens
 * EventActivity with the campaign's URL and title. Callers first call setValuse, which stores the
 * bean the tap handler later reads, and then show(Bitmap), which sets the image, attaches the tap
 * handler and shows the dialog. The close icon only dismisses.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.FloatInfoBean;
import cn.v6.garnetro.ui.phone.EventActivity;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

public class HallCampaignDialog extends Dialog implements View.OnClickListener {
	/**
	 * 关闭弹窗
	 */
	private ImageView closeButton;
	FloatInfoBean campaignInfo;
	Activity activity;
	private ImageView campaignImage;

	public HallCampaignDialog(@NonNull Context context) {
		this(context, R.style.HallCampaignDialogStyle);
	}

	private HallCampaignDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		// The context is cast to Activity, which later starts EventActivity, so a non-Activity
		// context fails here.
		this.activity = (Activity) context;
		initView();
	}

	public void setValuse(FloatInfoBean floatInfoBean) {
		campaignInfo = floatInfoBean;
		// The bean's size is divided by 3 and used as dp. For example, 900x600 becomes 300x200 dp,
		// which is then converted to pixels.
		int w = floatInfoBean.getWidth() / 3;
		int h = floatInfoBean.getHeight() / 3;
		ViewGroup.LayoutParams layoutParams = campaignImage.getLayoutParams();
		layoutParams.width = DensityUtil.dip2px(w);
		layoutParams.height = DensityUtil.dip2px(h);
		closeButton.setVisibility(View.VISIBLE);
	}

	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hall_campaign, null);
		setContentView(view);
		campaignImage = (ImageView) view.findViewById(R.id.campaign);
		closeButton = (ImageView) view.findViewById(R.id.close);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.close:
				dismiss();
				break;

		}

	}

	public void show(Bitmap bitmap) {
		campaignImage.setVisibility(View.VISIBLE);
		campaignImage.setImageBitmap(bitmap);
		campaignImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps are ignored once the activity is missing or finishing.
				if (activity == null || activity.isFinishing()) {
					return;
				}
				// Stores the openEvent preference as true before EventActivity is started.
				SharedPreferencesUtils.put(0, "openEvent", Boolean.valueOf(true));
				Intent intent = new Intent(activity, EventActivity.class);
				intent.putExtra("eventurl", campaignInfo.getUrl());
				intent.putExtra("eventTitle", campaignInfo.getTitle());
				activity.startActivity(intent);
				dismiss();
			}
		});
		show();
	}
}
