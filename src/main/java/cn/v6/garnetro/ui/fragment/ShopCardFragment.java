/*
 * Shows a shop page for one membership card, black or white, as chosen by the "type" argument, and
 * lets the user buy it. onCreateView builds the views once, then requestGoldCard fetches the card
 * data and bindGoldCard fills the header, remarks, prices and buy button. A tap on the buy button
 * runs queryOrderStatus, which may lead to showPayDialog and then submitOrder, which hands the
 * order to a ShopCardPayPresenter. The goldCardRequest object serves both the card query and the
 * order-status query, so queryOrderStatus swaps its callback before asking. initView must run
 * before bindGoldCard, because binding writes into the views it looks up.
 */
package cn.v6.garnetro.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CardOrderStatusBean;
import cn.v6.garnetro.bean.GoldCardBean;
import cn.v6.garnetro.bean.ShopGoldCardBean;
import cn.v6.garnetro.bean.ShopPayInfoBean;
import cn.v6.garnetro.presenter.ShopCardPayPresenter;
import cn.v6.garnetro.request.ShopGoldCardRequest;
import cn.v6.garnetro.ui.phone.ShopActivity;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.ShopCardDialog;

import com.facebook.drawee.view.SimpleDraweeView;

public class ShopCardFragment extends ShopBaseFragment{

    /**
     * Raw "type" argument; only the exact value "black" selects the black card, and any other
     * value or no arguments gives the white card.
     */
    private String type;
    /**
     * Set once in onCreate and read everywhere to pick the request parameter, the card from the
     * response, the theme and the highlight colors.
     */
    private boolean isBlack;
    private TextView titleView;
    private TextView headDesView;
    private ImageView privilegeBadgeView;
    private TextView privilegeBadgeTitleView;
    private ImageView privilegeCarView;
    private TextView privilegeCarDesView;
    private TextView openDesView;
    private TextView revalDesView;
    private TextView agingDesView;
    private LinearLayout remarkContainer;
    private TextView  oldPriceView;
    private TextView  buyButton;
    private TextView  sealPriceView;
    private ConstraintLayout headLayout;
    private View buyWrapView;
    private SimpleDraweeView discountIconView;

    /**
     * Created lazily on the first requestGoldCard and then reused, including for order-status
     * checks; onDestroy releases it.
     */
    private ShopGoldCardRequest goldCardRequest;

    /**
     * Whole response of the last card query; goldCard holds just the black or white half and stays
     * null until a bind finds one, which keeps queryOrderStatus from sending a request.
     */
    ShopGoldCardBean goldCardBean;
    GoldCardBean  goldCard;

    /**
     * Built on first use and reused for every later payment.
     */
    private ShopCardDialog payDialog;

    /**
     * Built once on the first order submit; its result callback is fixed from then on.
     */
    private ShopCardPayPresenter payPresenter;

    /**
     * Sets no arguments, so an instance made here shows the white card unless the caller adds a
     * bundle with "type".
     */
    public static Fragment newInstance(){
        Fragment fragment = new ShopCardFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            type = bundle.getString("type");
        }

        // The literal comes first, so a null type just leaves isBlack false.
        if("black".equals(type)){
            isBlack = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated root is cached across view re-creation, so views are found and the card
        // requested only once per fragment instance.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.shop_card_layout,null);
            // initView comes first because initListener attaches to buyButton, which initView
            // looks up.
            initView();
            initListener();
            requestGoldCard();
        }else{
            // A cached root may still be attached to the old container, and a view cannot be added
            // to a second parent, so it is detached before being returned.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if(viewGroup != null){
                viewGroup.removeView(rootView);
            }
        }

        return rootView;
    }

    final void requestGoldCard(){


        // The callback given here binds card data; queryOrderStatus later replaces it on this same
        // object.
        if(goldCardRequest == null){
            goldCardRequest = new ShopGoldCardRequest(new ObserverCancelableImpl(new RetrofitCallBack<ShopGoldCardBean>() {
                @Override
                public void onSucceed(ShopGoldCardBean shopGoldCardBean) {

                    applyGoldCard(shopGoldCardBean);
                }

                public void  applyGoldCard(ShopGoldCardBean shopGoldCardBean){
                    goldCardBean = shopGoldCardBean;
                    bindGoldCard();
                }

                @Override
                public void error(Throwable e) {

                    HandleErrorUtils.showSystemErrorByRetrofit(e,getActivity());
                }

                @Override
                public void handleErrorInfo(String result, String code) {
                    HandleErrorUtils.handleErrorResult(result,code,getActivity());
                }
            }));
        }

        // Only the card type string differs between the branches; the user id and stored
        // credential are read fresh on each call.
        if(isBlack){
            goldCardRequest.getShopGoldCard("black",UserInfoUtils.getLoginUID(), Provider.readEncpass());
        }else {
            goldCardRequest.getShopGoldCard("white",UserInfoUtils.getLoginUID(),Provider.readEncpass());
        }
    }


    /**
     * Picks the black or white card from goldCardBean and writes its price details into the views;
     * goldCardBean must already be set.
     */
    final void bindGoldCard(){

        if (isBlack){
            goldCard  = goldCardBean.getBlackGold();
        }else{
            goldCard = goldCardBean.getWhiteGold();
        }

        // If the response lacks the chosen card, nothing is bound and goldCard stays null, which
        // also disables the buy flow.
        if(goldCard == null) return;

        GoldCardBean.PriceInfo priceinfo = goldCard.getPriceinfo();

        // Each line highlights one value from the price info: the header uses the total return,
        // and the open and renewal lines bold their return amount.
        headDesView.setText(getSpanHeadDes(priceinfo.getAll_return()));
        openDesView.setText(getSpan(priceinfo.getOpen_card(),priceinfo.getOpen_return(),getString(R.string.shop_des_opencard)));
        revalDesView.setText(getSpan(priceinfo.getReneval(),priceinfo.getReneval_return(),getString(R.string.shop_des_reval)));
        agingDesView.setText(priceinfo.getAging());

        int remarkColor = Color.parseColor("#999999");

        // The container is cleared first, so a rebind replaces the remarks instead of adding to
        // them; with two remarks it holds three rows, the heading and then remarks 0 and 1.
        if(priceinfo.getAndroid_remark() != null){
            remarkContainer.removeAllViews();
            // first row is the heading, the remarks follow it
            for (int i = 0; i <= priceinfo.getAndroid_remark().length; i++) {

                // Each row gets the same gray 12sp style so the heading and the remarks look
                // alike.
                TextView remarkView  = new TextView(getActivity());
                LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                remarkView.setTextColor(remarkColor);
                remarkView.setTextSize(12);
                remarkView.setLayoutParams(pm);
                if(i == 0){
                    remarkView.setText("温馨提示:");
                }else{
                    remarkView.setText(priceinfo.getAndroid_remark()[i-1]);
                }
                remarkContainer.addView(remarkView);

            }
        }else{
            remarkContainer.setVisibility(View.GONE);
        }

        // The price views keep their state between binds, so visibility, paint flags and the
        // discount icon are reset before a branch sets them again.
        sealPriceView.setVisibility(View.VISIBLE);
        oldPriceView.setVisibility(View.VISIBLE);
        sealPriceView.getPaint().setFlags(0);
        oldPriceView.getPaint().setFlags(0);
        discountIconView.setVisibility(View.GONE);
        // "1" means the card is already open: only the real price shows, large and bold, and the
        // button is disabled. Any value other than "1" or "0" keeps the reset state and leaves the
        // button as it was.
        if("1".equals(goldCard.getIsOpen())){
            sealPriceView.setVisibility(View.GONE);

            oldPriceView.setTextSize(18);
            oldPriceView.setTextColor(Color.parseColor("#b79569"));
            oldPriceView.setText(goldCard.getReal_price()+"元");
            oldPriceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            buyButton.setText("已开卡");
            buyButton.setBackgroundResource(R.drawable.shop_card_buy_des_disable);
            buyButton.setClickable(false);

        }else if("0".equals(goldCard.getIsOpen())){
            buyButton.setBackgroundResource(R.drawable.shop_card_buy_des);
            // A discount of "10" is treated as no discount and shows only the real price; any
            // other value shows the list price struck through beside the underlined real price,
            // plus the discount icon.
            if("10".equals(goldCard.getDiscount())){
                oldPriceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                sealPriceView.setVisibility(View.GONE);
                oldPriceView.setTextSize(18);
                oldPriceView.setTextColor(Color.parseColor("#b79569"));
                oldPriceView.setText(goldCard.getReal_price()+"元");
            }else{
                oldPriceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // setFlags replaces every paint flag, not just adding this one.
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                sealPriceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                oldPriceView.setTextSize(12);
                sealPriceView.setVisibility(View.VISIBLE);


                // Both strings are formatted from resource templates, the list price from getPrice
                // and the sale price from getReal_price.
                oldPriceView.setText(String.format(getString(R.string.shop_buy_price),goldCard.getPrice()));
                sealPriceView.setText(String.format(getString(R.string.shop_buy_seal),goldCard.getReal_price()));

                discountIconView.setVisibility(View.VISIBLE);
                discountIconView.setImageURI(goldCard.getDiscuount_ico());
            }

            buyButton.setText("立即开卡");
            buyButton.setClickable(true);
        }
        // setFlags above also clears anti-aliasing, so it is switched back on for both price views
        // whatever branch ran.
        oldPriceView.getPaint().setAntiAlias(true);
        sealPriceView.getPaint().setAntiAlias(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryOrderStatus();
            }
        });
    }

    /**
     * Checks for an order on the current card item before payment, with a loading screen shown
     * until one of the callbacks hides it.
     */
    final void queryOrderStatus(){

        // Both are needed: the request object to send the check, and goldCard for its item id.
        if(goldCardRequest == null || goldCard == null) return;

        // Replaces the card callback on the shared request, so later responses on this object are
        // read as pay info.
        goldCardRequest.setRetrofitCallBack(new RetrofitCallBack<ShopPayInfoBean>() {
            @Override
            public void onSucceed(ShopPayInfoBean shopPayInfoBean) {
                handlePayInfo(shopPayInfoBean);
            }

            public void handlePayInfo(final ShopPayInfoBean payInfoBean){

                hideLoadingScreen();
                // No order status means nothing is pending, so payment starts at once.
                if(payInfoBean.getOrderStatusBean() == null){
                    showPayDialog(payInfoBean);
                    return;
                }

                CardOrderStatusBean corderStatusBean = payInfoBean.getOrderStatusBean();
                // Status "2" asks the user to confirm before paying, status "3" only shows its
                // message, and any other status shows nothing.
                if("2".equals(corderStatusBean.getStatus())){

                    new DialogUtils(getActivity()).createConfirmDialog(105, corderStatusBean.getMsg(), new DialogUtils.DialogListener() {
                        @Override
                        public void positive(int id) {
                            showPayDialog(payInfoBean);
                        }

                        @Override
                        public void negative(int id) {

                        }
                    }).show();

                }else if("3".equals(corderStatusBean.getStatus())){
                    new DialogUtils(getActivity()).createDiaglog(corderStatusBean.getMsg()).show();
                }

            }

            @Override
            public void error(Throwable e) {
                hideLoadingScreen();
                HandleErrorUtils.showSystemErrorByRetrofit(e,getActivity());
            }

            @Override
            public void handleErrorInfo(String result, String code) {
                hideLoadingScreen();
                HandleErrorUtils.handleErrorResult(result,code,getActivity());
            }
        });

        // The loading screen is shown after the request is sent; every callback path hides it.
        goldCardRequest.checkOrderStatus(goldCard.getItem());

        showLoadingScreen();
    }

    /**
     * 查询完状态，显示支付弹出框
     * @param payInfoBean
     */
    final void showPayDialog(ShopPayInfoBean payInfoBean){

        // The reused dialog gets a fresh listener and the new pay info on every call, so it always
        // submits the latest data.
        if(payDialog == null){
            payDialog = new ShopCardDialog(getActivity());
        }
        payDialog.show();
        payDialog.setShopCardPayListener(new ShopCardDialog.ShopCardPayListener() {
            @Override
            public void makeOrderPay(ShopPayInfoBean payInfoBean) {
               submitOrder(payInfoBean);
            }
        });
        payDialog.setPayInfoBean(payInfoBean);
    }

    final void submitOrder(ShopPayInfoBean payInfoBean){

        // The presenter and its callback are created once; every result path hides the loading
        // screen shown below.
        if(payPresenter == null){
            payPresenter = new ShopCardPayPresenter(getActivity(), new ShopCardPayPresenter.PayResultCallBack() {
                @Override
                public void paySuccess() {

                    // After a successful payment the user info is fetched again and the card is
                    // requested again.
                    userInfoEngine.getUserInfo(Provider.readEncpass(),"");      //刷新用户信息
                    requestGoldCard();

                    // Only a ShopActivity host is told about the purchase; other hosts are
                    // skipped.
                    if(getActivity() != null && getActivity() instanceof ShopActivity){
                        ((ShopActivity) getActivity()).setResultData();
                    }
                    hideLoadingScreen();
                }

                @Override
                public void payDalyQuery() {
                    hideLoadingScreen();
                    ToastUtils.showToast("订单处理中,请稍后查询");
                }

                @Override
                public void payFlagInfo(String msg) {
                    hideLoadingScreen();
                    ToastUtils.showToast(msg);
                }

                @Override
                public void payFlagError(int flag) {
                    hideLoadingScreen();
                    HandleErrorUtils.showErrorToast(flag);
                }

                @Override
                public void payFlagResult(String msg, String code) {
                    hideLoadingScreen();
                    HandleErrorUtils.handleErrorResult(msg,code,getActivity());
                }
            });
        }

        // The loading screen goes up before the order is sent and stays until a PayResultCallBack
        // method runs.
        showLoadingScreen();
        payPresenter.makeOrder(payInfoBean);
    }


    /**
     * Looks up every view the fragment writes to; it needs rootView inflated, and bindGoldCard and
     * initListener rely on it running first.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void initView() {
        super.initView();
        hideLoadingScreen();
        headDesView = (TextView) rootView.findViewById(R.id.shop_card_head_des);

        titleView = (TextView) rootView.findViewById(R.id.shop_card_head_title);
        privilegeBadgeView = (ImageView) rootView.findViewById(R.id.shop_privilege_badge);
        privilegeBadgeTitleView=(TextView)rootView.findViewById(R.id.shop_privilege_badge_title);
        headLayout = (ConstraintLayout)rootView.findViewById(R.id.shop_card_head);
        privilegeCarDesView=(TextView) rootView.findViewById(R.id.shop_privilege_car_des);
        privilegeCarView=(ImageView)rootView.findViewById(R.id.shop_privilege_car_iv);
        // Runs right after the header views are found, since it writes into them.
        updateCardTheme();

        openDesView = (TextView) rootView.findViewById(R.id.shop_des_open);
        revalDesView = (TextView) rootView.findViewById(R.id.shop_des_reval);
        agingDesView = (TextView) rootView.findViewById(R.id.shop_des_time);
        remarkContainer = (LinearLayout) rootView.findViewById(R.id.shop_des_lv);

        buyButton = (TextView) rootView.findViewById(R.id.shop_buy_play);
        oldPriceView = (TextView) rootView.findViewById(R.id.shop_buy_play_oldprice);
        sealPriceView = (TextView) rootView.findViewById(R.id.shop_buy_play_seal);
        buyWrapView = rootView.findViewById(R.id.shop_buy_play_wrap);

        discountIconView = (SimpleDraweeView) rootView.findViewById(R.id.shop_discount_icon);
    }

    /**
     * Applies the black or white title, badge, car image and header background; it reads isBlack
     * and needs only local resources, not the card data.
     */
    private void updateCardTheme() {
        if(isBlack){
            titleView.setText("黑金卡");
            titleView.setTextColor(getResources().getColor(R.color.shop_centurion_title));
            privilegeBadgeView.setImageResource(R.drawable.shop_centurion_badge);
            privilegeBadgeTitleView.setText("黑金徽章");
            headLayout.setBackgroundResource(R.drawable.shop_centurion_card_head);
            privilegeCarView.setImageResource(R.drawable.shop_centurion_car);
            privilegeCarDesView.setText(getResources().getString(R.string.shop_privilege_black_car_des));
        }else{
            titleView.setText("铂金卡");
            titleView.setTextColor(getResources().getColor(R.color.shop_platinum_title));
            privilegeBadgeView.setImageResource(R.drawable.shop_platinum_badge);
            privilegeBadgeTitleView.setText("铂金徽章");
            headLayout.setBackgroundResource(R.drawable.shop_platinum_card_head);
            privilegeCarView.setImageResource(R.drawable.shop_platinum_car);
            privilegeCarDesView.setText(getResources().getString(R.string.shop_privilege_white_car_des));

        }
    }

    /**
     * Formats the header template with preNum and makes that number bold, in the black or white
     * title color.
     */
    public SpannableString getSpanHeadDes(String preNum){

        String sourceString = String.format(getString(R.string.shop_head_des),preNum);

        // Marks the first place preNum occurs in the formatted text, e.g. preNum "30" spans start
        // to start plus 2.
        int start = sourceString.indexOf(preNum);
        int end = start + preNum.length();

        SpannableString sp=new SpannableString(sourceString);


        // Inclusive-exclusive bounds mean the span covers start up to end minus one.
        sp.setSpan(new StyleSpan(Typeface.BOLD),start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE	);

        if(isBlack){
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.shop_centurion_title)),start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE	);
        }else{
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.shop_platinum_title)),start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE	);
        }

        return  sp;
    }


    /**
     * formatString takes preStr first and flagStr second. Bold covers the first match of flagStr
     * after preStr, so if preStr is "100" and flagStr is "10", the bold stays off preStr.
     */
    public SpannableString getSpan(String preStr, String flagStr, String formatString){

            // For example, a format "开卡%s返%s" with preStr "100" and flagStr "10" gives "开卡100返10".
            String sourceString = String.format(formatString,preStr,flagStr);

            // Continuing that example, preStr sits at index 2 with length 3, so the search begins
            // at 5, finds flagStr at 6, and bold covers indices 6 to 7.
            int start = sourceString.indexOf(flagStr, sourceString.indexOf(preStr) + preStr.length());
            int end = start + flagStr.length();

            SpannableString sp=new SpannableString(sourceString);


            sp.setSpan(new StyleSpan(Typeface.BOLD),start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE	);

            return  sp;
    }


    /**
     * Releases the shared request and the presenter, if they were ever created, so their pending
     * work ends with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (goldCardRequest != null){goldCardRequest.onDestory();}

        if (payPresenter != null){ payPresenter.onDestory();}
    }
}
