/*
 * Builds a white vertical dialog in code: a centred question line above a row of two equally wide
 * buttons, both routed to this dialog's onClick. setName stores the relation id and puts the alias
 * into the question. Either button closes the dialog, and only the confirm button passes the
 * stored id to the listener. setName should run before show, or the question is blank and the id
 * is null.
 */
package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * Asks whether to end the master/apprentice relation with a user; confirm reports the relation id.
 */
public class RelieveRelationDialog extends Dialog implements View.OnClickListener {

    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;
    /**
     * Set by setName and passed unchanged to onClickConfirm; null until setName runs.
     */
    private String id;
    private ClickListener clickListener;

    public RelieveRelationDialog(Context context) {
        super(context, R.style.share_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(20);
        root.setPadding(padding, padding, padding, padding);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(15);
        contentView.setGravity(Gravity.CENTER);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, padding, 0, 0);
        // The first button only closes the dialog; the second is the view onClick compares
        // against.
        cancelView = button(context, "取消");
        confirmView = button(context, "确定");
        buttons.addView(cancelView);
        buttons.addView(confirmView);
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#FF4C6A"));
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtil.dip2px(40), 1));
        view.setOnClickListener(this);
        return view;
    }

    public void setName(String alias, String id) {
        this.id = id;
        contentView.setText("确定与" + alias + "解除关系吗？");
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, for both buttons, so the listener cannot keep the
        // dialog open.
        dismiss();
        // Compared by identity with the stored view; any other view only closes the dialog.
        if (v == confirmView && clickListener != null) {
            clickListener.onClickConfirm(id);
        }
    }

    public interface ClickListener {
        void onClickConfirm(String id);
    }
}
