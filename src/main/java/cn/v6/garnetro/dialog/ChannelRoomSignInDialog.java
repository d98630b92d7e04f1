/*
 * Shows a sign-in result with a score and a day count, built from string resources. Tapping
 * anywhere on the root view dismisses it.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class ChannelRoomSignInDialog extends Dialog{

	private TextView coreView,dayNumView;
	
	private Context context;
	
	public ChannelRoomSignInDialog(@NonNull Context context) {
        super(context, R.style.share_dialog);
        this.context=context;
        setContentView(R.layout.dialog_channel_room_signin);
        findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChannelRoomSignInDialog.this.dismiss();
			}
		});
        coreView=(TextView) findViewById(R.id.tv_core);
        dayNumView=(TextView) findViewById(R.id.tv_day_num);
    }
	
	/**
	 * Each view is updated only for non-empty input, so null or "" for one value leaves that line
	 * as the layout set it. The score string is parsed as HTML; the day count is plain formatted
	 * text.
	 */
	public void setCoreAndDay(String core,String dayNum){
		if (coreView!=null && !TextUtils.isEmpty(core)) {
			coreView.setText(Html.fromHtml(context.getResources().getString(R.string.dialog_signin_core,core)));
		}
		if (dayNumView!=null && !TextUtils.isEmpty(dayNum)) {
			dayNumView.setText(context.getResources().getString(R.string.dialog_signin_day_num, dayNum));
		}
	}
}
