/*
 * Shows a modal dialog with a title, one text field and cancel and ok buttons, and reports each
 * button press to an optional Callback. Views are looked up in onCreate, so setTitle and
 * setHintText do nothing and getInputText returns "" until the dialog has been created, and
 * setInputNum needs it created first.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;

public class EditDialog extends Dialog {

	private TextView mTitleView;
	EditText mEditView;
	private TextView mCancelView;
	private TextView mOkView;
	Callback callback;

	public EditDialog(Context context) {
		super(context, R.style.EditDialog);
	}
	
	public void setCallback(Callback callback){
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestFeature has to run before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_dialog_input_text_gift);

		initView();
		
		initListener();
		
		setCanceledOnTouchOutside(false);
		
		// Posted so it runs on the UI thread after the current layout work.
		mEditView.post(new Runnable() {
			@Override
			public void run() {
				mEditView.setFocusable(true);
			}
		});
	}

	private void initListener() {
		// Neither button dismisses the dialog; the callback decides what happens.
		mCancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callback!=null){
					callback.cancle();
				}
			}
		});
		mOkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callback != null){
					callback.ok();
				}
			}
		});
		// Default cap of 15 characters; setInputNum replaces this whole filter array.
		mEditView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
	}

	public String getInputText() {
		if(mEditView !=null){
			// Trimmed, so input of only spaces comes back as "".
			return mEditView.getText().toString().trim();
		}
		return "";
	}
	
	public void setInputNum(int inputNum){
		// Zero or negative values keep the current limit.
		if(inputNum > 0){
			mEditView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(inputNum) });
		}
		
	}
	
	public void setHintText(String hintText){
		if(mEditView !=null){
			mEditView.setHint(hintText);
		}
	}
	
	public void setTitle(String title){
		if(mTitleView !=null){
			mTitleView.setText(title);
		}
	}
	
	private void initView() {
		mTitleView = (TextView) findViewById(R.id.title);
		mEditView = (EditText) findViewById(R.id.et_input);
		mCancelView = (TextView) findViewById(R.id.cancel);
		mOkView = (TextView) findViewById(R.id.ok);
	}

	//交互接口
	public interface Callback{
		void cancle();
		void ok();
	}
	
}
