/*
 * RecyclerView adapter that shows the chosen labels as chips, each with a close icon. The list is
 * replaced by setData or grown one label at a time by onItemAdd. Tapping a chip's close icon
 * removes that label and reports it through ClickListener.onClickClose, so the owner can update
 * other views.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.bean.UserLabelBean;

import java.util.ArrayList;
import java.util.List;

public class UserLoveLabelSelectedAdapter extends RecyclerView.Adapter<UserLoveLabelSelectedAdapter.MyHolder> {

    private Context context;
    List<UserLabelBean> selectedLabels = new ArrayList<>();

    public UserLoveLabelSelectedAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them. The
     * beans are copied into the adapter's own list, so later edits to variousLabels do not show
     * here.
     */
    public void setData(List<UserLabelBean> variousLabels) {
        if (variousLabels == null) {
            return;
        }

        int size = selectedLabels.size();
        if (size > 0) {
            selectedLabels.clear();
            this.notifyItemRangeRemoved(0, size);
        }
        selectedLabels.addAll(variousLabels);
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the end, so the inserted position is the new last index; for example, a size of 2
     * after adding gives position 1.
     */
    public void onItemAdd(UserLabelBean modelData) {
        selectedLabels.add(modelData);
        notifyItemInserted(selectedLabels.size() - 1);
    }

    /**
     * Returns the live list, not a copy, so callers see and can change what the adapter shows.
     */
    public List<UserLabelBean> getSelectTabs() {
        return selectedLabels;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_label_selected, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        if (position < selectedLabels.size()) {
            // 更新数据源
            final UserLabelBean label = selectedLabels.get(position);
            holder.labelView.setText(label.getName());
            // Rows are always drawn as selected, since every entry in this list is a chosen label.
            holder.labelView.setSelected(true);

            holder.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bind-time position can be stale until the rows are rebound, so the
                    // label is removed by identity from the current list instead.
                    if (!selectedLabels.remove(label)) return;
                    // A full refresh rebinds every row and renews the label each close listener
                    // captures. The callback is reached only when the label was still in the list,
                    // so a repeated tap does not report it twice.
                    UserLoveLabelSelectedAdapter.this.notifyDataSetChanged();

                    if (clickListener != null) {
                        clickListener.onClickClose(label);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return selectedLabels.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        private TextView labelView;
        private ImageView closeView;

        public MyHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_label);
            closeView = itemView.findViewById(R.id.iv_close);
        }
    }


    ClickListener clickListener;

    /**
     * 添加点击监听回调
     *
     * @param clickListener
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 点击回调
     */
    public interface ClickListener {
        void onClickClose(UserLabelBean label);
    }

}
