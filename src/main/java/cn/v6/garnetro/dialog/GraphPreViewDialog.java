/*
 * Full-screen image preview: the constructor inflates the layout, loads picUrl into the drawee
 * view and makes a tap on the background view dismiss. show then stretches the window to fill the
 * screen on a black background.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 
 * <p>Title:GraphPreViewDialog</p>
 * <p>Description:预览图片Dialog</p>
 */
public class GraphPreViewDialog extends Dialog {
	private Context context;
	private SimpleDraweeView picView;
	private TextView bgTextView;
	private String picUrl;
	
	public GraphPreViewDialog(@NonNull Context context, String picUrl) {
		super(context);
		this.context = context;
		this.picUrl = picUrl;
		// The views are built in the constructor, so the image starts loading before show is
		// called.
		initViews();
	}
	
	private void initViews() {
		setContentView(R.layout.dialog_graph_preview);
		picView = (SimpleDraweeView) findViewById(R.id.iv_game_pic);
		bgTextView = (TextView) findViewById(R.id.tv_view_bg);
		picView.setImageURI(Uri.parse(picUrl));
		bgTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void show() {
		// The window attributes are changed after super.show so they apply to the window on
		// screen; clearing the decor padding lets the content reach the screen edges.
		super.show();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		// 0xff000000 is opaque black, filling any area the image does not cover.
		getWindow().getDecorView().setBackgroundColor(0xff000000);
		getWindow().setAttributes(lp);
	}
}
