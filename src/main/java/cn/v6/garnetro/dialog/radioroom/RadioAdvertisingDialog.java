/*
 * Shows one advertising image in a dialog and, when the image is tapped, opens the ad's URL in a
 * web view activity or shows a failure toast, then closes. The bean-taking constructor chains to
 * the theme constructor, so layout and binding first run there with no ad, then run again once the
 * ad and activity are stored.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.RadioAdvertisingSocketBean;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class RadioAdvertisingDialog extends Dialog {
    private SimpleDraweeView adImageView;
    //广告信息
    RadioAdvertisingSocketBean.RadioAdvertisingBean advertising;
    Activity activity;

    public RadioAdvertisingDialog(@NonNull Context context, RadioAdvertisingSocketBean.RadioAdvertisingBean advertising) {
        this(context, R.style.share_dialog);
        this.advertising = advertising;
        // The context is cast to Activity, so callers must pass an Activity or the cast throws
        // ClassCastException; the activity is later needed to start the web view.
        this.activity = (Activity) context;
        // Runs layout and binding again now that advertising is set; the run inside the chained
        // constructor saw a null ad and showed the fallback drawable.
        init();
    }

    public RadioAdvertisingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_radio_advertising);
        findViews();
        bindData();
    }

    private void findViews() {
        //广告图片
        adImageView = findViewById(R.id.iv_advertising_bg);
    }

    private void bindData() {
        // A null ad or an empty picture URL falls back to the bundled drawable, so the image view
        // always gets content.
        if (advertising != null && !TextUtils.isEmpty(advertising.getPic())) {
            adImageView.setImageURI(Uri.parse(advertising.getPic()));
        } else {
            adImageView.setImageResource(R.drawable.icon_advertising_bg);
        }
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty URL with url type "2" opens the page; every other case shows
                // the failure toast.
                if (advertising != null && !TextUtils.isEmpty(advertising.getUrl()) && "2".equals(advertising.getUrlType())) {
                    RecordWebviewActivity.startWebViewActivity(activity, "哈密", advertising.getUrl(), 1005);
                } else {
                    ToastUtils.showToast("查看失败-1");
                }
                // Dismisses on each tap, whether or not the page opened.
                dismiss();
            }
        });
    }


}
