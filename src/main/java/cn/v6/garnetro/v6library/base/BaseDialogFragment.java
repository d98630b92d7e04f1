/*
 * DialogFragment base that shows its dialog with a title-less black theme and a transparent window
 * background, plus a helper that forwards view resizing to ViewUtil with the host activity.
 */
package cn.v6.garnetro.v6library.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.v6library.utils.ViewUtil;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it has to be chosen before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    /**
     * The color 0x00000000 has zero alpha, so the dialog window background is fully transparent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void resetViewSize(View[] views, int[][] dimens) {
        ViewUtil.resetViewSize(getActivity(), views, dimens);
    }
}
