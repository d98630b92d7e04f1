package cn.v6.garnetro.ui.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;

/**
 * Dialog-styled notice after the password was changed: the old sign-in is no longer valid, so
 * confirming signs out and opens the login screen.
 */
public class DialogSupportCustomizeActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_support_customize);
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_dialog_support_message)).setText("密码修改成功，请使用新密码重新登录");
        findViewById(R.id.tv_dialog_support_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandleErrorUtils.logout();
                IntentUtils.gotoLogin(DialogSupportCustomizeActivity.this);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The notice has to be confirmed.
    }
}
