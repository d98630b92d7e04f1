/*
 * Shows a radio room's title and play intro, in one of two modes chosen from the intent's
 * AuthKeyBean. A compere gets editable fields and a submit button; anyone else gets read-only
 * text, plus a tips line when tips exist. Submit first checks that both trimmed fields are
 * non-empty. If either differs from the stored room info, it broadcasts a RadioIntroChangedEvent
 * with status 0 through EventManager. The screen also listens for that event type from onCreate
 * until onDestroy and closes itself when one arrives with status 1.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.RadioRoomInfoBean;
import cn.v6.garnetro.event.RadioIntroChangedEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.utils.ToastUtils;

public class RadioSettingActivity extends Activity implements View.OnClickListener {

	/**
	 * Intent extra keys; room info and auth key are read as Serializable extras and may be absent,
	 * giving null.
	 */
	public static final String RADIO_ROOM_INFO_BEAN = "radio_room_info_bean";
	public static final String RADIO_UID = "radio_uid";
	public static final String RADIO_AUTH_KEY_BEAN = "radio_auth_key_bean";

	private View backView;
	private EditText titleEditText, contentEditText;
	private View submitButton;
	private RadioRoomInfoBean roomInfo;
	private EventObserver eventObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radio_setting);

		roomInfo = (RadioRoomInfoBean) getIntent().getSerializableExtra(RADIO_ROOM_INFO_BEAN);
		AuthKeyBean authKeyBean = (AuthKeyBean) getIntent().getSerializableExtra(RADIO_AUTH_KEY_BEAN);
		getIntent().getStringExtra(RADIO_UID);

		// The submit handler posts status 0, so this screen's own broadcast does not close it;
		// only a later status 1 event does.
		eventObserver = new EventObserver() {

			@Override
			public void onEventChange(Object arg0, String arg1) {
				// 状态为 1 时关闭页面
				if (arg0 instanceof RadioIntroChangedEvent
						&& ((RadioIntroChangedEvent) arg0).getCurrentStatus() == 1) {
					finish();
				}

			}
		};
		// Must stay paired with the detach in onDestroy so the observer does not outlive the
		// activity.
		EventManager.getDefault().attach(eventObserver, RadioIntroChangedEvent.class);

		findViewById(R.id.root_ll).setOnClickListener(this);
		titleEditText = (EditText) findViewById(R.id.titleEt);
		submitButton = findViewById(R.id.btnSubmit);
		TextView descriptionTextView = ((TextView) findViewById(R.id.contentTv));
		TextView titleTextView = (TextView) findViewById(R.id.titleTv);
		TextView tipsTextView = (TextView) findViewById(R.id.tipsTv);
		TextView headerTitle = (TextView) findViewById(R.id.title);
		backView = findViewById(R.id.backIv);
		contentEditText = (EditText) findViewById(R.id.contentEt);

		// A null AuthKeyBean falls into the viewer branch, as does a non-compere one.
		if (authKeyBean != null && authKeyBean.isRadioCompere()) {
			// 主持视角
			titleTextView.setVisibility(View.GONE);
			descriptionTextView.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(this);
			if (roomInfo != null) {
				titleEditText.setText(roomInfo.getTitle());
				contentEditText.setText(roomInfo.getPlayIntro());
				// Puts the cursor after the intro text, e.g. an intro of "abc" gives selection 3;
				// a null or empty intro gives 0.
				contentEditText.setSelection(TextUtils.isEmpty(roomInfo.getPlayIntro()) ? 0 : roomInfo.getPlayIntro().length());
			}
			headerTitle.setText(getResources().getString(R.string.radio_room_setting));

		} else {
			// 观看视角
			titleEditText.setVisibility(View.GONE);
			contentEditText.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);

			if (roomInfo != null) {
				titleTextView.setText(String.format("【房间标题】 %s", roomInfo.getTitle()));
				descriptionTextView.setText(String.format("【房间玩法介绍】 %s", roomInfo.getPlayIntro()));
				String tips = roomInfo.getTips();
				// Null and empty tips both hide the tips line.
				if (TextUtils.isEmpty(tips)) {
					tipsTextView.setVisibility(View.GONE);
				} else {
					tipsTextView.setVisibility(View.VISIBLE);
					tipsTextView.setText(String.format("【提示】 %s", tips));
				}
			}
			headerTitle.setText(getResources().getString(R.string.radio_room_notice));
		}

		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (submitButton == v) {
			if (checkInputs()) {
				// 如果传过来的title和intro的值一样，就不要调用了
				if (isInfoChanged()) {
					RadioIntroChangedEvent radioIntroChangedEvent = new RadioIntroChangedEvent(0);
					radioIntroChangedEvent.setTitle(titleEditText.getText().toString().trim());
					radioIntroChangedEvent.setIntro(contentEditText.getText().toString().trim());
					// The page stays open after this; it closes only when a status 1
					// RadioIntroChangedEvent arrives.
					EventManager.getDefault().nodifyObservers(radioIntroChangedEvent, null);

				} else {
					// Nothing was edited, so nothing is sent and the screen just goes back.
					onBackPressed();
				}
			}

		} else {
			if (backView == v) {
				onBackPressed();
				return;
			}
		}
	}

	@Override
	protected void onDestroy() {
		EventManager.getDefault().detach(eventObserver, RadioIntroChangedEvent.class);
		super.onDestroy();
	}

	/**
	 * 检查输入是否合法
	 */
	private boolean checkInputs() {
		if (TextUtils.isEmpty(titleEditText.getText().toString().trim())) {
			ToastUtils.showToast(getResources().getString(R.string.radio_setting_title_nonnull));
			return false;
		}

		if (TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
			ToastUtils.showToast(getResources().getString(R.string.radio_setting_content_nonnull));
			return false;
		}
		return true;
	}

	/** 标题和内容是否有修改 */
	private boolean isInfoChanged() {
		return roomInfo == null || !titleEditText.getText().toString().trim().equals(roomInfo.getTitle())
				|| !contentEditText.getText().toString().trim().equals(roomInfo.getPlayIntro());
	}
}
