/*
 * Shows a chat message that carries a car-team attachment as a card with an avatar, car name, user
 * alias and a join button. On each bind the holder reads the attachment from the current message
 * and fills the views. A join click first checks FloatChatViewManager.isCanShowFloatView(); only
 * when that passes does getOnCarTeam post a join request with the attachment's uid and did.
 * Otherwise a two-button dialog lets the user open the system overlay-permission screen. The
 * server reply comes back on a main-thread Handler, and its "content" field is shown as a toast.
 */
package cn.v6.garnetro.netease.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.attachment.GroupCarInfoAttachment;
import cn.v6.garnetro.ui.phone.skill.widget.VoiceChatTwoBtnDialog;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GroupCarInfoMsgViewHolder extends MsgViewHolderBase {

	SimpleDraweeView avatarView;
	ImageView joinButton;
	TextView carNameView;
	TextView userNameView;

    public GroupCarInfoMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_group_car;
    }

    @Override
    protected void inflateContentView() {
		// bindContentView uses all four fields without null checks, so these lookups must run
		// before any bind.
		avatarView = (SimpleDraweeView)findViewById(R.id.iv_icon);
		carNameView= (TextView)findViewById(R.id.tv_car_name);
		userNameView = (TextView)findViewById(R.id.tv_user_name);
		joinButton = (ImageView)findViewById(R.id.iv_join_btn);

    }

    @Override
    protected void bindContentView() {
    	// The cast assumes only GroupCarInfoAttachment messages reach this holder; any other
    	// attachment type would throw ClassCastException here.
    	final GroupCarInfoAttachment attachment = (GroupCarInfoAttachment) message.getAttachment();
		carNameView.setText(attachment.getCarName());
    	userNameView.setText(attachment.getAlias());
		avatarView.setImageURI(attachment.getPicuser());
		// A new listener is set on every bind, and it captures this bind's final attachment, so a
		// recycled holder joins the team of the message it now shows.
		joinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (FloatChatViewManager.isCanShowFloatView()){
					// The attachment's uid is sent as the request's rid parameter.
					getOnCarTeam(attachment.getUid(),attachment.getDid());
				}else {
					// Joining a car team needs the overlay permission; offer to open its settings page
					final VoiceChatTwoBtnDialog dialog = new VoiceChatTwoBtnDialog(context);
					dialog.setText("车队功能需要悬浮窗权限\n是否开启", "取消", "确定", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// startActivityForResult needs an Activity (request code 1); with any
							// other context the dialog just closes without opening settings.
							if (context instanceof Activity){
								Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
								// The "package:" URI points the settings screen at this app's own
								// overlay toggle.
								intent.setData(Uri.parse("package:" + context.getPackageName()));
								((Activity)context).startActivityForResult(intent,1);
							}
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		});
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        // Car-team cards show no read receipt and no message bubble.
        return false;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

	/**
	 *加入车队
	 */
	public void getOnCarTeam(String rid,String did) {
		// Adds the join-specific fields, the stored encpass and the statistic source fields to the
		// shared base parameters.
		List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
		paramsList.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
		paramsList.add(new BasicNameValuePair("logic", "byCar"));
		paramsList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		paramsList.add(new BasicNameValuePair("rid", rid));
		paramsList.add(new BasicNameValuePair("did", did));
		paramsList.add(new BasicNameValuePair("source", "1001"));
		paramsList.add(new BasicNameValuePair("from_module", StatisticValue.getInstance().getRadioFromMoudle()));
		// TextUtils.isEmpty treats null as empty, so a null rid is sent as watchid "".
		paramsList.add(new BasicNameValuePair("watchid", TextUtils.isEmpty(rid) ? "" : rid));
		paramsList.add(new BasicNameValuePair("from_page", StatisticValue.getInstance().getRadioFromPage()));
		String getCarInfoUrl = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=v2-party-byCar.php";
		// The Handler is bound to the main looper, so the toast runs on the UI thread whichever
		// thread delivers the reply.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				// A "fail" result means there is no body to read; any other result is parsed as
				// JSON, and optString gives "" when "content" is missing.
				if (!"fail".equals(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						ToastUtils.showToast(jsonObject.optString("content"));
					} catch (JSONException e) {
						// A reply that is not valid JSON is only logged, so the user sees no
						// toast.
						e.printStackTrace();
					}
				}
			}
		}, getCarInfoUrl, paramsList);
	}
}
