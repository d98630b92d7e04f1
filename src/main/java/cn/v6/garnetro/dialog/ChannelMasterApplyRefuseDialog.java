/*
 * Collects a refusal reason in a dialog. The constructor inflates the layout, looks up the cancel,
 * confirm and text views, then wires their clicks. Cancel only dismisses. Confirm trims the input,
 * stops with a toast if it is empty, hands the reason to the callback if one was given, then
 * dismisses.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.ToastUtils;

public class ChannelMasterApplyRefuseDialog extends Dialog{

	EditText contentEdit;
	private TextView cancelView,confirmView;
	ChannelMasterApplyRefuseCallback callback;
	
	
	/**
	 * The callback may be null; confirm then only validates and dismisses.
	 */
	public ChannelMasterApplyRefuseDialog(@NonNull Context context, ChannelMasterApplyRefuseCallback callback) {
        super(context,R.style.share_dialog);
        this.callback=callback;
        setContentView(R.layout.dialog_channel_master_apply_refuse);
        cancelView=(TextView) findViewById(R.id.tv_cancel);
        confirmView=(TextView) findViewById(R.id.tv_confirm);
        contentEdit=(EditText) findViewById(R.id.et_content);
        bindListeners();
    }
	
	
	private void bindListeners(){
		
        cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChannelMasterApplyRefuseDialog.this.dismiss();
			}
		});
        
        confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text=contentEdit.getText().toString().trim();
				// Whitespace-only input counts as empty because of the trim above, so "   " keeps
				// the dialog open.
				if (TextUtils.isEmpty(text)) {
					ToastUtils.showToast("请输入拒绝原因");
					return;
				}
				if (callback!=null) {
					callback.onClickConfirm(text);
				}
				ChannelMasterApplyRefuseDialog.this.dismiss();
			}
		});

	}
	
	
	public interface ChannelMasterApplyRefuseCallback{
		
		void onClickConfirm(String reason);
	}
}
