/*
 * Shows and edits order-taking settings: a working time range, a weekly period, and two on/off
 * switches that are saved as types 3 and 4. OrderSettingPresenter loads and saves the settings and
 * drives the pickers. It calls back into this activity through ROrderSettingInterface to fill the
 * views, toggle the loading bar and report errors. Each switch change is sent to the server at
 * once. wrest and delivery hold the last loaded switch values, and the two skip flags let
 * setChecked calls made by code pass through the listeners without triggering a save.
 */
package cn.v6.garnetro.ui.phone.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.order.OrderSettingBean;
import cn.v6.garnetro.interfaces.ROrderSettingInterface;
import cn.v6.garnetro.presenter.order.OrderSettingPresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.gyf.immersionbar.ImmersionBar;

// 接单设置activity
public class OrderSettingActivity extends BaseActivity implements View.OnClickListener, ROrderSettingInterface {
    /**************
     * UI
     **************/
    ImageView backIcon;
    TextView titleText;
    RelativeLayout backLayout;
    RelativeLayout timeLayout;
    RelativeLayout periodLayout;
    CheckBox grabOrderCheckBox;
    CheckBox sendOrderCheckBox;
    TextView timeText;
    TextView periodText;
    MyLoadingProrgessBar loadingBar;

    /**************
     * presenters
     **************/
    OrderSettingPresenter presenter;
    /****** Vars ******/
    private static final String TAG = "OrderSettingActivity";
    /**
     * Last loaded grab switch value: "1" means on, and anything else, including null before the
     * first load, means off; delivery plays the same role for the send switch.
     */
    private String wrest;
    private String delivery;
    // 抢单和派单的跳过标志位
    boolean grabSkipFlag = false;
    /**
     * When set, the next change event of the matching switch is consumed without saving and the
     * flag is cleared. This works only if setChecked really changes the state, because
     * CompoundButton calls its listener only on an actual change.
     */
    boolean sendSkipFlag = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_setting);
        ImmersionBar.with(this).
                statusBarView(R.id.root_status_view).
                statusBarDarkFont(true, 1.0f).
                statusBarColor(R.color.c_f2f6fd).
                init();
        // The views are looked up after the layout is set; initUI and initListener use them
        // without null checks, so they depend on this having run first.
        findViews();
    }

    private void findViews() {
        backIcon = (ImageView) findViewById(R.id.iv_common_trans_back);
        titleText = (TextView) findViewById(R.id.tv_common_trans_title);
        backLayout = (RelativeLayout) findViewById(R.id.rl_common_trans_back);
        timeLayout = (RelativeLayout) findViewById(R.id.rl_order_time);
        periodLayout = (RelativeLayout) findViewById(R.id.rl_order_period);
        grabOrderCheckBox = (CheckBox) findViewById(R.id.cb_grab_order);
        sendOrderCheckBox = (CheckBox) findViewById(R.id.cb_send_order);
        timeText = (TextView) findViewById(R.id.tv_order_time);
        periodText = (TextView) findViewById(R.id.tv_order_period);
        loadingBar = (MyLoadingProrgessBar) findViewById(R.id.pb_loading);
    }

    @Override
    protected void initUI() {
        titleText.setText("接单设置");
        titleText.setTextColor(getResources().getColor(R.color.c_333333));
        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
    }

    @Override
    protected void initData() {
        presenter = new OrderSettingPresenter(this);
        // The time picker is prepared before the load so a later tap on timeLayout can show it;
        // the loaded settings arrive in loadOrderSettingSucess.
        presenter.initTimePicker(this);
        presenter.loadOrderSetting();
    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        periodLayout.setOnClickListener(this);

        // 抢单开关回调
        grabOrderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 保存开关状态到服务器
                if (!grabSkipFlag) {
                    // Type 3 marks the grab switch and "1"/"0" its new state; restoreCheckState
                    // treats error code 3 as a failure of this save.
                    presenter.saveOrderSetting(3,isChecked ? "1" : "0","");
                } else {
                    // The change came from refreshGrabOrderCheck rather than the user, so nothing
                    // is saved and the flag is used up.
                    grabSkipFlag = false;
                }
            }
        });
        // 派单开关回调
        sendOrderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 保存开关状态到服务器
                if (!sendSkipFlag) {
                    // Same scheme as the grab switch, with type 4 and delivery.
                    presenter.saveOrderSetting(4,isChecked ? "1" : "0","");
                } else {
                    sendSkipFlag = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == timeLayout) {
            // The presenter owns the picker; the chosen range comes back through onOptionsSelect.
            presenter.showTimePickerView();
        } else if (v == periodLayout) {
            // The chosen period text is written to periodText by the selectWeek callback.
            presenter.showPeriodDialog(this);
        }
    }

    @Override
    public void onOptionsSelect(String str) {
        if (timeText != null) {
            timeText.setText(str);
        }
    }

    @Override
    public void selectWeek(String period) {
        if (periodText != null) {
            periodText.setText(period);
        }

    }

    @Override
    public void showLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadOrderSettingSucess(OrderSettingBean bean) {
        if (bean != null && bean.getContent() != null) {
            // 加载成功之后需要填充UI数据
            onOptionsSelect(bean.getContent().getBtime() + ":00" + "-" + bean.getContent().getEtime() + ":00");
            wrest = bean.getContent().getWrest();
            delivery = bean.getContent().getDelivery();
            // 根据类型显示
            presenter.setSelectWeek(bean.getContent().getCycle(), false);
            // The flag is true only when the box differs from the server value. For example, if
            // the box is unchecked and wrest is "1", the flag becomes true, setChecked(true) fires
            // the listener, and the listener clears the flag instead of saving. If the two already
            // match, setChecked fires nothing, so the flag must stay false.
            grabSkipFlag = grabOrderCheckBox.isChecked() != "1".equals(wrest);
            sendSkipFlag = sendOrderCheckBox.isChecked() != "1".equals(delivery);
            refreshGrabOrderCheck();
            refreshSendOrderCheck();
        }
    }

    @Override
    public void settingSucess(String type, int status) {

    }

    @Override
    public void handleErrorInfo(int code, String flag, String msg) {
        // The switch is reverted before the error is shown; codes other than 3 and 4 leave both
        // switches alone.
        restoreCheckState(code);
        HandleErrorUtils.handleVoiceErrorResult(flag, msg, this);
    }

    @Override
    public void error(int code, int message) {
        restoreCheckState(code);
        showErrorToast(message);
    }

    // 恢复开关状态和标志位
    private void restoreCheckState(int code) {
        // Codes 3 and 4 are the same type values the switch listeners pass to saveOrderSetting.
        if (code == 3) {
            // The flag is raised before the refresh so the listener event caused by reverting the
            // box is swallowed rather than saved again.
            grabSkipFlag = true;
            // 恢复抢单按钮状态
            refreshGrabOrderCheck();
        } else if (code == 4) {
            sendSkipFlag = true;
            // 恢复派单按钮状态
            refreshSendOrderCheck();
        }
    }

    // 刷新抢单按钮
    private void refreshGrabOrderCheck() {
        // A null or non-"1" wrest leaves the box unchecked.
        grabOrderCheckBox.setChecked("1".equals(wrest));
    }

    // 刷新派单按钮
    private void refreshSendOrderCheck() {
        sendOrderCheckBox.setChecked("1".equals(delivery));
    }
}
