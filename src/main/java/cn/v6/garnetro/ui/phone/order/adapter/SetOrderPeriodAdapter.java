/*
 * Shows a fixed list of weekdays as toggle buttons and reports which ones are picked. The
 * constructor builds one SelectOrderPeriodBean per entry of a string-array resource, and each
 * bean's select flag drives its background. Two lists are kept in step: each bean's select flag
 * and selectedWeekIds, which holds the chosen week ids. A tap flips one bean and then pushes the
 * id list to OrderPeriodCallback. setSelectWeeks rebuilds both lists from outside and redraws
 * every row.
 */
package cn.v6.garnetro.ui.phone.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.order.SelectOrderPeriodBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetOrderPeriodAdapter extends RecyclerView.Adapter<SetOrderPeriodAdapter.SetOrderPeriodHolder> {
    Context context;
    OrderPeriodCallback callback;
    private List<String> weekNames;  //周三、周二 displayname
    /**
     * Ids of the chosen weeks, in the order they were picked; tapping a chosen day removes its id.
     */
    List<String> selectedWeekIds = new ArrayList<>();
    /**
     * One bean per weekday; its index is the adapter position and the row's week id is index + 1.
     */
    List<SelectOrderPeriodBean> periodBeans = new ArrayList<>();
    public SetOrderPeriodAdapter(Context context){
        this.context=context;
        loadWeeks();
    }

    public void setCallback(OrderPeriodCallback callback){
        this.callback=callback;
    }

    //weekId 从 1 开始递增
    private void loadWeeks() {
        // The bean count and order follow the resource array, so getItemCount changes with that
        // array.
        weekNames = Arrays.asList(context.getResources().getStringArray(R.array.week_arrays));
        for (int i = 0; i < weekNames.size(); i++) {
            SelectOrderPeriodBean bean = new SelectOrderPeriodBean();
            bean.setWeek(weekNames.get(i));
            bean.setWeekId(String.valueOf(i + 1));
            periodBeans.add(bean);
        }
    }


    @NonNull
    @Override
    public SetOrderPeriodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_period_setting, parent, false);
        return new SetOrderPeriodHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SetOrderPeriodHolder holder, int position) {
        if (position >= periodBeans.size()) {
            return;
        }
        // Holders are recycled, so the background is set on every bind from the bean's flag;
        // otherwise a reused row would keep the previous day's look.
        if (periodBeans.get(position).isSelect()) {
            holder.periodText.setBackground(context.getResources().getDrawable(R.drawable.shape_order_set_select));
        } else {
            holder.periodText.setBackground(context.getResources().getDrawable(R.drawable.shape_order_set_un_select));
        }
        if (holder != null) {
            holder.periodText.setText(periodBeans.get(position).getWeek());
            holder.periodText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap flips the bean and its background together and adds or removes the
                    // week id. Without that, the flags and selectedWeekIds would disagree.
                    if (periodBeans.get(position).isSelect()) {
                        periodBeans.get(position).setSelect(false);
                        holder.periodText.setBackground(context.getResources().getDrawable(R.drawable.shape_order_set_un_select));
                        if (selectedWeekIds.contains(periodBeans.get(position).getWeekId())) {
                            selectedWeekIds.remove(periodBeans.get(position).getWeekId());
                        }
                    } else {
                        periodBeans.get(position).setSelect(true);
                        holder.periodText.setBackground(context.getResources().getDrawable(R.drawable.shape_order_set_select));
                        selectedWeekIds.add(periodBeans.get(position).getWeekId());
                    }

                    // Passes the adapter's own selectedWeekIds list, not a copy, so the receiver
                    // sees later changes to it.
                    callback.selectPeriod(selectedWeekIds);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return periodBeans.size();
    }

    static class SetOrderPeriodHolder extends RecyclerView.ViewHolder {
        TextView periodText;

        public SetOrderPeriodHolder(View v) {
            super(v);
            periodText = (TextView) v.findViewById(R.id.tv_order_period);

        }
    }

    public interface OrderPeriodCallback {
        void selectPeriod(List<String> list);
    }

    /**
     * A null list is ignored. Otherwise the ids replace the current selection, and every flag is
     * cleared before the matching ones are set again, so days left out of the list end unselected.
     */
    public void setSelectWeeks(List<String> list) {
        if (list != null) {
            selectedWeekIds.clear();
            selectedWeekIds.addAll(list);
            for (SelectOrderPeriodBean bean : periodBeans) {
                bean.setSelect(false);
            }
            for (int i = 0; i < selectedWeekIds.size(); i++) {
                String week = selectedWeekIds.get(i);
                for (int j = 0; j < periodBeans.size(); j++) {
                    // For example, ["2","5"] marks the beans at positions 1 and 4. An id with no
                    // matching bean stays in selectedWeekIds but marks no row.
                    if (week.equals(periodBeans.get(j).getWeekId())) {
                        periodBeans.get(j).setSelect(true);
                    }
                }
            }
            // A full redraw is needed because any number of rows may have changed.
            notifyDataSetChanged();
        }

    }
}
