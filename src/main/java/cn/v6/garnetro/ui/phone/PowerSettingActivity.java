/*
 * Lets an administrator view and toggle permission switches for one channel. startSelf passes
 * power, crid and ischild as extras. onCreate reads them, styles the title bar and shows three
 * extra rows only when power is "3"; then loadChannelInfo fetches the current states, and
 * applyChannelSettings marks each switch view selected or not. Each tap flips its switch locally
 * and sends setUserPower with that switch's power id, and the reply is only shown as a toast. Both
 * requests go to the same base URL with a padapi parameter naming the endpoint, and their handlers
 * run on the main looper.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ChannelSettingBean;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 管理权限设置页面
 */
public class PowerSettingActivity extends BaseFragmentActivity {

    /**
     * Channel id sent with every request.
     */
    private String crid;
    /**
     * Power type from the caller. "3" chooses the larger layout and the other power array, and the
     * value is sent as the type of every change.
     */
    private String power;
    private boolean isChild;

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.tv_common_title_right_image)
    ImageView tv_common_title_right_image;

    /**
     * Switch views whose selected state is the on or off value shown to the user and sent to the
     * server.
     */
    @BindView(R.id.iv_switch_mic)
    ImageView iv_switch_mic;
    @BindView(R.id.iv_switch_kick)
    ImageView iv_switch_kick;
    @BindView(R.id.iv_switch_say)
    ImageView iv_switch_say;
    @BindView(R.id.iv_switch_revocation)
    ImageView iv_switch_revocation;
    @BindView(R.id.iv_switch_channel_setting)
    ImageView iv_switch_channel_setting;
    @BindView(R.id.iv_switch_air_ticket)
    ImageView iv_switch_air_ticket;

    /**
     * Rows hidden unless power is "3", so their switches can only be reached in that layout.
     */
    @BindView(R.id.revocation_container)
    RelativeLayout revocation_container;
    @BindView(R.id.channel_setting_container)
    RelativeLayout channel_setting_container;
    @BindView(R.id.air_ticket_container)
    RelativeLayout air_ticket_container;
    @BindView(R.id.title_container)
    RelativeLayout title_container;

    /**
     * Writes the three extras under the same keys that onCreate reads back.
     */
    public static void startSelf(Activity activity, String power, String crid, boolean ischild) {
        Intent intent = new Intent(activity, PowerSettingActivity.class);
        intent.putExtra("power", power);
        intent.putExtra("crid", crid);
        intent.putExtra("ischild", ischild);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_setting);
        // Binds the annotated views and the onClick handler. It must follow setContentView so the
        // ids can be found.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1.0f)
                .statusBarColor(R.color.white)
                .init();

        // Missing extras leave power and crid null, and a null power takes the non-"3" layout.
        if (null != getIntent()) {
            power = getIntent().getStringExtra("power");
            crid = getIntent().getStringExtra("crid");
            isChild = getIntent().getBooleanExtra("ischild", false);
        }
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.black));
        title_container.setBackgroundColor(getResources().getColor(R.color.white));
        tv_common_title_right_image.setImageResource(R.drawable.icon_power_introduce);
        tv_common_title_right_image.setVisibility(View.VISIBLE);
        if ("3".equals(power)) {//总管理员
            tv_common_trans_title.setText("总管权限设置");
            revocation_container.setVisibility(View.VISIBLE);
            channel_setting_container.setVisibility(View.VISIBLE);
            air_ticket_container.setVisibility(View.VISIBLE);
        } else {//其他管理员
            tv_common_trans_title.setText("管理权限设置");
            revocation_container.setVisibility(View.GONE);
            channel_setting_container.setVisibility(View.GONE);
            air_ticket_container.setVisibility(View.GONE);
        }

        // Runs after the layout is chosen, so the fetched states fill in whichever switches are
        // visible.
        loadChannelInfo();//获取当前权限信息回显
    }

    @OnClick({R.id.iv_common_trans_back, R.id.iv_switch_mic, R.id.iv_switch_kick, R.id.iv_switch_say,
            R.id.iv_switch_revocation, R.id.iv_switch_channel_setting, R.id.iv_switch_air_ticket,
            R.id.tv_common_title_right_image})
    public void onClick(View view) {
        // Each switch case flips the view first and then sends the new value. The screen therefore
        // shows the change before the server answers, and a failed reply does not flip it back.
        switch (view.getId()) {
            case R.id.iv_common_trans_back:
                finish();
                break;
            case R.id.iv_switch_mic:
                boolean micSelected = !iv_switch_mic.isSelected();
                iv_switch_mic.setSelected(micSelected);
                // For example, tapping an unselected mic switch selects it and sends power_id
                // "200" with switch "1"; tapping again sends "2".
                setUserPower("200", micSelected);
                break;
            case R.id.iv_switch_kick:
                boolean kickSelected = !iv_switch_kick.isSelected();
                iv_switch_kick.setSelected(kickSelected);
                setUserPower("210", kickSelected);
                break;
            case R.id.iv_switch_say:
                boolean saySelected = !iv_switch_say.isSelected();
                iv_switch_say.setSelected(saySelected);
                setUserPower("220", saySelected);
                break;
            case R.id.iv_switch_revocation:
                boolean revocationSelected = !iv_switch_revocation.isSelected();
                iv_switch_revocation.setSelected(revocationSelected);
                setUserPower("230", revocationSelected);
                break;
            case R.id.iv_switch_channel_setting:
                boolean channelSettingSelected = !iv_switch_channel_setting.isSelected();
                iv_switch_channel_setting.setSelected(channelSettingSelected);
                setUserPower("240", channelSettingSelected);
                break;
            case R.id.iv_switch_air_ticket:
                boolean airTicketSelected = !iv_switch_air_ticket.isSelected();
                iv_switch_air_ticket.setSelected(airTicketSelected);
                setUserPower("250", airTicketSelected);
                break;
            case R.id.tv_common_title_right_image:
                // Opens the permission intro page in a web view; the trailing 201 is passed
                // straight to that helper.
                RecordWebviewActivity.startWebViewActivity(this,"管理权限介绍", UrlStrs.URL_POWER_INTRO,201);
                break;
        }

    }

    /**
     * 加载页面信息
     */
    private void loadChannelInfo() {
        // Starts from the shared base parameters and adds the endpoint name, the channel and the
        // stored encpass.
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("padapi", "channel-getChannelInfo.php"));
        params.add(new BasicNameValuePair("crid", crid));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // Bound to the main looper so applyChannelSettings can change views from the reply.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                // A "fail" result from the network layer is dropped without notice, and malformed
                // JSON is only printed.
                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        // Only a "001" flag leads to parsing content into a ChannelSettingBean;
                        // any other flag shows content as a toast.
                        if ("001".equals(flag)) {
                            String content = jsonObject.optString("content");
                            ChannelSettingBean channelSettingBean = JsonParseUtils.json2Obj(content, ChannelSettingBean.class);
                            if (null != channelSettingBean) {
                                applyChannelSettings(channelSettingBean);
                            }
                        } else {
                            ToastUtils.showToast(jsonObject.optString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        String radioBaseIndex = UrlStrs.URL_RADIO_BASE_INDEX;
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, radioBaseIndex, params);
    }

    /**
     * 设置权限
     *
     * @param powerId 权限id
     * @param open    是否开启
     */
    private void setUserPower(String powerId, boolean open) {
        // Same request shape as loadChannelInfo plus type, switch and power_id; open maps to "1"
        // and closed to "2".
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("padapi", "channel-setUserPower.php"));
        params.add(new BasicNameValuePair("crid", crid));
        params.add(new BasicNameValuePair("type", power));
        params.add(new BasicNameValuePair("switch", open ? "1" : "2"));
        params.add(new BasicNameValuePair("power_id", powerId));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // The reply is only shown as a toast; the switch view already holds the new state and is
        // not touched here.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                if (!"fail".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        ToastUtils.showToast(jsonObject.optString("content"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        String radioBaseIndex = UrlStrs.URL_RADIO_BASE_INDEX;
        NetworkServiceSingleton.createInstance().sendAsyncRequest(handler, radioBaseIndex, params);
    }

    /**
     * Returns without changes unless both power arrays are present, even though only one of them
     * is read.
     */
    final void applyChannelSettings(ChannelSettingBean channelSettingBean) {
        if (null == channelSettingBean || null == channelSettingBean.getMaPowerArr() || null == channelSettingBean.getVpPowerArr()) {
            return;
        }
        List<ChannelSettingBean.PowerArrBean> powerArrBeans;
        // Power "3" reads the VpPowerArr list, and every other power reads the MaPowerArr list.
        if ("3".equals(power)) {
            powerArrBeans = channelSettingBean.getVpPowerArr();
        } else {
            powerArrBeans = channelSettingBean.getMaPowerArr();
        }
        // Null entries and unknown power ids are skipped. A switch is on only when switchX is
        // exactly "1", so "2", empty or null turn it off, and a switch with no entry keeps its
        // current state.
        for (ChannelSettingBean.PowerArrBean powerArrBean : powerArrBeans) {
            if (null == powerArrBean)
                continue;
            if ("200".equals(powerArrBean.getPower_id())) {
                if ("1".equals(powerArrBean.getSwitchX())) {
                    iv_switch_mic.setSelected(true);
                } else {
                    iv_switch_mic.setSelected(false);
                }
            } else if ("210".equals(powerArrBean.getPower_id())) {
                if ("1".equals(powerArrBean.getSwitchX())) {
                    iv_switch_kick.setSelected(true);
                } else {
                    iv_switch_kick.setSelected(false);
                }
            } else if ("220".equals(powerArrBean.getPower_id())) {
                if ("1".equals(powerArrBean.getSwitchX())) {
                    iv_switch_say.setSelected(true);
                } else {
                    iv_switch_say.setSelected(false);
                }
            } else if ("230".equals(powerArrBean.getPower_id())) {
                if ("1".equals(powerArrBean.getSwitchX())) {
                    iv_switch_revocation.setSelected(true);
                } else {
                    iv_switch_revocation.setSelected(false);
                }
            } else if ("240".equals(powerArrBean.getPower_id())) {
                if ("1".equals(powerArrBean.getSwitchX())) {
                    iv_switch_channel_setting.setSelected(true);
                } else {
                    iv_switch_channel_setting.setSelected(false);
                }
            } else if ("250".equals(powerArrBean.getPower_id())) {
                if ("1".equals(powerArrBean.getSwitchX())) {
                    iv_switch_air_ticket.setSelected(true);
                } else {
                    iv_switch_air_ticket.setSelected(false);
                }
            }
        }
    }
}
