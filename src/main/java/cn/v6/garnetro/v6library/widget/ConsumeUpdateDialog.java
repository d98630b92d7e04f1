/*
 * Shows a dialog about a change in the user's consumption level. setData fills an icon, a tip and
 * a text from a ConsumeUpdateBean, and the level string decides how they look. The constructor
 * inflates the layout and wires two text views: one passes taps to the optional ConsumCallback,
 * and the confirm view dismisses the dialog.
 */
package cn.v6.garnetro.v6library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.bean.ConsumeUpdateBean;
import cn.v6.garnetro.v6library.utils.ImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ConsumeUpdateDialog extends Dialog {

	private ImageView wingImage;
	private SimpleDraweeView iconImage;
	private TextView tipsText;
	private TextView contentText;
	private TextView detailText;

	/**
	 * Read on every tap, so setCallback can come before or after the dialog is shown; while it is
	 * null, taps on the detail text do nothing.
	 */
	ConsumCallback callback;

	public void setCallback(ConsumCallback callback) {
		this.callback = callback;
	}

	public interface ConsumCallback {
		void onClickHonnerZhang();
	}

	public ConsumeUpdateDialog(@NonNull Context context) {
		super(context, R.style.dialog_two_btn);
		setContentView(R.layout.dialog_consume_update);
		setCanceledOnTouchOutside(true);
		// Must come after setContentView, because findViewById only finds views once the layout is
		// inflated.
		initViews();
	}

	private void initViews() {
		wingImage = (ImageView) findViewById(R.id.iv_wing);
		iconImage = (SimpleDraweeView) findViewById(R.id.iv_icon);
		tipsText = (TextView) findViewById(R.id.tv_tips);
		contentText = (TextView) findViewById(R.id.tv_content);
		detailText = (TextView) findViewById(R.id.tv_goto_detail);
		detailText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (callback != null) {
					callback.onClickHonnerZhang();
				}
			}
		});
		findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	public void setData(ConsumeUpdateBean bean) {
		// A null bean or content returns early and leaves every view as an earlier call set it.
		if (bean == null || bean.getContent() == null) {
			return;
		}
		// setFlags replaces the paint's whole flag set with the underline flag alone.
		detailText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		detailText.setText("查看完整荣誉等级");
		ConsumeUpdateBean.ContentBean content = bean.getContent();
		// The level is compared as a string. "0" shows the tip, grays the icon and hides the wing.
		if ("0".equals(content.getLevel())) {
			tipsText.setVisibility(View.VISIBLE);
			ImageUtils.grayImage(iconImage);
			wingImage.setVisibility(View.GONE);
		} else {
			tipsText.setVisibility(View.GONE);
			// Removes any gray filter left by an earlier setData call with level "0", since the
			// same dialog can be filled again.
			iconImage.setColorFilter(null);
			wingImage.setVisibility(View.VISIBLE);
		}
		iconImage.setImageURI(content.getIcon());
		// Level "35" gets a fixed text. Any other level, "0" included, formats the string resource
		// with getLate and renders the result as HTML.
		if ("35".equals(content.getLevel())) {
			contentText.setText("恭喜您达到满级~");
		} else {
			contentText.setText(Html.fromHtml(getContext().getResources()
					.getString(R.string.consume_update_content, content.getLate())));
		}
	}
}
