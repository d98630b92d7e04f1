/*
 * Lists apprentices with their progress on one kind of daily task, chosen by the taskType string
 * given to the constructor. setData appends rows and triggers a full redraw. onBindViewHolder
 * fills in the avatar, alias, level icon and tag view, then shows the count field that matches
 * taskType and a done or not-done label taken from the task status. Tapping a row passes that
 * row's uid to the listener, if one is set.
 */
package cn.v6.garnetro.ui.phone.master.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CardApprenticeTaskBean;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CardApprenticeTaskAdapter extends RecyclerView.Adapter<CardApprenticeTaskAdapter.ViewHolder> {

    private Context context;
    private List<CardApprenticeTaskBean.TaskInfo> taskList = new ArrayList<>();
    private OnClickListener listener;
    /**
     * Chooses which count getter each row shows. It must not be null, because the switch in
     * onBindViewHolder throws a NullPointerException on a null string.
     */
    private String taskType;

    public CardApprenticeTaskAdapter(Context context, String taskType) {
        this.context = context;
        this.taskType = taskType;
    }

    public void setData(List<CardApprenticeTaskBean.TaskInfo> list) {
        // Adds to the rows already held instead of replacing them, so two calls with 10 items each
        // leave 20 rows.
        taskList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_card_apprentice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardApprenticeTaskBean.TaskInfo taskInfo = taskList.get(position);
        // 头像
        holder.userIcon.setImageURI(taskInfo.getAvatar());
        // 用户昵称
        holder.tvAlias.setText(taskInfo.getAlias());
        // 等级图标
        holder.tvLevelIcon.setImageURI(taskInfo.getLevel_icon());
        // 标签
        holder.tvLabel.setData(taskInfo.getLabel(), taskInfo.getSex());

        String taskCount = "";
        boolean isTaskComplete = false;
        // "1" and any value not listed read the sign count, "2" reads the game count and "3" the
        // mic count. For example, taskType "5" falls to default and shows getSign_task_num.
        switch (taskType) {
            case "1":
            default:
                taskCount = taskInfo.getSign_task_num();
                // Completion comes from the same task_status field in every branch, and only "1"
                // counts as done; only the count differs by type.
                isTaskComplete = "1".equals(taskInfo.getTask_status());
                break;
            case "2":
                taskCount = taskInfo.getGame_task_num();
                isTaskComplete = "1".equals(taskInfo.getTask_status());
                break;
            case "3":
                taskCount = taskInfo.getMic_task_num();
                isTaskComplete = "1".equals(taskInfo.getTask_status());
                break;
        }
        // The count is inserted as it is, so a null count shows as the text null.
        holder.tvSignCount.setText(String.format("共完成%s次", taskCount));
        holder.tvSignCancel.setText(isTaskComplete ? "今日已完成" : "今日未完成");
        // Completed and pending rows use two different colour resources, looked up again on every
        // bind.
        holder.tvSignCancel.setTextColor(isTaskComplete ? context.getResources().getColor(R.color.c_a6a9ae) : context.getResources().getColor(R.color.c_ff4f3f));

        // A new listener is set on each bind, so a recycled row reports the uid of the item it now
        // shows.
        holder.itemView.setOnClickListener(view -> onItemClick(taskInfo, view));
    }

    private void onItemClick(CardApprenticeTaskBean.TaskInfo taskInfo, View view) {
        // With no listener set, taps do nothing.
        if(listener != null) {
            listener.click(taskInfo.getUid());
        }
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_icon)
        SimpleDraweeView userIcon;
        @BindView(R.id.tv_name_icon)
        SimpleDraweeView tvLevelIcon;
        @BindView(R.id.tv_channel_name)
        TextView tvAlias;
        @BindView(R.id.tv_desc)
        UserTagView tvLabel;
        @BindView(R.id.div_line)
        View tvLine;
        @BindView(R.id.tv_sign_count)
        TextView tvSignCount;
        @BindView(R.id.tv_sign_cancel)
        TextView tvSignCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 条目的点击事件
     */
    public interface OnClickListener {
        void click(String uid);
    }
    public OnClickListener getListener() {
        return listener;
    }
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
