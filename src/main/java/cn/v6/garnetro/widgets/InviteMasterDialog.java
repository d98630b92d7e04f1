/*
 * Shows a dialog with a background image and a content image loaded from the given URLs, plus
 * three tappable areas. One opens the stored web URL in RecordWebviewActivity with code 1001 and
 * closes the dialog, one only closes it, and one forwards to the listener's onClickShare while
 * leaving the dialog open. initViews runs from the constructor after the URL fields are set,
 * because it reads them.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;

import com.facebook.drawee.view.SimpleDraweeView;

public class InviteMasterDialog extends Dialog {

    private SimpleDraweeView backgroundImage;

    private String backgroundImageUrl;

    private SimpleDraweeView contentImage;

    private String contentImageUrl;

    ClickLitener clickListener;

    Activity activity;

    String webUrl;

    public InviteMasterDialog(@NonNull Context context,String backgroundImageUrl,String contentImageUrl,String webUrl) {
        super(context, R.style.share_dialog);
        // The cast means the context must be an Activity, since it is later passed to
        // startWebViewActivity; any other Context throws ClassCastException here.
        activity = (Activity) context;
        this.webUrl = webUrl;
        setContentView(R.layout.dialog_invite_master);
        this.backgroundImageUrl = backgroundImageUrl;
        this.contentImageUrl = contentImageUrl;
        initViews();

    }

    private void initViews() {
        backgroundImage = (SimpleDraweeView) findViewById(R.id.iv_bg);
        contentImage = (SimpleDraweeView) findViewById(R.id.iv_content);

        // A null or empty URL skips loading, leaving the image the layout provides.
        if(!TextUtils.isEmpty(backgroundImageUrl)){
            backgroundImage.setImageURI(backgroundImageUrl);
        }
        if(!TextUtils.isEmpty(contentImageUrl)){
            contentImage.setImageURI(contentImageUrl);
        }

        findViewById(R.id.iv_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordWebviewActivity.startWebViewActivity(activity,"哈密",webUrl,1001);
                dismiss();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open after this callback; closing it is up to the listener.
                if (clickListener != null)
                    clickListener.onClickShare();
            }
        });
    }

    public void setClickLitener(ClickLitener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickLitener {

        void onClickShare();

    }
}
