/*
 * Shows a bottom purchase sheet for a shop card. It displays the user alias, the formatted real
 * price and, unless dialogType is 1, the coins returned. The user can pick one of two payment
 * methods from a dropdown popup. On submit, the protocol checkbox must be checked; the dialog then
 * dismisses, writes the chosen payType into payInfo and hands it to ShopCardPayListener. Views are
 * bound in onCreate, so setPayInfoBean must run after the dialog has been shown.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.ShopPaySelectAdapter;
import cn.v6.garnetro.bean.ShopPayInfoBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.text.DecimalFormat;

public class ShopCardDialog extends Dialog{
    TextView payTypeView;//支付方式
    private TextView priceView;//支付现金
    private TextView coinView;//心币数
    private TextView submitView;
    private TextView accountView;
    Context context;
    ImageView pullArrow;

	private LinearLayout pullLayout;
	PopupWindow payPopup;
	/**
	 * Index into payTypeNames. It stays 0 until the user picks a method and is copied into payInfo
	 * on submit.
	 */
	int payType;
	String[] payTypeNames=new String[2];

	public ShopCardPayListener shopCardPayListener;
	private ShopPayInfoBean payInfo;
	ShopPaySelectAdapter payAdapter;
	CheckBox protocolCheck;
	private ShopPayInfoBean.PayMoney payMoney;
	private ShopPayInfoBean.CardInfo cardInfo;
	private int dialogType;//为1时不显示心币

	public ShopPayInfoBean getPayInfoBean() {
		return payInfo;
	}

	public void setPayInfoBean(ShopPayInfoBean payInfo) {
		this.payInfo = payInfo;
		if (payInfo != null) {
			payMoney = payInfo.getPayMoney();
			cardInfo=payInfo.getCardInfo();
			// Both parts are needed; if either is missing, the views keep their previous text.
			if (payMoney != null && cardInfo != null) {
				accountView.setText(UserInfoUtils.getUserBean().getAlias());

				if("10".equals(payMoney.getDiscount())){
					// Long.valueOf requires a whole-number string and throws NumberFormatException
					// otherwise. Example: "12800" is shown as "12,800元".
					priceView.setText(dicimalFormat(Long.valueOf(payMoney
							.getReal_price()))+"元");
				}else{
					priceView.setText(dicimalFormat(Long.valueOf(payMoney
							.getReal_price()))+"元");
				}

				// Only the coin row depends on dialogType; the account and price rows always show.
				if(dialogType==1) {
					findViewById(R.id.rl_sixcoin).setVisibility(View.GONE);
				}else{
					findViewById(R.id.rl_sixcoin).setVisibility(View.VISIBLE);
					coinView.setText(dicimalFormat(Long.valueOf(payMoney
							.getReturn_coin6()))+"心币");
				}
			}
		}
	}

	/**
	 * 使用DecimalFormat 千百十个
	 * 数字格式化
	 *
	 * @return 返回格式化后的数字
	 */
	public String dicimalFormat(long number) {

		// Groups digits by thousands with no decimals, e.g. 1234567 becomes "1,234,567".
		DecimalFormat df = new DecimalFormat("#,###");// 千分位格式
		String num = df.format(number);
		return num;

	}

	public void setShopCardPayListener(
			ShopCardPayListener shopCardPayListener) {
		this.shopCardPayListener = shopCardPayListener;
	}

	public ShopCardDialog(@NonNull Context context) {
		super(context, R.style.ShopCardPayStyle);
		this.context = context;
	}

	public ShopCardDialog(@NonNull Context context, int dialogType) {
		super(context, R.style.ShopCardPayStyle);
		this.context = context;
		this.dialogType=dialogType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_layout_card_buy);
		accountView= (TextView) findViewById(R.id.shop_buy_account);
		payTypeView= (TextView) findViewById(R.id.shop_buy_paytype);
		priceView= (TextView) findViewById(R.id.shop_buy_price);
		coinView= (TextView) findViewById(R.id.shop_buy_sixcoin);
		submitView= (TextView) findViewById(R.id.shop_buy_submit);
		pullArrow= (ImageView) findViewById(R.id.shop_buy_pull);

		pullArrow.setImageResource(R.drawable.shop_down);

		payTypeNames[0]="微信支付";
		payTypeNames[1]="支付宝支付";


		pullLayout= (LinearLayout) findViewById(R.id.shop_pull);
		initListener();
		protocolCheck = (CheckBox) findViewById(R.id.recharge_checkbox);

	}

	public void initListener() {
		submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the protocol is unchecked, a toast is shown and the dialog stays open.
				if(!protocolCheck.isChecked()){
					ToastUtils.showToast("请先阅读并同意充值服务协议");
					return;
				}
				// The dialog is dismissed before the listener check, so without a listener submit
				// only closes it.
				ShopCardDialog.this.dismiss();
				if(shopCardPayListener!=null){
					// The selected method is stamped into payInfo just before the handoff.
					payInfo.setPayType(payType);
					shopCardPayListener.makeOrderPay(payInfo);
				}
			}
		});

		pullLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap while the popup is already open does nothing.
				if(payPopup==null||!payPopup.isShowing()) {
					showPayPopup();
				}
			}
		});

		findViewById(R.id.tv_protocol).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtils.gotoEvent((Activity) context, UrlStrs.URL_RECHARGE_PROTOCOL, "recharge");
			}
		});
	}



	final void showPayPopup() {
		// The popup, list and adapter are built once and reused on later opens.
		if(payPopup==null) {
			View view = View.inflate(context, R.layout.shop_card_spinner, null);
			// The popup is 120 by 81 dp and focusable.
			payPopup = new PopupWindow(view, DensityUtil.dip2px(120),DensityUtil.dip2px(81), true);

			payPopup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_shop_card_pop));
			ListView listView = (ListView) view.findViewById(R.id.pay_listview);
			payAdapter = new ShopPaySelectAdapter(context, payTypeNames);
			listView.setAdapter(payAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					payTypeView.setText(payTypeNames[position]);
					// payType follows the list position: 0 is the first name and 1 the second.
					payType = position;
					if(payAdapter!=null) {
						payAdapter.setPayType(position);
					}
					payPopup.dismiss();
				}
			});
			// Every dismissal, whether from a pick or an outside tap, flips the arrow back to
			// point down.
			payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					pullArrow.setImageResource(R.drawable.shop_down);
				}
			});
		}
		if(payPopup!=null){
			// Shifts the popup left by its extra width so its right edge lines up with pullLayout,
			// then 10dp right. Example: an 80dp-wide layout gives an offset of 40dp and an x of
			// -30dp.
			int offset=DensityUtil.dip2px(120) - pullLayout.getWidth();
			payPopup.showAsDropDown(pullLayout, -offset+ DensityUtil.dip2px(10), DensityUtil.dip2px(5));
			// The arrow points up only while the popup is open.
			pullArrow.setImageResource(R.drawable.shop_up);
		}

	}

	@Override
	public void show() {
		// super.show() runs first so the window exists before its attributes are changed.
		super.show();
		WindowManager.LayoutParams wlps=getWindow().getAttributes();
		wlps.gravity=Gravity.BOTTOM;
		wlps.width= WindowManager.LayoutParams.MATCH_PARENT;
		wlps.height= WindowManager.LayoutParams.WRAP_CONTENT;
		// Clearing the decor padding lets the sheet reach the screen edges at full width.
		getWindow().getDecorView().setPadding(0,0,0,0);
		getWindow().setAttributes(wlps);
	}

	public interface ShopCardPayListener{
		void makeOrderPay(ShopPayInfoBean payInfo);
	}
}
