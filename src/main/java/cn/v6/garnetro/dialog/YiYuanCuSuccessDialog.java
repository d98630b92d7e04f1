/*
 * Shows a follow-up dialog after a successful purchase: the config's success image, a close button
 * that only dismisses, and an optional link. Tapping the link opens EventActivity with the
 * configured URL. Everything is wired in the constructor, and onClick only dispatches the two
 * clickable views.
 */
package cn.v6.garnetro.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.ui.phone.EventActivity;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.annotations.NonNull;

public class YiYuanCuSuccessDialog extends AutoDismissDialog implements View.OnClickListener {
    private Context context;

    @SuppressLint("InflateParams")
    public YiYuanCuSuccessDialog(@NonNull Context context, @NonNull YiYuanCuConfigBean config) {
        super(context, R.style.CommonEvent_NoTitle);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yiyuancu_success, null);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        View linkView = view.findViewById(R.id.linkView);

        // The image is only set when succ_img is non-empty. Otherwise the layout's default content
        // stays.
        if (!TextUtils.isEmpty(config.getSucc_img())) {
            simpleDraweeView.setImageURI(Uri.parse(config.getSucc_img()));
        }
        // As in the purchase dialog, the link only responds when rec_url exists, and the URL
        // travels on the view's tag.
        if (!TextUtils.isEmpty(config.getRec_url())) {
            linkView.setOnClickListener(this);
            linkView.setTag(config.getRec_url());
        }

        close.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Same width as the purchase dialog but shorter, at 275 dp.
            lp.width = DensityUtil.dip2px(285);
            lp.height = DensityUtil.dip2px(275);
            window.setAttributes(lp);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Closing only dismisses, because this dialog has no listener to notify.
                dismiss();
                break;
            case R.id.linkView:
                String rec_url = (String) v.getTag();
                // 跳转一个webview
                Intent intent = new Intent(context, EventActivity.class);
                intent.putExtra("eventurl", rec_url);
                context.startActivity(intent);
                break;
        }
    }

}
