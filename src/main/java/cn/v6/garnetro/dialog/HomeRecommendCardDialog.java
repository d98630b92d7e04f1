/*
 * A dialog showing a recommendation card (alias, room-name hint and avatar) where the user can
 * accept the invitation and enter the recommended voice room. Data may arrive before or after
 * onCreate: setData stores the bean and refreshViews skips views that are still null, and
 * initListeners calls refreshViews again once the views exist. Tapping the card sends an
 * appointment for the card id through AppintmentEngine and then calls enterRoom, which records
 * statistics, closes any floating room and opens the room. The dialog dismisses after every tap.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.HomeRecommendCardBean;
import cn.v6.garnetro.engine.AppintmentEngine;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.FastOnClickListener;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeRecommendCardDialog extends Dialog implements View.OnClickListener {
	ImageView cardImage;
	TextView aliasText;
	TextView inviteHintText;
	TextView inviteContentText;
	SimpleDraweeView userAvatar;
	private RelativeLayout closeLayout;
	HomeRecommendCardBean cardBean;
	AppintmentEngine appointmentEngine;
	private Activity activity;

	public HomeRecommendCardDialog(@NonNull Context context) {
		this(context, R.style.share_dialog);
	}

	public HomeRecommendCardDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		// The context is cast to Activity because enterRoom passes it to IntentUtils; a
		// non-Activity context fails here.
		activity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_home_recommend_card);
		initViews();
		initListeners();
	}

	private void initViews() {

		cardImage = (ImageView) findViewById(R.id.iv_card_fuyue);
		aliasText = (TextView) findViewById(R.id.tv_user_alias);
		inviteHintText = (TextView) findViewById(R.id.tv_invite_hine);
		inviteContentText = (TextView) findViewById(R.id.tv_invite_content);
		closeLayout = (RelativeLayout) findViewById(R.id.rl_card_close);
		userAvatar = (SimpleDraweeView) findViewById(R.id.iv_user_spic);
	}

	private void initListeners() {
		closeLayout.setOnClickListener(this);
		cardImage.setOnClickListener(new FastOnClickListener() {
			@Override
			protected void onIClick(View v) {
				if (cardBean != null) {
					// The engine is created on the first tap and reused after that.
					if (appointmentEngine == null) {
						appointmentEngine = new AppintmentEngine();
					}
					appointmentEngine.appintment(cardBean.getContent().getId());
					enterRoom();
				} else {
					// Without a bean, only a failure toast is shown and no appointment is sent.
					ToastUtils.showToast("赴约失败，请稍后再试");
				}
				dismiss();
			}
		});
		// Applies any data given through setData before onCreate created the views.
		refreshViews();
	}

	public void setData(HomeRecommendCardBean bean) {
		cardBean = bean;
		refreshViews();
	}

	private void refreshViews() {
		// Nothing is bound until setData is called, and the null view checks cover calls made
		// before onCreate.
		if (cardBean == null) {
			return;
		}

		if (aliasText != null) {
			aliasText.setText(TextUtils.isEmpty(cardBean.getContent().getAlias()) ? "" : cardBean.getContent().getAlias());
		}

		if (inviteHintText != null) {
			// An empty room name clears the hint instead of showing the surrounding template text.
			inviteHintText.setText(TextUtils.isEmpty(cardBean.getContent().getRoom_name()) ? "" : "一起来（" + cardBean.getContent().getRoom_name() + "）high!");
		}

		// The avatar changes only when a picture URL is present; otherwise the previous image
		// stays.
		if (!TextUtils.isEmpty(cardBean.getContent().getPicuser()) && userAvatar != null) {
			userAvatar.setImageURI(Uri.parse(cardBean.getContent().getPicuser()));
		}
	}


	@Override
	public void onClick(View v) {
		if (v == closeLayout) {
			dismiss();
		}
	}

	/**
	 * 进入语音房间
	 */
	final void enterRoom() {
		// The click statistic is sent before the voice chat check, so it is recorded even when the
		// room does not open.
		StatiscProxy.clickModuleStatisticRadio(RStatisticInfo.getPageIndex(), "home_recommend_card", cardBean.getContent().getId());
		if (FloatChatViewManager.isFloatViewVisible) {
			ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
			return;
		}
		//1 如果有悬浮房间，要先关闭悬浮房间
		if (FloatRoomViewManager.isFloatViewVisible) {
			// True only when the floating room's uid differs from the card's uid.
			FloatRoomViewManager.closeFloatView(!cardBean.getContent().getUid().equals(FloatRoomViewManager.mCurUid));
		}

		SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
		simpleRoomBean.setTplType("3");
		simpleRoomBean.setUid(cardBean.getContent().getUid());
		simpleRoomBean.setRid(cardBean.getContent().getRid());
		simpleRoomBean.setmRecommendHomeCardID(cardBean.getContent().getId());
		// Type id "201" sets isSendOrderType to "1"; any other value, including null, sets "0".
		simpleRoomBean.setIsSendOrderType("201".equals(cardBean.getContent().getTypeID()) ? "1" : "0");

		IntentUtils.gotoRoomForOutsideRoom(activity, simpleRoomBean);

		StatiscProxy.setIntoRadioRoomOnStatistics("", cardBean.getContent().getUid());

		// Reads the current radio home page before the next line overwrites it with room_voice, so
		// these three calls must stay in this order.
		StatisticValue.getInstance().setRadioLoginPageMoudle(StatisticValue.getInstance().getRadioHomePage(), "home_recommend_card");
		StatisticValue.getInstance().setRadioHomeMoudle("radio");
		StatisticValue.getInstance().setRadioHomePage("room_voice");
	}
}
