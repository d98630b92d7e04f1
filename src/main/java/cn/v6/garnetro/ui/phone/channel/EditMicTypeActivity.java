/*
 * Lets the user pick a channel's microphone mode: free ("1") or manager-controlled ("2"), shown as
 * two checkboxes that exclude each other. startSelf passes the current mode and the channel id as
 * extras. onCreate reads them, closes at once if the id is empty, and otherwise checks the box
 * that matches the mode. Tapping either row updates micType and both boxes. The confirm button
 * sends the chosen mode through ChannelSettingPresenter and returns it to the caller as the
 * "mictype" extra from the success callback.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;

public class EditMicTypeActivity extends BaseFragmentActivity {

    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_container)
    RelativeLayout title_container;
    @BindView(R.id.checkbox_free)
    CheckBox checkbox_free;
    @BindView(R.id.checkbox_manager)
    CheckBox checkbox_manager;

    /**
     * Mode code kept in step with the checkboxes, "1" for free and "2" for manager; this value is
     * sent to the presenter and returned to the caller.
     */
    String micType;
    String channelId;


    /**
     * The extra keys "mictype" and "crid" must match the ones read in onCreate, and requestCode
     * lets the caller recognise the reply in onActivityResult.
     */
    public static void startSelf(Activity activity, String mic, String crid, int requestCode) {
        Intent mIntent = new Intent(activity, EditMicTypeActivity.class);
        mIntent.putExtra("mictype", mic);
        mIntent.putExtra("crid", crid);
        activity.startActivityForResult(mIntent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mic_type);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();

        if (getIntent() != null) {
            micType = getIntent().getStringExtra("mictype");
            channelId = getIntent().getStringExtra("crid");
        }

        // Returning here skips all view setup, since there is no channel to edit.
        if (TextUtils.isEmpty(channelId)) {
            ToastUtils.showToast("找不到频道id~");
            finish();
            return;
        }

        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.black));
        tv_common_trans_title.setText("上麦模式");
        title_container.setBackgroundColor(getResources().getColor(R.color.white));
        // Any value other than "1", including a missing extra, shows the manager box checked,
        // while micType itself keeps the value it received.
        if ("1".equals(micType)) {
            checkbox_free.setChecked(true);
            checkbox_manager.setChecked(false);
        } else {
            checkbox_free.setChecked(false);
            checkbox_manager.setChecked(true);
        }
    }


    @OnClick({R.id.rl_common_trans_back, R.id.tv_right, R.id.free_container, R.id.manager_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_common_trans_back:
                finish();
                break;
            case R.id.free_container://自由上麦
                // Tapping the row that is already selected changes nothing; otherwise both boxes
                // are flipped together so exactly one stays checked.
                if (!checkbox_free.isChecked()) {
                    micType = "1";
                    checkbox_free.setChecked(true);
                    checkbox_manager.setChecked(false);
                }
                break;
            case R.id.manager_container:
                if (!checkbox_manager.isChecked()) {
                    micType = "2";
                    checkbox_manager.setChecked(true);
                    checkbox_free.setChecked(false);
                }
                break;
            case R.id.tv_right:
                // The field is sent under the key "mic_mode". RESULT_OK and the new mode are set,
                // and the activity finished, only inside onSuccess.
                new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
                    @Override
                    public void onSuccess(String message) {
                        Intent intent = new Intent();
                        intent.putExtra("mictype", micType);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).sendModifyInfo(this, channelId, "mic_mode", micType);
                break;
        }
    }

}
