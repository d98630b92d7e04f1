/*
 * Lists mic users as gift recipients, with a synthetic first entry whose uid and seat are "-1",
 * and highlights one selection in a distinct colour. setData rebuilds the list with that entry in
 * front, and setSelectMicUser selects an entry by uid from outside. A row tap reports uid, alias
 * and seat to the callback, then moves the highlight to that row. Selection lives in each bean's
 * selectSendGift flag, and getData exposes the live list.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.v6library.ContextHolder;

import java.util.ArrayList;
import java.util.List;

public class SendGiftMicSelectAdapter extends RecyclerView.Adapter<SendGiftMicSelectAdapter.SendGiftMicSelectHolder> {

    /**
     * After any setData, index 0 holds the synthetic entry, so each mic's index here is one more
     * than in the caller's list.
     */
    List<RadioMICListBean.RadioMICContentBean> items = new ArrayList<>();

    public void setData(List<RadioMICListBean.RadioMICContentBean> mics) {
        // A null list leaves the current rows untouched.
        if (null != mics) {
            items.clear();
            RadioMICListBean.RadioMICContentBean all = new RadioMICListBean.RadioMICContentBean();
            all.setAlias("全麦送礼");
            all.setUid("-1");
            all.setSeat("-1");
            // With no one on mic the synthetic entry starts selected; otherwise the caller's beans
            // keep whatever flags they already carry.
            if (mics.size() == 0) {
                all.setSelectSendGift(true);
            }
            items.add(all);
            items.addAll(mics);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears every flag, then sets it on each entry whose uid equals the given one; "-1" selects
     * the synthetic entry and an unknown uid leaves nothing selected. Every entry needs a non-null
     * uid because equals is called on it.
     */
    public void setSelectMicUser(String uid) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelectSendGift(false);
            if (items.get(i).getUid().equals(uid)) {
                items.get(i).setSelectSendGift(true);
            }
        }
        notifyDataSetChanged();
    }

    public interface SendGiftMicSelectCallback {
        void onClickMicItem(String uid, String alias, String seat);
    }

    SendGiftMicSelectCallback callback;

    public void setCallback(SendGiftMicSelectCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public SendGiftMicSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context from ContextHolder rather than the parent's context.
        View view = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_send_gift_select_mic_list, parent, false);
        SendGiftMicSelectHolder holder = new SendGiftMicSelectHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SendGiftMicSelectHolder holder, int position) {

        if (position < 0 || position >= items.size() || items.get(position) == null) {
            return;
        }

        if (null != holder) {
            holder.tv_mic_user_alias.setText(items.get(position).getAlias());
            // The divider is hidden under the last row only: with three items, rows 0 and 1 show
            // it and row 2 does not.
            if (position == (items.size() - 1)) {
                holder.view_mic_line.setVisibility(View.GONE);
            } else {
                holder.view_mic_line.setVisibility(View.VISIBLE);
            }

            // Colour is reapplied on every bind because holders are recycled between selected and
            // unselected entries.
            if (items.get(position).isSelectSendGift()) {
                holder.tv_mic_user_alias.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_ffdd36));
            } else {
                holder.tv_mic_user_alias.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.white));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, so it is rechecked against the
                    // current size before indexing.
                    if (callback != null && position >= 0 && position < items.size()) {

                        // The callback fires even for the row that is already selected, before the
                        // early return below.
                        callback.onClickMicItem(items.get(position).getUid(), items.get(position).getAlias(), items.get(position).getSeat());

                        if (items.get(position).isSelectSendGift()) return;

                        // Only rows whose flag actually changes are notified: with row 2 selected
                        // and row 4 tapped, row 2 is cleared and notified, then row 4 is set and
                        // notified.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isSelectSendGift()) {
                                items.get(i).setSelectSendGift(false);
                                notifyItemChanged(i);
                            }
                        }
                        items.get(position).setSelectSendGift(true);
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SendGiftMicSelectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mic_user_alias)
        TextView tv_mic_user_alias;

        @BindView(R.id.view_mic_line)
        View view_mic_line;

        public SendGiftMicSelectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it are not followed by any
     * notification.
     */
    public List<RadioMICListBean.RadioMICContentBean> getData() {
        return items;
    }
}
