/*
 * Shows the labels already picked, each with a close icon. Tapping the icon removes that label
 * from this list, refreshes the list and reports the bean through ClickListener.onClickClose.
 * Items arrive all at once through setData or one at a time through onItemAdd, and getSelectTabs
 * exposes the live list.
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

//填写印象，已经选择了印象
public class UserImpressLabelSelectedAdapter extends RecyclerView.Adapter<UserImpressLabelSelectedAdapter.MyHolder> {

    List<UserLabelBean> items = new ArrayList<>();
    private Context context;
    ClickListener listener;

    public UserImpressLabelSelectedAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument leaves the current list untouched. Otherwise the contents are replaced, and
     * the adapter keeps its own list of the same bean references rather than the caller's list
     * object.
     */
    public void setData(List<UserLabelBean> data) {
        if (data == null) return;
        int size = items.size();

        if (size > 0) {
            items.clear();
            notifyItemRangeRemoved(0, size);
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, so the inserted position is the new last index; with two items present,
     * the bean lands at index 2.
     */
    public void onItemAdd(UserLabelBean bean) {
        items.add(bean);
        notifyItemInserted(items.size() - 1);
    }

    public List<UserLabelBean> getSelectTabs() {
        return items;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.item_user_label_selected, parent, false);
        return new MyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (position < items.size()) {

            UserLabelBean bean = items.get(position);
            holder.label.setText(bean.getName());
            // Every row here is drawn in the selected state, since each label in this list has
            // already been picked.
            holder.label.setSelected(true);

            holder.closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The bind-time index can be stale until the rows are rebound, so the bean
                    // is removed by identity from the current list instead.
                    if (!items.remove(bean)) return;
                    notifyDataSetChanged();
                    // The callback runs only after the bean has left the list, so a listener that
                    // reads getSelectTabs sees the shorter list.
                    if (listener != null) {
                        listener.onClickClose(bean);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }
    public interface ClickListener {
        void onClickClose(UserLabelBean bean);
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        private TextView label;
        private ImageView closeIcon;

        public MyHolder(View view) {
            super(view);
            label = view.findViewById(R.id.tv_label);
            closeIcon=view.findViewById(R.id.iv_close);
        }
    }
}
