/*
 * Lets the user buy coins by phone card. onCreate reads the coin count and coin kind from the
 * Intent, then asks PayInfoEngine for the price options of two carriers. Its callback fills
 * zxPayList and unicomPayList, picks the first zx option, and asks for a rebate figure if the user
 * has a gold card. Two popups then let the user choose the carrier (selectedType) and the amount
 * (selectedMoney); changing either one updates the text rows and the rebate. The title bar's next
 * button needs the agreement box ticked and an amount chosen, then opens MobilePayActivity, whose
 * OK result refreshes the balance line.
 */
package cn.v6.garnetro.v6recharge.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6recharge.R;
import cn.v6.garnetro.v6recharge.adapter.PaySelectAdapter;
import cn.v6.garnetro.v6recharge.bean.PaySelectBean;
import cn.v6.garnetro.v6recharge.bean.WrapPaySelect;
import cn.v6.garnetro.v6recharge.engine.CardRebateRequest;
import cn.v6.garnetro.v6recharge.engine.PayInfoEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟币支付类
 * 
 */
@SuppressWarnings("deprecation")
public class PayCardActivity extends BaseFragmentActivity implements
		View.OnClickListener {
    private RelativeLayout supplyLayout;// 资费
	TextView supplyContentView;// 资费内容
	/**
	 * Carrier currently chosen; the code treats id 0 as the zx list and id 1 as the unicom list.
	 */
	PaySelectBean selectedType;
	/**
	 * Holds exactly the two carrier entries built in initData, in the order zx then unicom.
	 */
	List<PaySelectBean> typeList;

    private RelativeLayout payInfoSelectLayout;// 金额选择
	TextView payInfoView;// 金额内容
	TextView warnInfoView;// 提示内容
	/**
	 * Built on the first click of the carrier row and reused after that.
	 */
	PopupWindow supplyPopup;
	/**
	 * Stays null until PayInfoEngine answers, so the next button does nothing before the price
	 * data arrives.
	 */
	PaySelectBean selectedMoney;
	PaySelectAdapter moneyAdapter;
	PopupWindow moneyPopup;
	/**
	 * Amount rows currently shown in the amount popup; refilled from zxPayList or unicomPayList
	 * whenever the carrier changes.
	 */
	List<PaySelectBean> moneyList;
	/**
	 * Both lists stay null until PayInfoEngine's handleResult runs.
	 */
	List<PaySelectBean> zxPayList;
	List<PaySelectBean> unicomPayList;
	
	private PayInfoEngine payInfoEngine;
	
	Resources resources;
	private RelativeLayout payCardLayout;
	private CheckBox agreeCheckBox;
	private TextView agreeView;
	private TextView protocolView;

	private int screenWidth;
	DialogUtils dialogUtils;
	/**
	 * Created on the first rebate lookup; every later lookup reuses it along with its callback.
	 */
	private CardRebateRequest rebateRequest;
	
	/**
	 * 需要充值的金币数
	 */
	private String coinNum;
	/**
	 * 是否是充值6币
	 */
	boolean isSixCoin;
	
	/**
	 * 购买黄金特权返利
	 */
	boolean isGoldCard;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_activity_paycard);
		// Both extras are read before initData, because showAccountInfo and PayInfoEngine depend
		// on them.
		isSixCoin = getIntent().getExtras().getBoolean("isSixCoin");
		coinNum = getIntent().getExtras().getString("coinNum");
		initDefaultTitleBar(
				null,
				getResources().getDrawable(R.drawable.default_titlebar_back_selector),
				"下一步", null,
				getResources().getString(R.string.str_pay_card),
				new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                },
                new View.OnClickListener() {
                    // Next button: an unticked agreement box opens a confirm dialog instead, and
                    // its positive button ticks the box for the user; the user must then press
                    // next again.
                    public void onClick(View v) {
                        if (!agreeCheckBox.isChecked()) {
                            if (dialogUtils == null) {
                                dialogUtils = new DialogUtils(PayCardActivity.this);
							}
							dialogUtils.createConfirmDialog(0,
									getResources().getString(R.string.agree_recharge_serve_protocol), new DialogUtils.DialogListener() {
										@Override
										public void positive(int v) {
											agreeCheckBox.setChecked(true);
										}
										@Override
										public void negative(int v) {

										}
									}).show();
						} else if (selectedMoney != null) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("curSelectedMoney",
									selectedMoney);
							bundle.putInt("id", selectedType.getId());
							bundle.putBoolean("isSixCoin",isSixCoin);
                            Intent intent = new Intent(PayCardActivity.this,
									MobilePayActivity.class);
							intent.putExtras(bundle);
                            startActivityForResult(intent, 0);
						}
					}
                });
        // Screen width is the start offset of the slide-in, so the card layout enters from the
        // right edge and reaches its place in 250 ms.
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		resources = getResources();
        // Views must exist before initData, which writes into them and may later hide rebateDes
        // from the network callback.
        initViews();
        initData();
        initListeners();
        TranslateAnimation ta = new TranslateAnimation(screenWidth, 0.0f, 0.0f,
				0.0f);
		ta.setDuration(250);
		ta.setInterpolator(new AccelerateInterpolator());
		payCardLayout.startAnimation(ta);
	}

	private void initViews() {
		accountView = (TextView) findViewById(R.id.tv_account);
		coin6View = (TextView) findViewById(R.id.tv_coin6);
		selectMoneyView = (TextView) findViewById(R.id.tv_select_money);

		supplyLayout = (RelativeLayout) findViewById(R.id.rl_pay_supply);
		supplyContentView = (TextView) findViewById(R.id.tv_pay_supply_content);
		payInfoSelectLayout = (RelativeLayout) findViewById(R.id.rl_pay_info_select);
		payInfoView = (TextView) findViewById(R.id.tv_pay_info);
		warnInfoView = (TextView) findViewById(R.id.tv_warn_info);
		payCardLayout = (RelativeLayout) findViewById(R.id.payCardView);
		agreeCheckBox= (CheckBox) findViewById(R.id.recharge_checkbox);
		agreeView= (TextView) findViewById(R.id.tv_agree);
		protocolView= (TextView) findViewById(R.id.tv_protocol);
		dialogUtils=new DialogUtils(this);
		rebateDes= (TextView) findViewById(R.id.tv_rebate_des);
	}
	TextView rebateDes;
	/**
	 * 获取返利coin
	 * @param coin
     */
	public void getRebateCoin(String coin){
		if(rebateRequest==null){
			rebateRequest=new  CardRebateRequest();
			rebateRequest.setRetrofitCallBack(new RetrofitCallBack<String>() {
				@Override
				public void onSucceed(String result) {
					 showRebate(result);
				}
				public void showRebate(String coin) {
					if ("-1".equals(coin)) {
						rebateDes.setVisibility(View.GONE);
					} else if ("0".equals(coin)) {
						rebateDes.setVisibility(View.VISIBLE);
						rebateDes.setText(getResources().getString(R.string.shop_recharge_rebate_empty));
					} else {
						String temp = String.format(getResources().getString(R.string.shop_recharge_rebate), coin);
						SpannableString spanStr =new SpannableString(temp);
						// Only the first match of the coin text is coloured; for example, if temp
						// is "Get 50 back" and coin is "50", colorStart is 4 and colorEnd is 6.
						int colorStart = temp.indexOf(coin);
						int colorEnd = colorStart+coin.length();
						spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3333")), colorStart, colorEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						rebateDes.setText(spanStr);
						rebateDes.setVisibility(View.VISIBLE);
					}
				}


				@Override
				public void error(Throwable e) {
					HandleErrorUtils.showSystemErrorByRetrofit(e, PayCardActivity.this);
				}

				@Override
				public void handleErrorInfo(String result, String msg) {
					HandleErrorUtils.handleErrorResult(result, msg, PayCardActivity.this);
				}
			});
		}
		rebateRequest.getRebate(coin);

	}
	TextView accountView;
	TextView coin6View;
	TextView selectMoneyView;
	/**
	 * Runs once from onCreate. It sets up the static text and the carrier list, then starts the
	 * price request whose callback fills the data the popups depend on.
	 */
	private void initData() {
		moneyList = new ArrayList<PaySelectBean>();
		showAccountInfo(coinNum);
        String moneyTxt = resources.getString(R.string.str_pay_select_money);
		SpannableStringBuilder builder = new SpannableStringBuilder(moneyTxt);
		// Colours from index 7 up to but not including the last character of the select-money
		// string, so this relies on that string's layout in the resources.
		builder.setSpan(new ForegroundColorSpan(resources
						.getColor(R.color.red_pay_text)), 7,
				moneyTxt.length() - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		selectMoneyView.setText(builder);

		typeList = new ArrayList<PaySelectBean>();
		PaySelectBean mbean = new PaySelectBean(0,
				0, resources
						.getString(R.string.str_pay_mobile_m));
		PaySelectBean ubean = new PaySelectBean(0,
                1, resources
						.getString(R.string.str_pay_mobile_u));
		typeList.add(mbean);
		typeList.add(ubean);
		// The first carrier is the default, which matches the callback choosing zxPayList's first
		// entry as the default amount.
		selectedType = typeList.get(0);
		payInfoEngine = new PayInfoEngine(new PayInfoEngine.CallBack() {
			@Override
			public void error(int result) {
                showToast(resources.getString(R.string.tip_network_error_str));
			}

			@Override
			public void handleResult(WrapPaySelect wPaySelect, String msg) {
				zxPayList = wPaySelect.getYeepayszx();
				unicomPayList = wPaySelect.getYeepayunicom();
				// Defaults to the first zx option, because selectedType starts at the zx carrier.
				selectedMoney = zxPayList.get(0);
				// 如果是黄金特权用户就请求返利额度
				if("1".equals(UserInfoUtils.getUserBean().getIsOpenGoldCard())){
					isGoldCard=true;
					getRebateCoin(selectedMoney.getCoin6());
				}else{
					rebateDes.setVisibility(View.GONE);
				}
				payInfoView.setText(selectedMoney.getContent());
                warnInfoView.setText(zxPayList.get(0).getMsg());
				moneyList.clear();
                // Filling moneyList here is what lets showMoneyPopup build its popup, since it
                // skips building while the list is empty.
                moneyList.addAll(zxPayList);
			}
		},isSixCoin);
		// The stored encpass and the user id are sent as the credentials for the price request.
		String encpass = Provider.readEncpass(ContextHolder.getContext());
		String id = UserInfoUtils.getUserBean().getId();
		payInfoEngine.getPayInfo(encpass, id);
	}

	private void initListeners() {
		supplyLayout.setOnClickListener(this);
		payInfoSelectLayout.setOnClickListener(this);
		agreeView.setOnClickListener(this);
		protocolView.setOnClickListener(this);
	}

	/**
	 * Shared click handler for the four rows wired in initListeners, matched by view id.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_pay_supply) {
			showSupplyPopup();
		} else if (id == R.id.rl_pay_info_select) {
			showMoneyPopup();
		} else if (id == R.id.tv_agree) {
			// Clicking the agreement label flips the checkbox, the same as tapping the box.
			agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
		} else if (id == R.id.tv_protocol) {//充值协议
			mActivity.startEventActivity(UrlStrs.URL_RECHARGE_PROTOCOL, "recharge");
		}
	}

	private void showMoneyPopup() {
		// Built only once and only after prices have loaded; clicks before that show nothing. Its
		// width matches the row it drops from.
		if (moneyPopup == null && moneyList.size() > 0) {

			View contentView = View.inflate(this,
					R.layout.phone_pay_select_list, null);
			moneyPopup = new PopupWindow(contentView,
                    payInfoSelectLayout.getWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			moneyPopup.setBackgroundDrawable(new ColorDrawable(0));
			ListView listView = (ListView) contentView
					.findViewById(R.id.mListView);

			// The list is matched to the carrier only while the popup is being built; later
			// carrier changes refill it from showSupplyPopup, which runs only once the adapter
			// exists.
			if(selectedType.getId()==0){
				moneyList.clear();
				moneyList.addAll(zxPayList);
			} else if(selectedType.getId()==1){
				moneyList.clear();
				moneyList.addAll(unicomPayList);
			}
			moneyAdapter = new PaySelectAdapter(this, moneyList);
			listView.setAdapter(moneyAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                    LinearLayout viewlayout = (LinearLayout) view
                            .findViewById(R.id.ll_item);
                    // Calls performClick on the row's inner layout before the selection is stored.
                    viewlayout.performClick();
                    selectedMoney = moneyList
                            .get(position);
					// A rebate lookup runs only for gold-card users, and each new amount triggers
					// a new request.
					if(isGoldCard){
						getRebateCoin(selectedMoney.getCoin6());
					}
                    payInfoView.setText(selectedMoney.getContent());
                    moneyPopup.dismiss();
                }
            });
		}
		if (moneyPopup != null) {
			// A negative y offset equal to the row height makes the popup open over the row
			// itself, not below it.
			moneyPopup.showAsDropDown(payInfoSelectLayout, 0,
					-payInfoSelectLayout.getHeight());
		}
	}

	/**
	 * Builds the carrier popup on first use. Choosing the current carrier just closes it; choosing
	 * the other one updates the warning text, the carrier label, the amount list, the default
	 * amount and the rebate, in that order.
	 */
	private void showSupplyPopup() {
		if (supplyPopup == null) {

			View contentView = View.inflate(this,
                    R.layout.phone_pay_select_list, null);
            supplyPopup = new PopupWindow(contentView, supplyLayout.getWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
            supplyPopup.setBackgroundDrawable(new ColorDrawable(0));

			ListView listView = (ListView) contentView
					.findViewById(R.id.mListView);
			listView.setAdapter(new PaySelectAdapter(this,
					typeList));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long id) {
					LinearLayout viewlayout = (LinearLayout) view
							.findViewById(R.id.ll_item);
					viewlayout.performClick();
					if (selectedType.getId() == typeList.get(position)
							.getId()) {
						supplyPopup.dismiss();
						return;
					}
					selectedType = typeList.get(position);
                    if (selectedType.getId() == 0) {
                        // The null checks let a carrier switch before prices load update only the
                        // label.
                        if (zxPayList != null && zxPayList.get(0) != null) {
							warnInfoView.setText(zxPayList.get(0).getMsg());
                        }
                    } else {
                        if (unicomPayList != null
                                && unicomPayList.get(0) != null) {
                            String msg = unicomPayList.get(0).getMsg();
							// A missing unicom message becomes an empty string, so setText is
							// never passed null here.
							if(msg==null){//防止一些没有提示
								msg  ="";
							}
							warnInfoView.setText(msg);
                        }
                    }
					supplyContentView.setText(selectedType.getContent());
					// If the amount popup has not been built yet, moneyList is left as it is; the
					// build step refills it for the current carrier anyway.
					if (moneyAdapter != null) {
                        if (selectedType.getId() == 0) {
                            moneyList.clear();
                            moneyList.addAll(zxPayList);
                            moneyAdapter.notifyDataSetChanged();
                        } else if (selectedType.getId() == 1) {
                            moneyList.clear();
                            moneyList.addAll(unicomPayList);
                            moneyAdapter.notifyDataSetChanged();
                        }
                    }
                    // The amount resets to the first entry of the new carrier's list, and only
                    // once both lists have loaded; before that selectedMoney keeps its old value.
                    if (zxPayList != null && unicomPayList != null) {
                        selectedMoney = selectedType.getId() == 0 ? zxPayList.get(0) : unicomPayList.get(0);
                        payInfoView.setText(selectedMoney.getContent());
                        if (isGoldCard) {
                            getRebateCoin(selectedMoney.getCoin6());
                        }
                    }
					supplyPopup.dismiss();
				}
			});
		}
        supplyPopup.showAsDropDown(supplyLayout, 0, -supplyLayout.getHeight());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && -1 == resultCode) {
            // 获取coin
            showAccountInfo(data
                    .getStringExtra("coinNum"));
		}
	}

    /**
     * Redraws the nickname and balance lines, colouring each value from its first match to the end
     * of the line. For a balance, the number and the unit after it (the user_coin6 string or the
     * literal 声币) are both red.
     */
    private void showAccountInfo(String coin) {
        // 昵称
        String nickStr = UserInfoUtils.getUserBean().getAlias();
        String account = resources.getString(R.string.str_recharge_account)+nickStr;
        SpannableStringBuilder builder = new SpannableStringBuilder(account);
        // Uses indexOf(nickStr), so if the label text already contains the nickname, the colour
        // starts at that earlier match.
        builder.setSpan(new ForegroundColorSpan(resources
                        .getColor(R.color.red_pay_text)), account
                        .indexOf(nickStr), account.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountView.setText(builder);
		String txt = resources.getString(R.string.str_recharge_coin6)+coin+(isSixCoin?resources.getString(R.string.user_coin6):"声币");
        SpannableStringBuilder builder1 = new SpannableStringBuilder(txt);
        builder1.setSpan(new ForegroundColorSpan(resources
                        .getColor(R.color.red_pay_text)), txt
                        .indexOf(coin), txt.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        coin6View.setText(builder1);
    }

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 返回键直接关闭页面
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}
}
