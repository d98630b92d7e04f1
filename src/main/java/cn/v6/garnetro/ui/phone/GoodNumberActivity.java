/*
 * Shows the user's special-number list and drives the actions on each entry. A presenter fetches
 * the list and calls back updateView, which sorts the entries with filterGoodNumbers before
 * handing them to the adapter. Tapping an entry's more button reaches onClick, which opens a
 * bottom menu built for that number's type. A menu choice either sends an enable or recall request
 * at once or opens an input dialog. The dialog calls back confirm, which looks up a user and
 * reopens the dialog with that room id and alias, or submit, which sends a gift or lend request;
 * each successful request toasts the server message and reloads the list.
 */
package cn.v6.garnetro.ui.phone;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.GoodNumberAdapter;
import cn.v6.garnetro.bean.GoodNumberBottomDialogInfo;
import cn.v6.garnetro.bean.GoodNumberInfoBean;
import cn.v6.garnetro.bean.LotteryUserInfoBean;
import cn.v6.garnetro.dialog.GoodNumberBottomDialog;
import cn.v6.garnetro.dialog.GoodNumberInputDialog;
import cn.v6.garnetro.presenter.GoodNumberPresenter;
import cn.v6.garnetro.request.GoodNumberHandleRequest;
import cn.v6.garnetro.request.LotteryGetUserInfoRequest;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*
* 我的靓号
* */
public class GoodNumberActivity extends BaseFragmentActivity implements
		GoodNumberAdapter.onMoreClickListener,
		GoodNumberInputDialog.onClickListener,
		GoodNumberPresenter.GoodNumberViewable {
	/**
	 * Created on the first loadData call and reused for later reloads; released and cleared in
	 * onDestroy.
	 */
	private GoodNumberPresenter presenter;
	private GoodNumberAdapter adapter;
	private ListView goodNumberList;
	private ImageView emptyView;
	private TextView countText;
	/**
	 * Holds the most recent user lookup started by requestUserInfo; each confirm replaces it.
	 */
	private LotteryGetUserInfoRequest lotteryUserInfoRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 一句话去除ActionBar
		setContentView(R.layout.phone_activity_good_number);

		initDefaultTitleBar(null,
				this.getResources().getDrawable(
						R.drawable.default_titlebar_back_selector),
				null, null, "我的靓号", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}, null);

		initViews();
		// loadData must follow initViews, because updateView writes to the views looked up there.
		loadData();
	}

	private void initViews() {
		goodNumberList = (ListView) findViewById(R.id.recycler_view_good_number);
		emptyView = (ImageView) findViewById(R.id.emptyview);
		countText = (TextView) findViewById(R.id.tx_good_number_num);
	}

	/**
	 * 从网上拉取数据，进行相应的业务处理
	 */
	final void loadData() {
		// Creating the presenter only once lets the action callbacks call loadData again to
		// refresh, reusing the same presenter.
		if (null == presenter) {
			presenter = new GoodNumberPresenter(this);
		}

		presenter.request();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (null != presenter) {
			presenter.onDestroy();
			presenter = null;
		}

	}
	
	@Override
	public void updateView(List<GoodNumberInfoBean> data) {
		// A null or empty result hides the list, shows the empty image and sets the count to 0;
		// the adapter is left untouched.
		if (data == null || data.size() == 0) {
			goodNumberList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			countText.setText(getString(R.string.good_number_title, 0));

			return;
		}

		goodNumberList.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		// The count uses the size of the unfiltered list, which can differ from the number of rows
		// the filter keeps.
		countText.setText(getString(R.string.good_number_title, data.size()));

		if (adapter == null) {
			adapter = new GoodNumberAdapter(this);
		}
		adapter.setListener(this);
		// The adapter is kept across reloads; its listener is reset, the sorted list replaces its
		// data, and it is set on the list again each time.
		adapter.setData(filterGoodNumbers(data));
		goodNumberList.setAdapter(adapter);
	}

	@Override
	public void error(Throwable throwable) {
		// The system error is shown only while the activity is not finishing.
		if (null != mActivity && !mActivity.isFinishing()) {
			HandleErrorUtils.showSystemErrorByRetrofit(throwable, mActivity);
		}
	}

	@Override
	public void handleErrorInfo(String code, String msg) {
		HandleErrorUtils.handleErrorResult(code, msg, mActivity);
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	/**
	 * 拿到后台返回的数据以后，需要进行数据过滤。具体规则如下：
	 * 1. 把当前使用的靓号放到第一位
	 * 2. 然后按这些靓号的类型把数据分好组，组的排列顺序是：纯靓号(type:0，is_use:0) --> 借给别人的靓号(type:2) --> 借别人的靓号(type:1，is_use:0)
	 *
	 * @param data
	 * @return
	 */
	private List<GoodNumberInfoBean> filterGoodNumbers(List<GoodNumberInfoBean> data) {
		// Builds the result in four passes over the input, so entries keep their server order
		// inside each group. Example: input [type 1 unused A, type 0 unused B, type 0 in use C,
		// type 2 D] gives [C, B, D, A].
		List<GoodNumberInfoBean> goodNumbers = new ArrayList<GoodNumberInfoBean>();
		if (data.size() == 0) {
			return goodNumbers;
		}

		for (GoodNumberInfoBean number : data) {
			// Only the first entry whose is_use is "1" goes to the head; the break stops the scan
			// there.
			if ("1".equals(number.getIs_use())) {
				goodNumbers.add(number);
				break;
			}
		}

		// 封装纯靓号
		for (GoodNumberInfoBean number : data) {
			if (number.getType() == 0 && "0".equals(number.getIs_use())) {
				goodNumbers.add(number);
			}
		}

		// 封装借给别人的靓号
		for (GoodNumberInfoBean number : data) {
			// Type 2 entries are added whatever their is_use value.
			if (2 == number.getType()) {
				goodNumbers.add(number);
			}
		}

		// 封装借别人的靓号
		for (GoodNumberInfoBean number : data) {
			if (1 == number.getType() && "0".equals(number.getIs_use())) {
				goodNumbers.add(number);
			}
		}

		return goodNumbers;
	}

	private void showBottomDialog(final GoodNumberInfoBean bean) {
		final GoodNumberBottomDialog bottomDialog = new GoodNumberBottomDialog(this);
		// The callback captures bean, so each menu acts on the entry that opened it.
		bottomDialog.setCallback(new GoodNumberBottomDialog.GoodNumberBottomDialogCallback() {
			@Override
			public void select(GoodNumberBottomDialogInfo item) {
				if (null == item) {
					return;
				}

				// 根据索引处理靓号
				switch (item.getIndex()) {
					// Index 2 is the second row of every menu built by buildDialogInfos; its
					// action depends on the number's type, not on the row text.
					case 2:
						if (2 == bean.getType()) {	// 如果是借给别人的靓号，可以收回
							handleGoodNumberAction(4, bean.getRid(), "");
						} else {	// 启用靓号
							handleGoodNumberAction(1, bean.getRid(), "");
						}

						break;
					case 3:	// 赠送
						// Gift and lend both open the input dialog with 0 as the first mode
						// argument and differ only in the second, 1 for gift and 0 for lend.
						showInputDialog(0, 1, bean.getRid());
						break;
					case 4:	// 借出
						showInputDialog(0, 0, bean.getRid());
						break;

					default:
						break;
				}
			}
		});
		List<GoodNumberBottomDialogInfo> dataSource = buildDialogInfos(bean);
		bottomDialog.setList(dataSource);
		bottomDialog.show();
	}

	/**
	 * 根据不同靓号传入不同菜单
	 * type 的类型：0纯靓号，1借别人的靓号，2借给别人的靓号
	 * is_use：是否使用 0未使用 1已使用
	 * cur_state：是否转借或借出 1转借 3借出
	 * @param goodNumber
	 * @return
	 */
	private List<GoodNumberBottomDialogInfo> buildDialogInfos(GoodNumberInfoBean goodNumber) {
		// Every menu starts with a grey title row of size 14 at index 1, followed by an action row
		// at index 2. Example: a type 0 number whose cur_state is "3" gets only the title and
		// enable rows, while cur_state "0" also gets gift (3) and lend (4).
		List<GoodNumberBottomDialogInfo> dataSource = new ArrayList<GoodNumberBottomDialogInfo>();

		if (2 == goodNumber.getType()) {
			GoodNumberBottomDialogInfo title = new GoodNumberBottomDialogInfo(1, "当前靓号已借出给用户(" + goodNumber.getTouid() + ")");
			title.setTextColor(getResources().getColor(R.color.qupai_gray_0x99));
			title.setTextSize(14);
			dataSource.add(title);
			dataSource.add(new GoodNumberBottomDialogInfo(2, "收回靓号"));
		} else if (goodNumber.getType() == 0) {
			GoodNumberBottomDialogInfo title = new GoodNumberBottomDialogInfo(1, "当前靓号(" + goodNumber.getRid() + ")");
			title.setTextColor(getResources().getColor(R.color.qupai_gray_0x99));
			title.setTextSize(14);
			dataSource.add(title);
			dataSource.add(new GoodNumberBottomDialogInfo(2, "启用靓号"));
			// Gift and lend are withheld while cur_state is "1" or "3".
			if (!"3".equals(goodNumber.getCur_state()) && !"1".equals(goodNumber.getCur_state())) {
				dataSource.add(new GoodNumberBottomDialogInfo(3, "赠送"));
				dataSource.add(new GoodNumberBottomDialogInfo(4, "借出"));
			}
		} else {
			// Any other type, including 1, only offers enabling.
			GoodNumberBottomDialogInfo title = new GoodNumberBottomDialogInfo(1, "当前靓号(" + goodNumber.getRid() + ")");
			title.setTextColor(getResources().getColor(R.color.qupai_gray_0x99));
			title.setTextSize(14);
			dataSource.add(title);
			dataSource.add(new GoodNumberBottomDialogInfo(2, "启用靓号"));
		}

		return dataSource;
	}

	@Override
	public void onClick(GoodNumberInfoBean info) {
		showBottomDialog(info);
	}

	private void showInputDialog(int ownerType, int optionType, String gn) {
		GoodNumberInputDialog inputDialog = new GoodNumberInputDialog(this, ownerType, optionType);
		inputDialog.setGoodNumber(gn);
		inputDialog.setOnClickListener(this);
		inputDialog.initData();
		inputDialog.show();
	}

	/**
	 * Example: ownerType 1 with room id "R" sends action 2, which calls sendGoodNumber(gn, "R").
	 */
	@Override
	public void submit(int type, int ownerType, String gn, String roomId) {
		// ownerType 为 0 时借出，否则赠送
		handleGoodNumberAction(ownerType == 0 ? 3 : 2, gn, roomId);
	}

	/**
	 * 处理靓号：启用、赠送、借出、收回
	 * @param type 靓号的操作类型：1启用，2赠送，3借出，4收回
	 * @param goodNumberId 要处理的靓号 id
	 * @param roomId 如果是要借出或者赠送给别人，这里需要传入房间号
	 */
	private void handleGoodNumberAction(int type, String goodNumberId, String roomId) {
		// A new request object is built for every action; success casts the returned data to
		// String for the toast, then reloads the list so the new state shows.
		GoodNumberHandleRequest goodNumberHandleRequest = new GoodNumberHandleRequest(new SimpleCancleableImpl<>(new RetrofitCallBack() {

			@Override
			public void onSucceed(Object data) {
				showToastAndRefresh((String) data);
			}

			public void showToastAndRefresh(String data) {
				ToastUtils.showToast(data);

				// 刷新数据
				loadData();
			}
			@Override
			public void error(Throwable throwable) {
				if (null != mActivity && !mActivity.isFinishing()) {
					HandleErrorUtils.showSystemErrorByRetrofit(throwable, mActivity);
				}
			}

			@Override
			public void handleErrorInfo(String code, String msg) {
				HandleErrorUtils.handleErrorResult(code, msg, mActivity);
			}
		}));

		// An action code outside 1 to 4 builds the request but sends nothing.
		switch (type) {
			case 1:// 启用
				goodNumberHandleRequest.openGoodNumber(goodNumberId);
				break;
			case 2:// 赠送
				goodNumberHandleRequest.sendGoodNumber(goodNumberId, roomId);
				break;
			case 3:// 借出
				goodNumberHandleRequest.loanGoodNumber(goodNumberId, roomId);
				break;
			case 4:// 收回
				goodNumberHandleRequest.takeGoodNumber(goodNumberId);
				break;

			default:
				break;
		}

	}

	@Override
	public void confirm(final int type, final int ownerType,
			String goodNumber, String lotteryId) {
		requestUserInfo(type, ownerType, goodNumber, lotteryId);
	}

	/**
	 * Looks up the user by the id typed into the dialog; a non-null result reopens the input
	 * dialog with that user's rid as room id and their alias, keeping the same type and ownerType.
	 */
	private void requestUserInfo(final int type, final int ownerType,
			final String goodNumber, String lotteryId) {
		RetrofitCallBack<LotteryUserInfoBean> lotteryUserInfobackCallBack = new RetrofitCallBack<LotteryUserInfoBean>() {
			@Override
			public void onSucceed(LotteryUserInfoBean data) {
				showInfo(data);
			}

			public void showInfo(LotteryUserInfoBean data) {
				// A null body ends the flow silently: no dialog and no error message.
				if(null == data){
					return;	
				}
				
				showInputDialogWithRoom(type, ownerType, goodNumber,
						data.getRid(), data.getAlias());
			}

			@Override
			public void error(Throwable throwable) {
				if (null != mActivity && !mActivity.isFinishing()) {
					HandleErrorUtils
							.showSystemErrorByRetrofit(throwable, mActivity);
				}
			}
			@Override
			public void handleErrorInfo(String code, String msg) {
				HandleErrorUtils.handleErrorResult(code, msg, mActivity);
			}
		};
		lotteryUserInfoRequest = new LotteryGetUserInfoRequest(
				lotteryUserInfobackCallBack);
		lotteryUserInfoRequest.getLotteryUserInfo(lotteryId);
	}

	/**
	 * Unlike showInputDialog, this sets the room id and alias before initData and show.
	 */
	final void showInputDialogWithRoom(int type, int ownerType, String goodNumber, String roomId, String alias) {
		GoodNumberInputDialog inputDialog = new GoodNumberInputDialog(
				this, type, ownerType);
		inputDialog.setOnClickListener(this);
		inputDialog.setGoodNumber(goodNumber);
		inputDialog.setRoomId(roomId);
		inputDialog.setAlias(alias);
		inputDialog.initData();
		inputDialog.show();
	}
}
