/*
 * Popup of extra actions for a radio mic seat. One button toggles sound and one closes the user's
 * own mic; each tap forwards the current seat bean to OnMicMoreClickListener and closes the popup.
 * setRadioMicContentBean should be called before showing, so that the bean is set and the sound
 * button shows the close-mic or open-mic label.
 */
package cn.v6.garnetro.dialog.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;

/**
 * 电台界面中对麦位更多的操作弹框（开麦/闭麦，下麦）
 */
public class MicMorePopupWindow extends PopupWindow implements View.OnClickListener {
    private OnMicMoreClickListener listener;
    private TextView soundButton;
    private RadioMICListBean.RadioMICContentBean contentBean;

    public MicMorePopupWindow(Context context, OnMicMoreClickListener listener) {
        super(context);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_mic_more, null);
        int width = (int) context.getResources().getDimension(R.dimen.mic_more_pop_window_width);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        // Focusable and outside-touchable together with the background drawable let an outside tap
        // or the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        soundButton = view.findViewById(R.id.tv_sound);
        soundButton.setOnClickListener(this);
        view.findViewById(R.id.tv_myself_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sound:
                // Passes whichever bean was last set; the popup does not change it.
                listener.onSoundControl(contentBean);
                dismiss();
                break;
            case R.id.tv_myself_close:
                listener.onMyselfClose(contentBean);
                dismiss();
                break;
        }
    }

    public void setRadioMicContentBean(RadioMICListBean.RadioMICContentBean bean) {
        contentBean = bean;
        updateSoundText(bean);
    }

    private void updateSoundText(RadioMICListBean.RadioMICContentBean bean) {
        // Only the exact string "1" gets the close-mic label; every other value shows the open-mic
        // label.
        if (bean.getSound().equals("1")) {
            soundButton.setText("闭麦");
        } else {
            soundButton.setText("开麦");
        }
    }

    public interface OnMicMoreClickListener {
        void onSoundControl(RadioMICListBean.RadioMICContentBean contentBean);

        void onMyselfClose(RadioMICListBean.RadioMICContentBean contentBean);
    }
}
