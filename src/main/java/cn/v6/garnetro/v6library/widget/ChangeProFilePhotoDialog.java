/*
 * Bottom sheet for choosing a new avatar from the camera or the gallery. onCreate inflates the
 * layout, then initViews finds the views and plays the entry animation, then bindClickListeners
 * wires them. That order matters, because the listeners use the views that initViews assigns.
 * Every way out goes through dismissWithAnimation: the dim background, cancel, camera and gallery.
 * It reverses the entry animation and dismisses the dialog when it ends.
 */
package cn.v6.garnetro.v6library.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;

/**
 * @brief:修改头像的弹出框
 */

public class ChangeProFilePhotoDialog extends Dialog {
	RelativeLayout avatarBg;
	private TextView galleryText;
	LinearLayout animPanel;
	private TextView cameraText;
	private TextView cancelText;
	OnChoiceAvatarClickListener choiceListener;
	public ChangeProFilePhotoDialog( Context context ) {
		super( context, R.style.custom_transparent_dialog);
	}

	/**
	 * 方法说明:设置点击事件
	 */
	public void setOnChoiceAvatarClickListener( OnChoiceAvatarClickListener listener ) {
		// Read at click time, so it may be set before or after the dialog is shown.
		this.choiceListener = listener;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.custom_choice_avatar );

		initViews();

		bindClickListeners();
	}

	/**
	 * 方法说明:绑定监听器
	 */
	private void bindClickListeners() {
		/**蒙层**/
		avatarBg.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				// A background or cancel tap that FastDoubleClickUtil reports as a fast double
				// click is ignored entirely.
				if ( FastDoubleClickUtil.isFastDoubleClick() )
					return;
				dismissWithAnimation();
			}
		} );
		cancelText.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				if ( FastDoubleClickUtil.isFastDoubleClick() )
					return;
				dismissWithAnimation();
			}
		} );
		// 相机
		cameraText.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				// The callback is skipped on a fast double click or when no listener is set, but
				// the dialog still closes in either case.
				if( !FastDoubleClickUtil.isFastDoubleClick() && choiceListener != null )
					choiceListener.clickCameraView(); // 相机回调
				dismissWithAnimation();
			}
		} );
		// 相册
		galleryText.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				if ( !FastDoubleClickUtil.isFastDoubleClick() && choiceListener != null )
					choiceListener.clickGalleryView();// 相册回调

				dismissWithAnimation();
			}
		} );
	}

	private void initViews() {
		int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
		AlphaAnimation alphaAnimation=new AlphaAnimation(0.1f, 1.0f);
		alphaAnimation.setDuration( 200 );
		// Slides the panel up from one screen height below its place, over 200 ms, while the
		// background fades from 0.1 to full opacity.
		TranslateAnimation animation = new TranslateAnimation(0.0f,0.0f,screenHeight,0.0f);
		animation.setDuration( 200 );
		avatarBg = (RelativeLayout) findViewById(R.id.id_choice_avatar_bg);
		animPanel = (LinearLayout) findViewById(R.id.ll_animationPart);
		avatarBg.startAnimation( alphaAnimation );
		animPanel.startAnimation( animation );
		cameraText = (TextView) findViewById(R.id.tv_fromCamera);
		galleryText = (TextView) findViewById(R.id.tv_fromGallery);
		cancelText = (TextView) findViewById(R.id.tv_cancel);
	}

	/**
	 * 方法说明:带动画消失
	 */
	final void dismissWithAnimation() {
		int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
		AlphaAnimation alphaAnimation=new AlphaAnimation(1.0f, 0.0f);
		// Fill-after keeps the faded, off-screen state once the animations end, so the panel does
		// not jump back into place before dismiss runs.
		alphaAnimation.setFillAfter( true );
		alphaAnimation.setDuration( 200 );
		TranslateAnimation animation = new TranslateAnimation(0.0f,0.0f,0.0f,screenHeight);
		animation.setFillAfter( true );
		animation.setDuration( 200 );
		// Only the slide carries the listener. Both animations last 200 ms, so hiding the views
		// and dismissing on its end also covers the fade.
		animation.setAnimationListener( new TranslateAnimation.AnimationListener() {
			@Override
			public void onAnimationStart( Animation animation ) {

			}
			@Override
			public void onAnimationEnd( Animation animation ) {
				animPanel.setVisibility( View.GONE );//设置动画完毕执行隐藏
				avatarBg.setVisibility( View.GONE );
				dismiss();
			}
			@Override
			public void onAnimationRepeat( Animation animation ) {

			}
		} );
		avatarBg.startAnimation( alphaAnimation );
		animPanel.startAnimation( animation );
	}

	/**
	 * 方法说明: 拍照and相册回调
	 */
	public interface OnChoiceAvatarClickListener {

		void clickCameraView();

		void clickGalleryView();
	}
}
