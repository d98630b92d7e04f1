/*
 * Lists selectable user labels and keeps two records of the choice in step. One is the selected
 * flag on each UserLabelBean in items, which drives the row's selected state. The other is the
 * selectedItems list, which callers read through getSelectTabs. Labels are matched by id, so two
 * separate beans with the same id count as the same label. Mode "3" allows one label and swaps it
 * on tap; any other mode toggles labels up to maxSelectable. setData, setSeletedList and
 * onItemChanged let outside code restore or clear selections.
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
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserImpressLabelAdapter extends RecyclerView.Adapter<UserImpressLabelAdapter.MyHolder> {

    /**
     * The labels currently shown; this adapter changes each bean's selected flag in place.
     */
    List<UserLabelBean> items = new ArrayList<>();

    /**
     * Chosen labels in the order they were picked. getSelectTabs returns this same list, so a
     * caller's changes to it change the adapter's selection.
     */
    List<UserLabelBean> selectedItems = new ArrayList<>();

    /**
     * Set by the constructor and replaced on every setData call.
     */
    int maxSelectable;
    private Context context;
    ClickListener listener;
    String mode;

    public UserImpressLabelAdapter(Context context, int maxSelectable) {
        this.context = context;
        this.maxSelectable = maxSelectable;
    }

    /**
     * Replaces the shown labels; data and every id in it must be non-null. Flags are only ever set
     * to true here, so a bean that arrives already flagged stays selected even if it is not in
     * selectedItems.
     */
    public void setData(List<UserLabelBean> data, int maxSelectable, String mode) {
        this.mode = mode;
        this.maxSelectable = maxSelectable;
        int size = items.size();

        if (size > 0) {
            items.clear();
            notifyItemRangeRemoved(0, size);
        }

        //按已选中的标签恢复新数据的选中状态

        if (selectedItems.size() > 0) {
            for (UserLabelBean item : data) {
                for (UserLabelBean selectedItem : selectedItems) {
                    if (item.getId().equals(selectedItem.getId())) {
                        item.setSelected(true);
                    }
                }
            }

        }


        items.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * A null or empty list is ignored, so this cannot clear the selection. Otherwise the list
     * replaces selectedItems and matching shown labels are flagged, while flags already set on
     * other labels stay set.
     */
    public void setSeletedList(List<UserLabelBean> list) {
        if (list != null && list.size() > 0) {
            selectedItems.clear();
            selectedItems.addAll(list);
            if (items.size() > 0) {
                for (UserLabelBean item : items) {
                    for (UserLabelBean selectedItem : selectedItems) {
                        if (item.getId().equals(selectedItem.getId())) {
                            item.setSelected(true);
                        }
                    }
                }

                notifyItemRangeChanged(0, items.size());
            }
        }
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.item_user_label, parent, false);
        return new MyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (position < items.size()) {

            UserLabelBean bean = items.get(position);
            holder.labelView.setText(bean.getName());

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single-choice mode: tapping the label that is already chosen does nothing,
                    // and this branch never notifies the listener.
                    if ("3".equals(mode)) {
                        if (selectedItems.size() > 0) { //该模式下只能选中一条

                            UserLabelBean item = selectedItems.get(0);
                            // A stored selection whose id is null also makes the tap do nothing.
                            if (item.getId() != null && !item.getId().equals(bean.getId())) {
                                // Every shown row with the old id is cleared and redrawn before
                                // the new label takes over the selection.
                                for (int i = 0; i < items.size(); i++) {
                                    if (item.getId().equals(items.get(i).getId())) {
                                        items.get(i).setSelected(false);
                                        notifyItemChanged(i);
                                    }
                                }
                                selectLabel(holder, bean);
                            }
                        } else {
                            selectLabel(holder, bean);
                        }
                    } else {

                        // Toggle mode: a tap on a chosen label, matched by id, deselects it;
                        // otherwise the label is added while fewer than maxSelectable are chosen.
                        // With maxSelectable 3 and three labels chosen, tapping a fourth shows the
                        // limit toast and changes nothing.
                        boolean isSelected = false;
                        // The explicit iterator allows a matching entry to be removed mid-loop;
                        // removing inside a for-each would throw ConcurrentModificationException.
                        for (Iterator<UserLabelBean> iterator = selectedItems.iterator(); iterator.hasNext(); ) {
                            UserLabelBean item = iterator.next();
                            //通过按钮如果在列表中已经被点亮，则取消
                            if (item != null && item.getId() != null && bean != null && item.getId().equals(bean.getId())) {
                                iterator.remove();
                                bean.setSelected(false);
                                notifyItemChanged(holder.getAdapterPosition());
                                if (listener != null) {
                                    listener.onClickLabel(bean);
                                }
                                isSelected = true;
                            }
                        }
                        //Forward flag isSelected==true, no need to select
                        if (isSelected) {
                            return;
                        }

                        //Only when the current selection item is not in the selected list
                        if (selectedItems.size() < maxSelectable) {
                            selectedItems.add(bean);
                            // A bean that is already flagged, for example by setData, is still
                            // added to selectedItems but gets no redraw and no listener call.
                            if (!bean.isSelected()) {
                                bean.setSelected(true);
                                notifyItemChanged(holder.getAdapterPosition());
                                if (listener != null) {
                                    listener.onClickLabel(bean);
                                }
                            }

                        } else {
                            ToastUtils.showToast("最多允许选择" + maxSelectable + "个标签");
                            return;
                        }
                    }
                }
            });
            // The row view's selected state is reset from the bean flag on every bind, which is
            // how the notifyItemChanged calls above show on screen.
            if (bean.isSelected()) {
                holder.rootView.setSelected(true);
            } else {
                holder.rootView.setSelected(false);
            }

        }
    }

    /**
     * Replaces the whole selection with one bean. Both calls here come from single-choice mode,
     * and the caller clears any old bean's flag first.
     */
    final void selectLabel(MyHolder holder, UserLabelBean bean) {
        //清空已选列表
        selectedItems.clear();
        //马上被选中
        selectedItems.add(bean);
        bean.setSelected(true);
        notifyItemChanged(holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Removes removeItem from selectedItems through List.remove, which relies on
     * UserLabelBean.equals. It then clears the flag on every shown label with the same id and
     * refreshes the whole list.
     */
    public void onItemChanged(UserLabelBean removeItem) {
        if (selectedItems.contains(removeItem)) {
            selectedItems.remove(removeItem);
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(removeItem.getId())) {
                items.get(i).setSelected(false);
                notifyDataSetChanged();
            }
        }
    }

    public List<UserLabelBean> getSelectTabs() {
        return selectedItems;
    }

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onClickLabel(UserLabelBean bean);
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        /**
         * rootView carries the click handler and the selected state; labelView shows the label
         * name.
         */
        private View rootView;
        private TextView labelView;

        public MyHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            labelView = rootView.findViewById(R.id.tv_select_tag);
        }
    }
}
