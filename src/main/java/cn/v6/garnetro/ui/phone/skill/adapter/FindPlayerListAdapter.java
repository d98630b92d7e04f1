/*
 * Shows a list of players, each with avatar, alias, a price in 心币, an order count and a voice-clip
 * length, and reports taps on the voice label or on the whole row to a ClickListener. Rows are
 * only ever appended: setData and addData both add to items and announce just the inserted range.
 * All drawing happens in the payload-aware onBindViewHolder. A caller playing a clip pushes
 * countdown text through onTimeChanged, which stores it in the skill and rebinds the row with
 * payload 1. resetTime rebinds with payload 2 so the label shows the full duration again.
 */
package cn.v6.garnetro.ui.phone.skill.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.skill.FindPlayerBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FindPlayerListAdapter extends RecyclerView.Adapter<FindPlayerListAdapter.MyHolder> {

    List<FindPlayerBean.ContentBean.ListBean> items = new ArrayList<>();
    private Context context;

    /**
     * Stays null until setClickListener is called; while it is null, taps on rows and voice labels
     * do nothing.
     */
    ClickListener clickListener;

    public FindPlayerListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces. The range start is derived after adding, e.g. 10 rows plus 5
     * new gives size 15, so positions 10 to 14 are announced as inserted.
     */
    public void setData(List<FindPlayerBean.ContentBean.ListBean> items) {
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void addData(List<FindPlayerBean.ContentBean.ListBean> items) {
        // The old size is taken before adding so the inserted range starts there, e.g. 4 rows plus
        // 3 new notifies positions 4 to 6.
        int itemCount = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(itemCount, items.size());
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_player_list, viewGroup, false);
        return new MyHolder(view);
    }


    /**
     * RecyclerView calls this overload for every bind. An empty payload list means a full bind of
     * all fields, while a payload only rewrites the voice label and leaves the other views as they
     * are. Only the first payload is read, and it must be an Integer or the cast throws.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int position, @NonNull List<Object> payloads) {
        if (position < items.size()) {
            final FindPlayerBean.ContentBean.ListBean end = items.get(position);
            String name = end.getAlias();
            if (end != null) {
                if (payloads.isEmpty()) {
                    myHolder.nameView.setText(name);
                    myHolder.iconView.setImageURI(end.getAvatar());
                    myHolder.priceView.setText((end.getSkill().getPrice() + "心币"));
                    myHolder.serviceNumView.setText("接单:" + end.getOrder_num() + "次");
                    myHolder.voiceView.setText(end.getSkill().getDuration() + "\"");
                } else {
                    // Payload 1 comes from onTimeChanged and shows the countdown text kept in
                    // lastTime; payload 2 comes from resetTime and restores the duration.
                    if ((int)payloads.get(0) == 1) {
                        myHolder.voiceView.setText(end.getSkill().getLastTime() + "\"");
                    }else if ((int)payloads.get(0) == 2) {
                        myHolder.voiceView.setText(end.getSkill().getDuration() + "\"");
                    }
                }

                // Listeners are set again on every bind, replacing the previous ones, and pass the
                // bean and the position this row was bound at.
                myHolder.voiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onClickVoice(end, position);
                        }
                    }
                });
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onClickItem(items.get(position));
                        }
                    }
                });
            }
        }

    }

    /**
     * Left empty because the payload overload above handles both full and partial binds.
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iconView;
        TextView nameView;
        TextView priceView;
        TextView serviceNumView;
        TextView voiceView;
        View itemView;

        public MyHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.user_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
            serviceNumView = itemView.findViewById(R.id.tv_service_num);
            voiceView = itemView.findViewById(R.id.tv_voice);
            this.itemView = itemView;
        }
    }

    /**
     * position must index items, otherwise get throws; the text is stored before notifying so the
     * rebind with payload 1 reads the new value.
     */
    public void onTimeChanged(String timeStr, int position) {
        items.get(position).getSkill().setLastTime(timeStr);
        notifyItemChanged(position, 1);
    }

    /**
     * Leaves lastTime as it is and only rebinds so the label switches back to the duration.
     */
    public void resetTime(int position) {
        notifyItemChanged(position, 2);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClickVoice(FindPlayerBean.ContentBean.ListBean end, int position);

        void onClickItem(FindPlayerBean.ContentBean.ListBean end);
    }
}
