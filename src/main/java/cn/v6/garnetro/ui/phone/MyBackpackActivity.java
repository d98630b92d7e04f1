package cn.v6.garnetro.ui.phone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.BackpackAdapter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.BackpackCouponBean;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.request.BackpackRequest;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's coin coupons and lets them be used. The list is fetched on create and again on
 * every resume, filtered to ctype "1" and "3", and handed to one shared adapter. Tapping a ctype
 * "1" coupon sends an exchange request; on success a dialog shows the credited price and, once
 * dismissed, removes the coupon locally. Any other kept coupon opens the recharge page instead.
 * selectedCoupon and pendingCouponId carry the tapped coupon across the asynchronous exchange.
 */
public class MyBackpackActivity extends BaseFragmentActivity implements BackpackAdapter.OnClickUseButtonListener {
	
	

	private static final String TAG = LiveNoticeActivity.class.getSimpleName();
	private ListView listView;
	/**
	 * Holds the filtered list the adapter shows; onClick positions index into it.
	 */
	List<BackpackCouponBean> couponList;
	BackpackAdapter adapter;
	/**
	 * Set on tap and cleared after success or either error; the success dialog reads its price
	 * before it is cleared.
	 */
	BackpackCouponBean selectedCoupon;
	/**
	 * Id sent in the latest exchange; removeCoupon uses it after the dialog closes, when
	 * selectedCoupon has already been cleared.
	 */
	private String pendingCouponId;

	private BackpackRequest backpackRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 一句话去除ActionBar
		setContentView(R.layout.phone_activity_backpack);

		initDefaultTitleBar(null,
				this.getResources().getDrawable(
						R.drawable.default_titlebar_back_selector),
				null, null, "我的背包", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}, null);

		initViews();
		// Because onResume follows onCreate, the first start sends this request twice; each
		// response simply replaces the list.
		loadBackpackData();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_backpack);
		View emptyView = findViewById(R.id.emptyview);
		listView.setEmptyView(emptyView);
		if (null == couponList) {
			couponList = new ArrayList<BackpackCouponBean>();
		}
		initAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadBackpackData();
	}

	private void loadBackpackData() {
		if (null == backpackRequest) {
			// One request object bound to backpackCallBack is reused for every reload.
			backpackRequest = new BackpackRequest(backpackCallBack);
		}
		backpackRequest.getBackpackData(this);
	}

	private CallBack<List<BackpackCouponBean>> backpackCallBack = new CallBack<List<BackpackCouponBean>>() {
		
		@Override
		public void onSucceed(List<BackpackCouponBean> data) {
			handleCoupons(data);
		}
		
		// Errors while loading are ignored, so the list keeps its previous content.
		@Override
		public void handleErrorInfo(String code, String msg) {
		}

		@Override
		public void error(int type) {
		}

		public void handleCoupons(List<BackpackCouponBean> data) {
			couponList = filterCoupons(data);
			adapter.setDataChanged(couponList);
		}
	};
	
	private CallBack<List<BackpackCouponBean>> exchangeCallBack = new CallBack<List<BackpackCouponBean>>() {

		@Override
		public void onSucceed(List<BackpackCouponBean> data) {
			onExchangeSuccess(data);
		}

		@Override
		public void handleErrorInfo(String code, String msg) {
			selectedCoupon = null;
			handleErrorResult(code, msg, MyBackpackActivity.this);
		}

		@Override
		public void error(int type) {
			selectedCoupon = null;
			showErrorToast(type);
		}

		public void onExchangeSuccess(List<BackpackCouponBean> data) {
			// The dialog is built before selectedCoupon is cleared below; swapping these two lines
			// would make the dialog method return without showing anything.
			showExchangeSuccessDialog();

			selectedCoupon = null;
		}

		
	};

	final void showExchangeSuccessDialog() {
		// With no selected coupon or an empty price no dialog appears, so the coupon is not
		// removed locally until the next reload.
		if (null == selectedCoupon || TextUtils.isEmpty(selectedCoupon.getPrice())) {
			return;
		}
		String message = "心币劵使用成功，您的账户增加了" + selectedCoupon.getPrice() + "心币。";
		DialogUtils dialogUtils = new DialogUtils(this);
		  Dialog dialog = dialogUtils.createDiaglog(message);
		  dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				removeCoupon();
			}
		});
		  dialog.show();
	}

	private List<BackpackCouponBean> filterCoupons(final List<BackpackCouponBean> data) {
		List<BackpackCouponBean> couponInfoList = new ArrayList<BackpackCouponBean>();
		// Keeps coupons whose ctype is "1" or "3" in their server order; every other type is
		// dropped.
		for (BackpackCouponBean backpackCouponBean : data) {
			if ("1".equals(backpackCouponBean.getCtype())
					|| "3".equals(backpackCouponBean.getCtype())) {
				couponInfoList.add(backpackCouponBean);
			}
		}
		return couponInfoList;
	}

	@Override
	public void onClick(int position) {
		// A position at or beyond the list size is ignored.
		if (null == couponList || couponList.size() <= position) {
			return;
		}
		selectedCoupon = couponList.get(position);
		// Only ctype "1" is exchanged; any other kept coupon, such as ctype "3", leads to the
		// recharge page.
		if ("1".equals(selectedCoupon.getCtype())) {
			exchangeCoupon(selectedCoupon.getId());
		} else {
			openRechargePage();
		}
	}

	private void exchangeCoupon(String id) {
		pendingCouponId = id;
		new BackpackRequest(exchangeCallBack).exchange(this, id);
	}

	private void openRechargePage() {
		// The recharge page opens only when isLoginWithTips returns true; the click statistic
		// below is sent either way.
		if (UserInfoUtils.isLoginWithTips(this)) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isSixCoin", true);
			String coin = UserInfoUtils.getUserBean().getCoin6();
			bundle.putString("coinNum", coin);
			Routers.routeActivity(this, Routers.Action.ACTION_RECHARGE_ACTIVITY, bundle);
		}
		StatiscProxy.meRechargeClick();
	}
	
	final void removeCoupon() {
		// Scans the whole list and keeps the index of the last coupon whose id matches
		// pendingCouponId; no match leaves the list unchanged.
		int index = -1;
		for (BackpackCouponBean couponBean : couponList) {
			if (pendingCouponId.equals(couponBean.getId())) {
				index = couponList.indexOf(couponBean);
			}
		}
		if (-1 == index) {
			return;
		}
		couponList.remove(index);
		// initAdapter creates an adapter only when none exists, so the existing adapter receives
		// the shortened list.
		initAdapter();
		adapter.setDataChanged(couponList);
	}

	private void initAdapter() {
		if (null == adapter) {
			adapter = new BackpackAdapter(this, this);
		}
	}
}
