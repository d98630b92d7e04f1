/*
 * Edits a single text value, a nickname or a signature, picked by the request code passed in.
 * startActivityForResult puts the title, the original text and the code into the intent. initData
 * shows the matching field prefilled with that text and its counter. onWindowFocusChanged opens
 * the keyboard on whichever field is shown. Text watchers keep both counters current, and save
 * returns the trimmed text under CONTENT with the request code as the result code.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 个人信息补充  昵称和签名编辑
 */

public class EditUserNameActivity extends BaseActivity {

    /**
     * Each value is both the request code for this screen and the result code it returns.
     */
    public static final int REQUEST_ALIAS = 4;
    public static final int REQUEST_SIGN = 5;
    /**
     * Extra key under which save returns the edited text.
     */
    public static final String CONTENT = "content";
    @BindView(R.id.tv_common_trans_title)
    TextView mTitleTV;
    @BindView(R.id.iv_common_trans_back)
    ImageView mBackIV;
    @BindView(R.id.et_edit_user_info)
    EditText mAliasEditText;
    @BindView(R.id.et_edit_user_sign)
    EditText mSignEdittext;
    @BindView(R.id.rl_edit_user_info_sign)
    RelativeLayout mSignRelativeLayout;
    @BindView(R.id.rl_edit_user_info_alias)
    RelativeLayout mAliasRelativeLayout;
    @BindView(R.id.tv_sign_num)
    TextView mSignNumTV;

    private String titleText;
    /* 传递进来原有数据*/
    private String initialContent;
    /*请求码 为 REQUEST_ALIAS 或 REQUEST_SIGN*/
    private int requestCode;
    private Unbinder unbinder;

    @BindView(R.id.tv_alias_num)
    TextView mAliasNumTV;

    /**
     * Both limits are used only as the denominator in the counter text, for example "3/10".
     */
    private final int maxAliasLength = 10;
    private final int maxSignLength = 10;

    /**
     * The last argument is used both as the request code and as the "request" extra. It must be
     * REQUEST_ALIAS or REQUEST_SIGN for a field to be shown.
     */
    public static void startActivityForResult(Activity activity, String title, String content, int requestCode) {
        // These extra keys must match the ones initData reads.
        Intent intent = new Intent(activity, EditUserNameActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("request", requestCode);
        intent.putExtra("info", content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initListener() {
        // Each change to either field rewrites its own counter.
        mAliasEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateAliasCount();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSignEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSignCount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    final void updateSignCount() {
        // Example: seven characters give "7/10". The count comes from String.length, so it is in
        // UTF-16 units.
        String sign = mSignEdittext.getText().toString();
        if (sign == null) {
            return;
        }
        mSignNumTV.setText(sign.length() + "/" + maxSignLength);
    }
    final void updateAliasCount() { String alias = mAliasEditText.getText().toString();
        if (alias == null) {
            return;
        }
        mAliasNumTV.setText(alias.length() + "/" + maxAliasLength);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_user_name);
        // Binding must follow setContentView so the views exist. onDestroy releases it.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1.0f).statusBarColor(R.color.c_f2f6fd).init();
    }

    @Override
    protected void initUI() {
        mBackIV.setImageResource(R.drawable.icon_back_black);
    }

    @Override
    protected void initData() {
        initialContent = getIntent().getStringExtra("info");
        titleText = getIntent().getStringExtra("title");
        requestCode = getIntent().getIntExtra("request", 0);
        mTitleTV.setText(titleText);
        mTitleTV.setTextColor(getResources().getColor(R.color.c_333333));
        // Both fields get the original text, but only the one that matches the request code is
        // made visible. An empty or missing original leaves both fields empty.
        if (!TextUtils.isEmpty(initialContent)) {
            mAliasEditText.setText(initialContent);
            mSignEdittext.setText(initialContent);
        }
        // The counters are refreshed here so the prefilled text is counted. With any other code
        // neither row is made visible here.
        if (requestCode == REQUEST_ALIAS) {
            updateAliasCount();
            mAliasRelativeLayout.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_SIGN) {
            updateSignCount();
            mSignRelativeLayout.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // This runs on every focus gain, including on returning to this screen, and each field
            // posts its own request to show the keyboard when it is visible.
            mAliasEditText.post(new Runnable() {
                @Override
                public void run() {
                    // 自动弹出软键盘
                    InputMethodManager inputManager = (InputMethodManager) EditUserNameActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // isShown checks the field and all its ancestors, so a field whose row is not
                    // visible is skipped.
                    if (mAliasEditText.isShown()) {
                        mAliasEditText.requestFocus();
                        inputManager.showSoftInput(mAliasEditText, 0);
                    }
                }
            });
            mSignEdittext.post(new Runnable() {
                @Override
                public void run() {
                    // 自动弹出软键盘
                    InputMethodManager inputManager = (InputMethodManager) EditUserNameActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mSignEdittext.isShown()) {
                        mSignEdittext.requestFocus();
                        inputManager.showSoftInput(mSignEdittext, 0);
                    }
                }
            });
        }
    }

    @OnClick(R.id.rl_common_trans_back)
    public void back() {
        finish();
    }

    @OnClick(2131300021)
    public void save() {
        String content = "";
        if (requestCode == REQUEST_ALIAS) {
              content = mAliasEditText.getText().toString().trim();
        } else if (requestCode == REQUEST_SIGN) {
            content = mSignEdittext.getText().toString().trim();
        }
        Intent intent = new Intent();
        intent.putExtra(CONTENT, content);
        setResult(requestCode, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; no bound view may be used after this.
        unbinder.unbind();
    }
}
