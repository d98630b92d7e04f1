/*
 * A non-cancelable risk warning for shop rooms, with a title, a message, an OK button and a close
 * icon. It is built by overriding the base dialog's layout, view-lookup and listener hooks.
 * Callers set its text through chained setters. Both buttons only forward to the listener, which
 * decides whether to dismiss.
 */
package cn.v6.garnetro.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class ShopRiskWarnDialog extends RoomBaseDialog implements View.OnClickListener {

    private TextView okButton;
    private TextView contentText;
    private ImageView closeButton;
    private TextView titleText;
    private final RiskWarnDialogListener listener;


    public ShopRiskWarnDialog(@NonNull Context context, RiskWarnDialogListener listener) {
        super(context);
        this.listener = listener;
        // Back presses cannot dismiss it, so it closes through the listener's handling of the two
        // buttons or a direct dismiss by the caller.
        setCancelable(false);
    }


    @Override
    public View getContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.room_shop_risk_warn_dialog, null);
    }

    @Override
    public void initView() {
        okButton = findViewById(R.id.tv_shop_ok);

        contentText = findViewById(R.id.tv_shop_content);

        closeButton = findViewById(R.id.iv_close_btn);

        titleText = findViewById(R.id.tv_shop_title);


    }

    @Override
    public void initListener() {
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Returns this for chaining. Null or empty text leaves whatever the title view already shows,
     * and setContent below works the same way.
     */
    public ShopRiskWarnDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            return this;
        }
        return this;
    }

    public ShopRiskWarnDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
            return this;
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shop_ok:
                if (listener != null) {
                    listener.onOkClick();
                }
                break;
            case R.id.iv_close_btn:
                if (listener != null) {
                    listener.onCloseClick();
                }
                break;
        }
    }
}
