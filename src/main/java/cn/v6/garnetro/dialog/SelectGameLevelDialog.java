/*
 * Builds a full-width bottom picker with one 48dp row per string, inside a ScrollView so long
 * lists scroll. Tapping a row dismisses the picker and reports that row's text, together with the
 * type fixed at construction. The callback is read at tap time, so setCallback may be called after
 * construction, even after show.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

/**
 * Bottom picker of the channel application: game levels (type "1") or online times (type "2").
 * A tap reports the type and the picked text, as both id and name, and closes the picker.
 */
public class SelectGameLevelDialog extends Dialog {

    /**
     * Passed back unchanged with every pick; the picker does not interpret it.
     */
    private final String type;
    private SelectGameLevelCallback callback;

    public SelectGameLevelDialog(Activity activity, String type, List<String> items) {
        super(activity, R.style.share_dialog);
        this.type = type;
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setBackgroundColor(Color.WHITE);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // A null list builds a picker with no rows.
        if (items != null) {
            for (final String item : items) {
                TextView itemView = new TextView(activity);
                itemView.setText(item);
                itemView.setTextSize(15);
                itemView.setTextColor(Color.parseColor("#333333"));
                itemView.setGravity(Gravity.CENTER);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
                // Each listener captures its own item: with items ["A", "B"], a tap on the second
                // row calls onClickGameLevel(type, "B", "B").
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker is already dismissing when the callback runs. With no
                        // callback set, the tap only closes it.
                        dismiss();
                        if (callback != null) {
                            callback.onClickGameLevel(SelectGameLevelDialog.this.type, item, item);
                        }
                    }
                });
                list.addView(itemView);
            }
        }
        scrollView.addView(list);
        setContentView(scrollView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public void setCallback(SelectGameLevelCallback callback) {
        this.callback = callback;
    }

    public interface SelectGameLevelCallback {
        void onClickGameLevel(String type, String id, String name);
    }
}
