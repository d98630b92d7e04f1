/*
 * Shows a bottom-anchored, full-width dialog listing a group's entries fetched from the server,
 * lets the user send one entry, and has a button that opens a voice room for the given uid. Each
 * call to show() resets to page 1 and calls loadCarList. That method's main-thread handler parses
 * the reply into a GroupCarListBean and passes it to showCarList, which switches between the
 * RecyclerView and the empty container. Item taps come back from GroupCarListAdapter through
 * onClickItem into sendTicket, a second request to the same base URL whose outcome is only
 * reported as a toast.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GroupCarListBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;
import cn.v6.garnetro.widgets.GroupCarListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GroupCarListDialog extends Dialog implements GroupCarListAdapter.ClickListener {

	private GroupCarListAdapter adapter;
	private RecyclerView recyclerView;
	private LinearLayout emptyContainer;
	/**
	 * Group id, sent as the gid parameter by both requests.
	 */
	private String groupId;
	/**
	 * Uid of the room opened by enterRoom; it is also compared with the current floating room's
	 * uid.
	 */
	private String uid;
	/**
	 * Kept so enterRoom can cast it to Activity, so this dialog must be built with an Activity
	 * context.
	 */
	private Context context;
	/**
	 * Total page count from the last successful list reply, converted with SafeNumberSwitchUtils.
	 */
	int pageCount;
	private int currentPage = 1;


	public GroupCarListDialog(@NonNull Context context, String groupId, String uid) {
		
		// The bottom gravity is set here, but the width is only widened in show(), once the window
		// is shown.
		super(context, R.style.Transparent_OutClose_NoTitle);
		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.dialog_group_car_list);
		this.groupId = groupId;
		this.uid = uid;
		this.context = context;
		
		adapter = new GroupCarListAdapter(context);
		// Routes row taps back to this dialog's onClickItem.
		adapter.setClickItemListener(this);
		recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
		emptyContainer = (LinearLayout)findViewById(R.id.empty_container);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);
		
		findViewById(R.id.tv_create_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				enterRoom();
			}
		});
	}

	/**
	 * Refuses with a toast while a floating voice chat view is visible. Otherwise it closes any
	 * floating room and then opens the room for uid. The closeFloatView argument is true only when
	 * the floating room belongs to another uid: floating uid 100 and dialog uid 200 give true,
	 * equal uids give false.
	 */
	final void enterRoom() {
		if (FloatChatViewManager.isFloatViewVisible) {
			ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
			return;
		}
		//1 如果有悬浮房间，要先关闭悬浮房间
		if (FloatRoomViewManager.isFloatViewVisible) {
			FloatRoomViewManager.closeFloatView(!uid.equals(FloatRoomViewManager.mCurUid));
		}
		SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
		simpleRoomBean.setTplType("3");
		simpleRoomBean.setUid(uid);
		simpleRoomBean.setRoomFrom(5);
		// The cast throws ClassCastException if the dialog was created with a non-Activity
		// context.
		IntentUtils.gotoRoomForOutsideRoom((Activity)context, simpleRoomBean);
	}

	@Override
	public void show() {
		// Attributes are changed after super.show(), and the width copies the display width in
		// pixels.
		super.show();
		Display display = getWindow().getWindowManager().getDefaultDisplay();//获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes();//获取对话框当前的参数值
		p.width = display.getWidth();
		getWindow().setAttributes(p);


		// Reopening the dialog always reloads the first page, whatever page was shown before.
		currentPage = 1;
		loadCarList(currentPage);
	}

	private void loadCarList(int page) {
		// Request parameters are the base list plus the api name, the stored encpass, gid and the
		// page number.
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("padapi", "group-airList.php"));
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		params.add(new BasicNameValuePair("gid", groupId));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));

		String url = UrlStrs.URL_RADIO_BASE_INDEX;

		// The handler is bound to the main looper, so the reply code can touch views and show
		// toasts.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				// A "fail" result is ignored with no feedback. Any other string is parsed as JSON,
				// and a parse error only prints the stack trace.
				if (!"fail".equals(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.optString("flag");
						GroupCarListBean carListBean = JsonParseUtils.json2Obj(result, GroupCarListBean.class);
						// Only flag "001" with a parsed bean counts as success. Any other reply
						// shows the server's content field as a toast.
						if ("001".equals(flag) && carListBean != null) {
							showCarList(carListBean);
							// The page count is read only on success, after the list is shown.
							pageCount = SafeNumberSwitchUtils.switchIntValue(carListBean.getContent().getPage_count());
						}else{
							ToastUtils.showToast(jsonObject.optString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}, url, params);


	}

	private void showCarList(GroupCarListBean bean) {
		// A missing bean or content leaves the current views as they were.
		if (bean == null || bean.getContent() == null) return;

		// A non-empty list shows the RecyclerView. A null or empty list hides it and shows the
		// empty container, and the adapter keeps its earlier data.
		if (bean.getContent().getList() != null && bean.getContent().getList().size() > 0) {
			recyclerView.setVisibility(View.VISIBLE);
			emptyContainer.setVisibility(View.GONE);
			adapter.setData(bean.getContent().getList());
		} else {
			recyclerView.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClickItem(String id) {
		// The id reported by the adapter is sent as the did parameter.
		sendTicket(id);
	}

	/**
	 * Posts did and gid. Flag "001" shows a success toast, other flags show the server's content
	 * text, and "fail" or bad JSON gives no feedback.
	 */
	private void sendTicket(String did) {
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("padapi", "group-airTicket.php"));
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		params.add(new BasicNameValuePair("did", did));
		params.add(new BasicNameValuePair("gid", groupId));

		String url = UrlStrs.URL_RADIO_BASE_INDEX;

		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				if (!"fail".equals(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.optString("flag");
						if ("001".equals(flag)) {
							ToastUtils.showToast("发送成功");
						}else{
							ToastUtils.showToast(jsonObject.optString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}, url, params);
	}
}
