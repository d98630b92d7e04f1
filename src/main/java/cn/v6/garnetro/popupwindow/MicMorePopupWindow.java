package cn.v6.garnetro.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;

/**
 * A focusable menu popup for one mic entry with two actions: toggling sound and closing. Each
 * click passes the bean from setRadioMicContentBean to the listener and then dismisses.
 * setRadioMicContentBean must be called before the popup is shown, because the sound label and
 * both callbacks read that bean.
 */
public class MicMorePopupWindow extends PopupWindow implements View.OnClickListener {
    private TextView soundText;
    private RadioMICListBean.RadioMICContentBean contentBean;
    private OnMicMoreClickListener listener;

    public MicMorePopupWindow(Context context, OnMicMoreClickListener listener) {
        super(context);
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_mic_more, null);
        // The width comes from a dimension resource, while the height wraps the two text actions.
        setWidth((int) context.getResources().getDimension(R.dimen.mic_more_pop_window_width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // Being focusable and outside-touchable, with a background set, makes a tap outside close
        // the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        soundText = (TextView) contentView.findViewById(R.id.tv_sound);
        soundText.setOnClickListener(this);
        contentView.findViewById(R.id.tv_myself_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sound:
                // Passes whichever bean was set last. It is null if setRadioMicContentBean was
                // never called.
                listener.onSoundControl(contentBean);
                dismiss();
                break;
            case R.id.tv_myself_close:
                listener.onMyselfClose(contentBean);
                dismiss();
                break;
        }
    }

    public void setRadioMicContentBean(RadioMICListBean.RadioMICContentBean contentBean) {
        this.contentBean = contentBean;
        updateSoundText(contentBean);
    }

    private void updateSoundText(RadioMICListBean.RadioMICContentBean contentBean) {
        // The bean and its sound value must be non-null. A sound of "1" labels the action 闭麦, and
        // any other value labels it 开麦.
        if (contentBean.getSound().equals("1")) {
            soundText.setText("闭麦");
        } else {
            soundText.setText("开麦");
        }
    }

    public interface OnMicMoreClickListener {
        void onSoundControl(RadioMICListBean.RadioMICContentBean contentBean);

        void onMyselfClose(RadioMICListBean.RadioMICContentBean contentBean);
    }
}
