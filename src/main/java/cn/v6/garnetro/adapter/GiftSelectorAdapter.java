/*
 * Lists gifts by id in a RecyclerView and highlights the single row at selectPosition. Each id is
 * resolved to a Gift through GiftCounterBusinessManager at bind time. A click on a row's title is
 * passed with the row position to the registered listener. The caller moves the highlight with
 * setSelectPosition, which rebinds every row.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.utils.phone.GiftCounterBusinessManager;
import cn.v6.garnetro.v6library.bean.Gift;

import java.util.List;

public class GiftSelectorAdapter extends RecyclerView.Adapter<GiftSelectorAdapter.ViewHolder> {

    private Context context;
    private List<String> giftIds;
    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition is called.
     */
    private int selectPosition = 0;
    /**
     * May stay null, and clicks are then ignored.
     */
    OnItemClickListener onItemClickListener;

    public GiftSelectorAdapter(Context context, List<String> giftIds) {
        this.context = context;
        this.giftIds = giftIds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_gift_counter_selector, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The selected row gets the checked drawable to the right of its text and color_ea3936
        // text. Passing resource id 0 removes the drawable from the other rows.
        boolean selected = position == selectPosition;
        int bgDrawable = selected ? R.drawable.lottery_type_checked : 0;
        int textColor = selected ? R.color.color_ea3936 : R.color.color_6;

        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, bgDrawable, 0);
        holder.title.setTextColor(ContextCompat.getColor(context, textColor));

        Gift gift = GiftCounterBusinessManager.getGiftByGiftId(giftIds.get(position));
        // An id that resolves to no Gift gives an empty row with no click handling; the selection
        // styling above has already been applied to it.
        if (gift == null) {
            holder.title.setText("");
            holder.title.setOnClickListener(null);
            return;
        }

        // The title is filled only when both title and price are non-empty, and cleared otherwise.
        // The format takes the title first, then the price.
        if (!TextUtils.isEmpty(gift.getTitle()) && !TextUtils.isEmpty(gift.getPrice())) {
            holder.title.setText(String.format(context.getString(R.string.dialog_gift_selector), gift.getTitle(), gift.getPrice()));
        } else {
            holder.title.setText("");
        }
        // A new listener is created on each bind and captures the position from that bind.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Only the index is stored, so the previously highlighted row must be rebound too; a full
        // refresh covers both rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return giftIds.size();
    }

    /**
     * Only the tv_gift text view is held, and all styling and click handling go through it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_gift);
        }
    }

    /**
     * Receives the clicked view and the position the row was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
