/*
 * Builds a bottom, full-width dialog with a title, a horizontal list of candidate guests and a
 * confirm text. SelectLoveTargetAdapter owns the selection: it gets the candidates, the user's own
 * mic entry, the RecyclerView and the usable width. Confirm reads the adapter's last chosen seat,
 * asks the sender's socket to send it and closes the dialog in every case.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.radioroom.SelectLoveTargetAdapter;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.presenter.BlindDateRadioSender;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

/**
 * 缘分绑点 选择心动对象: lists the guests of the other sex; confirm sends the chosen seat over the
 * room socket.
 */
public class SelectLoveTargetDialog extends Dialog {

    public SelectLoveTargetDialog(Activity activity, final BlindDateRadioSender sender,
                                  List<RadioMICListBean.RadioMICContentBean> targets,
                                  RadioMICListBean.RadioMICContentBean myMic) {
        super(activity, R.style.share_dialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(15);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText("选择心动对象");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Final so that the confirm listener reads the selection at tap time, not at construction.
        final SelectLoveTargetAdapter adapter = new SelectLoveTargetAdapter(activity, targets, myMic);
        adapter.setRecyclerView(recyclerView);
        // Screen width minus the column's left and right padding: on a 1080px screen, with
        // dip2px(15) giving 45px, the adapter gets 990.
        adapter.setViewWidth(DensityUtil.getScreenWidth() - 2 * padding);
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setTextSize(15);
        confirm.setTextColor(Color.parseColor("#FF4C6A"));
        confirm.setPadding(0, padding, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null seat means no guest was chosen, and nothing is sent.
                String seat = adapter.getLastSeat();
                // Sending needs both a sender and a non-null socket. If either is missing, the
                // choice is dropped without notice and the dialog still closes.
                if (!TextUtils.isEmpty(seat) && sender != null && sender.getSocket() != null) {
                    sender.getSocket().sendSelectlove(seat);
                }
                dismiss();
            }
        });
        root.addView(confirm);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
