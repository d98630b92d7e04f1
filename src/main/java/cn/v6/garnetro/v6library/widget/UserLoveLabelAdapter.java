/*
 * RecyclerView adapter for label chips from which the user can pick at most three. Two lists drive
 * it: labels holds the rows shown and selectedLabels holds the chosen ones. Rows are matched
 * across the two lists by getId, and each bean's selected flag sets the row's selected state at
 * bind time. setData and setSeletedList copy the chosen ids onto the flags. A row click adds or
 * removes the label and reports it through ClickListener, and onItemChanged lets outside code
 * deselect one label.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserLoveLabelAdapter extends RecyclerView.Adapter<UserLoveLabelAdapter.MyHolder> {

    private Context context;
    private List<UserLabelBean> labels;

    /**
     * Package-visible and handed out directly by getSelectTabs, so changes made from outside alter
     * the selection that the click handler counts against the limit of three.
     */
    List<UserLabelBean> selectedLabels = new ArrayList<>();

    public UserLoveLabelAdapter(Context context) {
        labels = new ArrayList<>();
        this.context = context;
    }

    /**
     * Flags are only ever set to true here, so beans that arrive already flagged stay selected.
     * The beans themselves are stored, so setSelected changes the caller's objects. When nothing
     * is selected, no ids are compared.
     */
    public void setData(List<UserLabelBean> variousLabels) {

        int size = labels.size();
        if (size > 0) {
            labels.clear();
            this.notifyItemRangeRemoved(0, size);
        }
        if (selectedLabels.size() > 0) {
            for (UserLabelBean label : variousLabels) {

                for (UserLabelBean selectedLabel : selectedLabels) {
                    if (label.getId().equals(selectedLabel.getId())) {
                        label.setSelected(true);
                    }
                }
            }
        }
        labels.addAll(variousLabels);
        this.notifyDataSetChanged();
    }

    /**
     * A null or empty list returns at once and keeps the previous selection, so this method cannot
     * clear it. Every label is compared with every selection by id, so n labels and m selections
     * cost n×m comparisons.
     */
    public void setSeletedList(List<UserLabelBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        selectedLabels.clear();
        selectedLabels.addAll(list);
        if (labels.size() > 0) {
            for (UserLabelBean label : labels) {
                for (UserLabelBean selectedLabel : selectedLabels) {
                    if (label.getId().equals(selectedLabel.getId())) {
                        label.setSelected(true);
                    }
                }
            }
            notifyItemRangeChanged(0, labels.size());
        }
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_label, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {

        // Skips binding for a position beyond the current list.
        if (position < labels.size()) {
            // 更新数据源
            final UserLabelBean label = labels.get(position);
            holder.labelView.setText(label.getName());


            // A new listener is set on each bind. It captures this bind's label and reads the
            // holder's adapter position only when clicked, so the row it refreshes follows any
            // moves.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean unselected = false;


                    // The first pass removes every selected entry whose id matches the clicked
                    // label. Removing through the iterator avoids ConcurrentModificationException
                    // during the walk, and null entries are skipped.
                    Iterator<UserLabelBean> iterator = selectedLabels.iterator();
                    while (iterator.hasNext()) {
                        UserLabelBean it = iterator.next();
                        if (it != null && it.getId().equals(label.getId())) {
                            LogUtils.e("王小明", "取消选中 id：" + it.getId());
                            iterator.remove();
                            label.setSelected(false);
                            UserLoveLabelAdapter.this.notifyItemChanged(holder.getAdapterPosition());
                            if (clickListener != null) {
                                clickListener.onClickLabel(label);
                            }
                            unselected = true;
                        }
                    }

                    LogUtils.e("王小明", "选中标签数量：" + selectedLabels.size());
                    // A click on a chosen label only deselects it; it never adds the label back.
                    if (unselected) {
                        return;
                    }

                    // For example, with two labels chosen the size is 2, so the label is added as
                    // the third; with three chosen, the toast is shown and nothing changes. The
                    // listener fires only when the flag changes from false to true.
                    if (selectedLabels.size() < 3) {
                        selectedLabels.add(label);
                        if (!label.isSelected()) {
                            label.setSelected(true);
                            UserLoveLabelAdapter.this.notifyItemChanged(holder.getAdapterPosition());
                            if (clickListener != null) {
                                clickListener.onClickLabel(label);
                            }
                        }
                    } else {
                        ToastUtils.showToast("最多允许选择3个标签");
                    }


                }
            });

            // 更新UI
            if (label.isSelected()) {
                holder.rootView.setSelected(true);
            } else {
                holder.rootView.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView labelView;

        public MyHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            labelView = itemView.findViewById(R.id.tv_select_tag);
        }
    }

    /**
     * Removal from the selection relies on the bean's equals, while the flag is cleared on every
     * row whose id matches. A full refresh runs once for each matching row.
     */
    public void onItemChanged(UserLabelBean modelData) {

        if (selectedLabels.contains(modelData)) {
            selectedLabels.remove(modelData);
        }

        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).getId().equals(modelData.getId())) {
                labels.get(i).setSelected(false);
                UserLoveLabelAdapter.this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy.
     */
    public List<UserLabelBean> getSelectTabs() {
        return selectedLabels;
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
        void onClickLabel(UserLabelBean label);
    }

}
