/*
 * Lists daily tasks in a RecyclerView. setDatas swaps in a new list and redraws. onBindViewHolder
 * fills each row's icon, title, intro and result text. A tap opens either a room or a web page,
 * depending on the task type, and the row is disabled for 300 ms to absorb repeat taps.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.DayTaskBean;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.utils.GotoRoomHelp;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常任务适配器
 */

public class DayTaskAdapter extends RecyclerView.Adapter<DayTaskAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives; setDatas then keeps the
     * caller's list object itself, so a null argument would throw in getItemCount.
     */
    private List<DayTaskBean.TaskBean> tasks = new ArrayList<>();
    private Context context;

    /**
     * On click this context is cast to Activity, so it must be an Activity for task types "2" and
     * "3".
     */
    public DayTaskAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<DayTaskBean.TaskBean> beans) {
        this.tasks = beans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_day_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DayTaskBean.TaskBean task = tasks.get(position);

        holder.sdvIcon.setImageURI(task.getIcon());
        holder.tvTitle.setText(task.getTitle());
        holder.tvDesc.setText(task.getIntro());

        // Status "1" shows the fixed finished text; any other value, including null, shows the
        // task's progress text.
        if ("1".equals(task.getStatus())) {
            // 已完成的任务
            holder.tvResult.setText("已完成");

        } else {
            // 未完成的任务
            holder.tvResult.setText(task.getProcess_intro());
        }

        // Only the last row hides its divider; for example, with 4 tasks only position 3 has none.
        // Both branches set visibility because holders are recycled.
        if (position == tasks.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(v -> handleItemClick(task, v));
    }

    private void handleItemClick(DayTaskBean.TaskBean task, View v) {
        // The row ignores further taps until it is re-enabled 300 ms later, whatever the
        // navigation does.
        v.setEnabled(false);
        v.postDelayed(() ->enableView(v), 300);
        // Type "2" opens a room from the task URL; type "3" opens the web activity with an empty
        // string, the URL and the code 10010; any other type only disables the row briefly.
        if ("2".equals(task.getType())) {
            // 主播房间
            GotoRoomHelp.gotoRoom((Activity) context, task.getUrl());
        } else if ("3".equals(task.getType())) {
            // 跳转 H5
            RecordWebviewActivity.startWebViewActivity((Activity) context, "", task.getUrl(), 10010);
        }
    }

    private static void enableView(View v) {
        v.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Public so that its bound fields can be set through ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_icon)
        SimpleDraweeView sdvIcon;

        @BindView(R.id.tv_channel_name)
        TextView tvTitle;

        @BindView(R.id.tv_desc)
        TextView tvDesc;

        @BindView(R.id.tv_date)
        TextView tvResult;

        @BindView(R.id.div_line)
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
