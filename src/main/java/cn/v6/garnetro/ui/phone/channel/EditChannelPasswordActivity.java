/*
 * Screen that turns a channel's password on or off, or changes it, and returns the current
 * password to its caller. startSelf passes the channel id and current password as extras, and
 * onCreate sets the switch and container from whether that password is empty. The selected state
 * of iv_switch_password is the on/off flag: togglePassword opens ChannelPasswordDialog when it is
 * off and asks ChannelSettingPresenter to clear the password when it is on. Both the back
 * container and the back key finish with RESULT_OK and the password field, which may be empty or
 * null.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.dialog.ChannelPasswordDialog;
import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

public class EditChannelPasswordActivity extends BaseFragmentActivity {

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_container)
    RelativeLayout title_container;
    @BindView(R.id.iv_switch_password)
    ImageView iv_switch_password;
    @BindView(R.id.password_container)
    RelativeLayout password_container;
    @BindView(R.id.tv_password)
    TextView tv_password;

    /**
     * 频道密码
     */
    String password;
    /**
     * Channel id taken from the crid extra and passed to both dialogs and to the presenter; it is
     * null if the extra is absent.
     */
    private String channelId;

    /**
     * Starts this screen for a result; the caller reads the password back from the result intent
     * under the same password key.
     */
    public static void startSelf(Activity activity, String crid, String password, int requestCode) {
        Intent intent = new Intent(activity, EditChannelPasswordActivity.class);
        intent.putExtra("password", password);
        intent.putExtra("crid", crid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_channel_password);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1f).statusBarColor(R.color.white).init();
        // If the intent were null, both fields would stay null and the empty-password branch below
        // would be taken.
        if (getIntent() != null) {
            password = getIntent().getStringExtra("password");
            channelId = getIntent().getStringExtra("crid");
        }
        // An empty or null password means none is set, so the switch shows off and the container
        // is hidden; a value such as "1234" selects the switch and appears after the prefix.
        if (TextUtils.isEmpty(password)) {
            password_container.setVisibility(View.GONE);
            iv_switch_password.setSelected(false);
        } else {
            iv_switch_password.setSelected(true);
            tv_password.setText("管理当前密码：" + password);
            password_container.setVisibility(View.VISIBLE);
        }
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.black));
        tv_common_trans_title.setText("设置管理密码");
        title_container.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * The switch handles only these three bound ids; any other id falls through and does nothing.
     */
    @OnClick({R.id.rl_common_trans_back, R.id.iv_switch_password, R.id.tv_change_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_common_trans_back:
                finishWithResult();
                break;
            case R.id.iv_switch_password:
                togglePassword();
                break;
            case R.id.tv_change_password:
                showPasswordDialog();
                break;
        }
    }

    /**
     * The back key goes through finishWithResult as well, so the caller gets the password from
     * both the back key and the back container.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * 页面回调
     */
    private void finishWithResult() {
        // Sends the password as it stands: possibly a new value, an empty string after clearing,
        // or null if no extra was ever passed in.
        Intent intent = new Intent();
        intent.putExtra("password", password);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 展示修改密码的dialog
     */
    private void showPasswordDialog() {
        // The third argument here differs from the 3 used when enabling; the callback only updates
        // the stored password and its text, because the switch is already on.
        ChannelPasswordDialog channelPasswordDialog = new ChannelPasswordDialog(this, channelId, 2);
        channelPasswordDialog.setCallBack(new ChannelPasswordDialog.CallBack() {
            @Override
            public void onSucceed(String password) {
                EditChannelPasswordActivity.this.password = password;
                tv_password.setText("管理当前密码：" + EditChannelPasswordActivity.this.password);
            }
        });
        channelPasswordDialog.show();
    }

    /**
     * 切换密码的开关状态
     */
    private void togglePassword() {
        // Switch off means no password, so a successful dialog sets one and turns the switch and
        // container on. Switch on sends clear_password=1 and resets state only in onSuccess, so
        // nothing changes locally until the presenter reports success.
        if (!iv_switch_password.isSelected()) {
            ChannelPasswordDialog channelPasswordDialog = new ChannelPasswordDialog(this, channelId, 3);
            channelPasswordDialog.setCallBack(new ChannelPasswordDialog.CallBack() {

                @Override
                public void onSucceed(String password) {
                    EditChannelPasswordActivity.this.password = password;
                    iv_switch_password.setSelected(true);
                    tv_password.setText("管理当前密码：" + EditChannelPasswordActivity.this.password);
                    password_container.setVisibility(View.VISIBLE);
                }
            });
            channelPasswordDialog.show();
        } else {
            ChannelSettingPresenter channelSettingPresenter = new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {

                @Override
                public void onSuccess(String msg) {
                    password = "";
                    password_container.setVisibility(View.GONE);
                    iv_switch_password.setSelected(false);
                }
            });
            channelSettingPresenter.sendModifyInfo(this, channelId, "clear_password", "1");
        }
    }
}
