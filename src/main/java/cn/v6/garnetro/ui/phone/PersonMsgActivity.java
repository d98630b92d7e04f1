/*
 * Shows one user's message feed in a DynamicMsgFragment placed under this activity's own title
 * bar. onCreate reads the target uid, the nickname and the ALL flag from the launching Intent,
 * builds the fragment and sets up the back and write buttons. It then commits the fragment into
 * the wrapper layout. onResume and onActivityResult both delegate to that same fragment, so it
 * must be created in onCreate before either of them runs.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.fragment.DynamicMsgFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class PersonMsgActivity extends BaseFragmentActivity {
    private final static String TAG = "PersonMsgActivity";

    /**
     * Intent extra key; when the boolean under it is true the fragment is built with mode 0, and
     * when it is false or absent, with mode 1.
     */
    public final static String ALL = "all";
    private String targetUid;
    private String nickname;
    private DynamicMsgFragment dynamicMsgFragment;
    private boolean showAllMsgs;

    public PersonMsgActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        setContentView(R.layout.person_msg_activity);
        targetUid = getIntent().getStringExtra("tuid");
        nickname = getIntent().getStringExtra("nickname");
        showAllMsgs = getIntent().getBooleanExtra(ALL, false);

        Drawable leftimg = getResources().getDrawable(R.drawable.default_titlebar_back_selector);
        Drawable rightimg = getResources().getDrawable(R.drawable.rooms_third_myatten_write_selector);
        if (showAllMsgs) {
            dynamicMsgFragment = DynamicMsgFragment.newInstance(0, targetUid);
        } else {
            dynamicMsgFragment = DynamicMsgFragment.newInstance(1, targetUid);
        }
        // The left listener closes the screen; the right one opens the post editor only for a
        // logged-in user and shows a login dialog otherwise.
        initDefaultTitleBar(null, leftimg, "", rightimg, nickname, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLogin()) {
                    Intent intent = new Intent(PersonMsgActivity.this, SendMBlogActivity.class);
                    // The result for request code 1012 comes back through onActivityResult below
                    // and is handed to the fragment.
                    startActivityForResult(intent, 1012);
                } else {
                    HandleErrorUtils.showLoginDialog(PersonMsgActivity.this);
                }

            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.person_msg_wrapper, dynamicMsgFragment);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the fragment's hideTitleBar is applied
        // again each time the screen returns.
        dynamicMsgFragment.hideTitleBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every request code and result unchanged to the fragment; super is not called.
        dynamicMsgFragment.onActivityResult(requestCode, resultCode, data);
    }

}
