/*
 * Shows the publish-find-master layout as a dialog built in the constructor, and its single button
 * just dismisses it without reporting anything to the caller.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class PublishFindMasterSucessDialog extends Dialog {

    private TextView publishButton;


    public PublishFindMasterSucessDialog(@NonNull Context context) {
        super(context, R.style.share_dialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_publish_find_master);

        // The button only closes the dialog; no listener or result is exposed.
        publishButton = (TextView) findViewById(R.id.tv_publish_button);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
