/*
 * Edits either a channel's name or its announcement, chosen by the boolean type extra, and saves
 * it through ChannelSettingPresenter. onCreate reads the mode and channel id, attaches a
 * TextWatcher that enforces that mode's length rule, then pre-fills the field from the content
 * extra and sizes the field for the mode. Confirm rejects blank input, sends the trimmed text as
 * title or intro, and only on success returns it with RESULT_OK. The back container finishes
 * without setting a result.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;

public class EditChannelTitleActivity extends BaseFragmentActivity  {
   
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_container)
    RelativeLayout title_container;
    @BindView(R.id.edittext)
    EditText mEditText;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;

    /**
     * True when editing the name and false for the announcement; it defaults to true when the type
     * extra is missing.
     */
    boolean isTitle;
	/**
	 * Channel id from the crid extra, sent with the save request.
	 */
	private String channelId;
    /**
     * The type extra carries isTitle and content pre-fills the field; the result intent returns
     * the saved text under the same content key.
     */
    public static void startSelf(Activity activity, String title,String crid,int requestCode, boolean isTitle) {
        Intent intent = new Intent(activity, EditChannelTitleActivity.class);
        intent.putExtra("content", title);
        intent.putExtra("type", isTitle);
        intent.putExtra("crid",crid);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_channel_title);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1f).statusBarColor(R.color.white).init();
        if (getIntent() != null) {
            // Read before the watcher and the layout code below, because both branch on isTitle.
            isTitle = getIntent().getBooleanExtra("type", true);
            channelId=getIntent().getStringExtra("crid");
        }
        iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        // Added before the pre-fill at setText below, so the initial content also passes through
        // the limit and, in announcement mode, sets the counter.
        mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() == 0) {
					mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				} else {
					mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void afterTextChanged(Editable s) {
				String editable = mEditText.getText().toString().trim();
		        if(isTitle) {
		        	// CJK characters count twice toward the limit of 30
		        	char[] charAt = editable.toCharArray();
		        	int index = 0;
		        	int indexLength = 0;
		        	for (char c : charAt) {
		        		index++;
		        		// Example: "ab" plus 14 ideographs weighs 2 + 28 = 30 and is kept whole;
		        		// one more ideograph makes 32 and breaks the loop with index at 17.
		        		if (c>=0x4E00&&c<=0x9FBB) {
							indexLength=indexLength+2;
						}else {
							indexLength++;
						}
		        	   if (indexLength>30) {
		        		   break;
		        	   }
		        	}
					if (indexLength > 30) {
						// index counts the char that pushed the weight past 30, so stepping back
						// one makes it the first char to delete: 16 becomes 15 for 16 ideographs.
						index--;
						s.delete(index, editable.length());
					}
		        }else {
		        	 // Over 200 chars the tail is cut at 200; the counter then shows the
		        	 // Editable's length, for example 37/200.
		        	 if(editable.length()>200){
		                 s.delete(200, editable.length());
		             }
		             int i = s.toString().length();
		             tv_text_num.setText(i+"/"+200);

				}
			}
		});
        // setText fires the watcher, and the selection moves the cursor to the end so typing
        // continues after the pre-filled text.
        if (getIntent() != null) {
        	String con = getIntent().getStringExtra("content");
        	if (!TextUtils.isEmpty(con)) {
                mEditText.setText(con);
                mEditText.setSelection(mEditText.getText().length());
        	}
        }
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.black));
        title_container.setBackgroundColor(getResources().getColor(R.color.white));
        // Title mode uses a single 45dp line with the counter hidden; the hint's 15 matches 15
        // ideographs at weight 2 reaching the 30 limit.
        if (isTitle) {
            tv_common_trans_title.setText("频道名称");
            mEditText.setGravity(Gravity.CENTER_VERTICAL);
            mEditText.getLayoutParams().height=DensityUtil.dip2px(45);
            mEditText.setHint("最多输入15个字");
            mEditText.setMaxLines(1);
            tv_text_num.setVisibility(View.GONE);
        }else {
            // Announcement mode uses a 190dp field aligned to the start, with side and top padding
            // and a visible counter.
            mEditText.setGravity(Gravity.START);
            mEditText.getLayoutParams().height=DensityUtil.dip2px(190);
            mEditText.setPadding(DensityUtil.dip2px(15), DensityUtil.dip2px(15), DensityUtil.dip2px(15), 0);
            mEditText.setHint("点击此处填写公告");
            tv_common_trans_title.setText("频道公告");
            tv_text_num.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_right)
    public void onClickConfirm(View view) {
    	// The trimmed text is what gets checked, sent, and returned, so leading and trailing
    	// spaces are not sent.
    	final String editable = mEditText.getText().toString().trim();
    	// Empty or whitespace-only input shows a toast that depends on the mode and sends nothing.
    	if(TextUtils.isEmpty(editable)){
    		if (isTitle) {
    			ToastUtils.showToast("您还未输入名称~");
    		}else {
    			ToastUtils.showToast("您还未输入公告~");
    		}
    		return;
    	}
		// The activity finishes only inside onSuccess, so it stays open with the text intact
		// unless the save reports success.
		ChannelSettingPresenter channelSettingPresenter = new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
			@Override
			public void onSuccess(String msg) {
				ToastUtils.showToast(msg);
				Intent intent=new Intent();
				intent.putExtra("content", editable);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		// The field name sent is title for the name and intro for the announcement.
		channelSettingPresenter.sendModifyInfo(this, channelId, isTitle ? "title" : "intro", editable);
    }

    @OnClick(R.id.rl_common_trans_back)
    public void onClickBack() {
    	// Finishes without calling setResult, so the caller gets the default canceled result and
    	// the typed text is dropped.
    	finish();
    }
}
