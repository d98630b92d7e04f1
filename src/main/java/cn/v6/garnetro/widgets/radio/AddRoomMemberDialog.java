/*
 * Shows a bottom-anchored list of a room's mic members so the user can pick one. The constructor
 * only stores the activity and room id. onCreate binds the views, builds the adapter and a
 * presenter wired back to this dialog, and asks the presenter for the list. The presenter answers
 * through loadMicListOk, which fills the adapter. A tap on a row comes back through
 * clickMemberItem, which forwards the uId and alias to the optional outside callback and closes
 * the dialog.
 */
package cn.v6.garnetro.widgets.radio;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.car.RoomMicListBean;
import cn.v6.garnetro.interfaces.RoomMicListInterface;
import cn.v6.garnetro.presenter.order.RoomMicListPresenter;
import cn.v6.garnetro.ui.phone.order.adapter.AddRoomMemberAdapter;

public class AddRoomMemberDialog extends Dialog implements View.OnClickListener, RoomMicListInterface.IRoomMicListView,
		AddRoomMemberAdapter.AddRoomMemberCallback {

	private RecyclerView memberList;
	private TextView cancelView;
	private RoomMicListInterface.IRoomMicListPresenter presenter;
	private AddRoomMemberAdapter adapter;
	private Activity activity;
	private String roomId;
	/**
	 * Receives the picked member from clickMemberItem; if it was never set, a pick only closes the
	 * dialog.
	 */
	private AddRoomMemberAdapter.AddRoomMemberCallback callback;

	public AddRoomMemberDialog(@NonNull Activity context, String roomId) {
		super(context, R.style.share_dialog);
		this.roomId = roomId;
		this.activity = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_add_room_member);
		// initViews must come first, because initRecyclerView and setListeners both use the views
		// it looks up.
		initViews();
		initRecyclerView();
		setListeners();
	}

	private void setListeners() {
		cancelView.setOnClickListener(this);
	}

	public void setCallback(AddRoomMemberAdapter.AddRoomMemberCallback callback) {
		this.callback = callback;
	}

	private void initRecyclerView() {
		// The presenter gets this dialog as its view, so the list arrives asynchronously through
		// loadMicListOk rather than as a return value.
		presenter = new RoomMicListPresenter(this);

		LinearLayoutManager manager = new LinearLayoutManager(activity);
		adapter = new AddRoomMemberAdapter(activity);
		memberList.setHasFixedSize(true);
		memberList.setLayoutManager(manager);
		memberList.setAdapter(adapter);
		// The adapter reports taps to the dialog itself, not to the outside callback, so the
		// dialog can dismiss itself after forwarding the pick.
		adapter.setCallback(this);

		// The request is issued from onCreate, so it runs once per created dialog with the roomId
		// given to the constructor.
		presenter.loadMicList(roomId);
	}

	private void initViews() {
		memberList = (RecyclerView) findViewById(R.id.rv_add_member);
		cancelView = (TextView) findViewById(R.id.tv_order_cancel);
	}

	@Override
	public void onClick(View v) {
		if (v == cancelView) {
			dismiss();
		}
	}

	@Override
	public void clickMemberItem(String uId, String alias) {

		if (callback != null) {
			callback.clickMemberItem(uId, alias);
		}
		dismiss();
	}

	@Override
	public void show() {
		super.show();
		Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.gravity = Gravity.BOTTOM; // 底部显示
		// The width is 90 percent of the display width, truncated to int; for example, a 1080 px
		// wide display gives 972.
		p.width = (int) (d.getWidth() * 0.9);
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(p);
	}

	@Override
	public void handleErrorInfo(String code, String msg) {
	}

	@Override
	public void loadMicListOk(RoomMicListBean result) {
		// A null result or null content leaves the adapter's current rows unchanged.
		if (result != null && result.getContent() != null) {
			adapter.setData(result.getContent());
		}
	}

	@Override
	public void error(int from) {
	}

}
