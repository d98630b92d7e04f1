/*
 * A RecyclerView adapter for a list of group-car entries. Each row shows the car name with its
 * alias, a count of bycar_num over num, and a button. The button reports the row's did to an
 * optional ClickListener. setData replaces the whole list at once and triggers a full rebind.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GroupCarListBean;

import java.util.ArrayList;
import java.util.List;

public class GroupCarListAdapter extends RecyclerView.Adapter<GroupCarListAdapter.MyHolder> {

    private Context context;
    private List<GroupCarListBean.ContentBean.ListBean> items = new ArrayList<>();
    ClickListener clickListener;

    public GroupCarListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen. A null argument throws in addAll after the list has already been cleared.
     */
    public void setData(List<GroupCarListBean.ContentBean.ListBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_car_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Positions beyond the list are skipped and leave the row with its previous content.
        if (position < items.size()) {
            final GroupCarListBean.ContentBean.ListBean data = items.get(position);
            holder.nameView.setText(context.getResources().getString(R.string.group_car_list_item_name, data.getCarName(), data.getAlias()));
            // For example, bycar_num 3 and num 10 display as "3/10".
            holder.numView.setText(data.getBycar_num() + "/" + data.getNum());
            holder.buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so a listener set after binding
                    // still receives clicks, and none set means clicks are ignored.
                    if (clickListener != null) {
                        clickListener.onClickItem(data.getDid());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        TextView nameView, numView, buttonView;

        public MyHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            numView = itemView.findViewById(R.id.tv_num);
            buttonView = itemView.findViewById(R.id.tv_btn);
        }

    }

    public void setClickItemListener(ClickListener listener) {
        clickListener = listener;
    }

    public interface ClickListener {
        void onClickItem(String did);
    }
}
