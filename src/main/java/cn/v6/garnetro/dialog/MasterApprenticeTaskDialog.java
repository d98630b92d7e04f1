/*
 * Builds the apprentice task dialog entirely in code: a white vertical column with a centred
 * title, a task list fed by MasterApprenticeTaskAdapter and a close text. It then stretches the
 * window to full width. The adapter receives taskSource unchanged and the tasks from the details
 * bean, and the dialog keeps no state of its own after construction.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ApprenticeDetailsBean;
import cn.v6.garnetro.ui.phone.master.adapter.MasterApprenticeTaskAdapter;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * The apprentice's task list, opened from the chat with the master. taskSource is the role the
 * task adapter shows the tasks for ("1" master, "2" apprentice).
 */
public class MasterApprenticeTaskDialog extends Dialog {

    public MasterApprenticeTaskDialog(Activity activity, ApprenticeDetailsBean details, String taskSource, int fromId) {
        super(activity, R.style.share_dialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(15);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText("师徒任务");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        RecyclerView taskList = new RecyclerView(activity);
        taskList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is attached before any data arrives, so a missing details bean or content
        // still shows an empty list.
        MasterApprenticeTaskAdapter adapter = new MasterApprenticeTaskAdapter(activity, taskSource);
        taskList.setAdapter(adapter);
        // Both the bean and its content are checked, but getTasks() is passed through as it is, so
        // a null task list reaches setData as null.
        if (details != null && details.getContent() != null) {
            adapter.setData(details.getContent().getTasks());
        }
        // A fixed 300dp height keeps the close text below the list in view, however many tasks
        // there are.
        root.addView(taskList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(300)));

        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextSize(15);
        close.setGravity(Gravity.CENTER);
        close.setTextColor(Color.parseColor("#FF4C6A"));
        close.setPadding(0, padding, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        setContentView(root);
        // The width is changed only after setContentView. If the window is null, the size from the
        // theme stays.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
