/*
 * Shows gifts as rows with image, name and price, and recolours the name and price of gifts
 * flagged as selected. setData copies a list in and clears every flag. The two notify methods
 * change the flags and call notifyItemChanged with a payload, so only the text colours are
 * rebound, while other binds refill the whole row. selectedPosition and lastSelectedPosition are
 * shared between the selection methods and full binds. A tap on a row reports the gift id to the
 * callback and changes no flag itself.
 */
package cn.v6.garnetro.adapter.radioroom;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.Gift;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RadioGiftArcAdapter extends RecyclerView.Adapter<RadioGiftArcAdapter.RadioGiftArcHolder> {
    private static final String TAG = "RadioGiftArcAdapter";
    /**
     * Owned list, refilled in place by setData; getGiftData hands out this same list, so a
     * caller's edits change the rows.
     */
    private List<Gift> gifts = new ArrayList<>();
    /**
     * Position last passed to notifyItemSelectTextColor, or -1 before any selection.
     */
    private int selectedPosition = -1;
    /**
     * Highlighted position whose flag must be cleared when another gift is selected; -1 means
     * none.
     */
    private int lastSelectedPosition = -1;
    RadioGiftArcCallback callback;

    public void setCallback(RadioGiftArcCallback callback) {
        this.callback = callback;
    }

    /**
     * A null list is ignored and the current rows stay. Flags are reset on the caller's Gift
     * objects, which are the ones now held.
     */
    public void setData(List<Gift> data) {
        if (null != data) {
            gifts.clear();
            gifts.addAll(data);
            for (Gift gift : gifts) {
                gift.setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RadioGiftArcHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params come from it.
        View inflate = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_radio_gift_arc, parent,
                false);
        return new RadioGiftArcHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RadioGiftArcHolder holder, int position, @NonNull List<Object> payloads) {
        // The base method delegates to the two-argument overload, which is empty, so all binding
        // happens below.
        super.onBindViewHolder(holder, position, payloads);
        if (position < 0 || position > gifts.size()) {
            return;
        }
        final Gift gift = gifts.get(position);
        // An empty payload means a full bind. The selection methods pass payload 1, which takes
        // the colour-only branch.
        if (payloads.isEmpty()) {
            if (null != gift) {
                String img = "";
                if (gift.getMpic() != null) {
                    img = gift.getMpic().getImg();
                }
                if (!TextUtils.isEmpty(img)) {
                    holder.iv_gift_view.setVisibility(View.VISIBLE);
                    holder.iv_gift_view.setImageURI(img);
                } else {
                    holder.iv_gift_view.setVisibility(View.INVISIBLE);
                }
                // Price is followed by the unit suffix, so a price of 10 shows "10心币".
                holder.tv_gift_price.setText(gift.getPrice() + "心币");
                holder.tv_gift_name.setText(gift.getTitle());
                if (gift.isSelect()) {
                    holder.tv_gift_name.setTextColor
                            (ContextHolder.getContext().getResources().getColor(R.color.c_ffdd36));
                    holder.tv_gift_price.setTextColor
                            (ContextHolder.getContext().getResources().getColor(R.color.c_ffdd36));
                } else {
                    holder.tv_gift_name.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.white));
                    holder.tv_gift_price
                            .setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_a6a9ae));
                }
                // lastSelectedPosition is refreshed here on full binds and in notifyItemSelectTextColor,
                // never on the payload-only colour binds below.
                lastSelectedPosition = selectedPosition;
            }
        } else {
            if (gift.isSelect()) {
                holder.tv_gift_name.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_ffdd36));
                holder.tv_gift_price.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_ffdd36));
            } else {
                holder.tv_gift_name.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.white));
                holder.tv_gift_price.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_a6a9ae));
            }
        }
        // Reset on each bind so the listener captures this row's current gift; it reports the gift
        // id, not the position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onClickGiftItem(view, gift.getId());
                }
            }
        });
    }

    /**
     * Left empty because the payload overload above does the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RadioGiftArcHolder holder, int position) {
    }

    public List<Gift> getGiftData() {
        return gifts;
    }

    @Override
    public int getItemCount() {
        return null == gifts ? 0 : gifts.size();
    }

    class RadioGiftArcHolder extends RecyclerView.ViewHolder {
        public RadioGiftArcHolder(View inflate) {
            super(inflate);
            // Fills the three bound fields below from the inflated row.
            ButterKnife.bind(this, inflate);
        }

        @BindView(R.id.iv_gift_view)
        SimpleDraweeView iv_gift_view;

        @BindView(R.id.tv_gift_name)
        TextView tv_gift_name;

        @BindView(R.id.tv_gift_price)
        TextView tv_gift_price;
    }

    /**
     * 选中并更新文字颜色
     */
    public void notifyItemSelectTextColor(int selectedPosition) {
        // Out-of-range positions are ignored and selection state is unchanged.
        if (selectedPosition < 0 || selectedPosition >= gifts.size()) {
            return;
        }
        // Stored before the comparison, so selecting the gift that is already highlighted does
        // nothing more. Example: last 1, select 3: gift 3 is flagged, gift 1 is cleared, gift 0 is
        // cleared if flagged, and last becomes 3.
        this.selectedPosition = selectedPosition;
        if (this.selectedPosition == lastSelectedPosition) {
            return;
        }
        gifts.get(selectedPosition).setSelect(true);
        notifyItemChanged(selectedPosition, 1);
        // Position 0 is skipped here; the block below clears it whenever any other position is
        // selected.
        if (lastSelectedPosition > 0) {
            gifts.get(lastSelectedPosition).setSelect(false);
            notifyItemChanged(lastSelectedPosition, 1);
        }
        // Example: last 0, select 2: the check above skips, and here gift 0 is unflagged and
        // rebound.
        if (this.selectedPosition != 0) {
            if (gifts.get(0).isSelect()) {
                gifts.get(0).setSelect(false);
                notifyItemChanged(0, 1);
            }
        }
        lastSelectedPosition = this.selectedPosition;
    }


    /**
     * 取消选中恢复状态
     */
    public void notifyItemNormalTextColor(int selectedPosition) {
        // Out-of-range positions are ignored.
        if (selectedPosition < 0 || selectedPosition >= gifts.size()) {
            return;
        }
        // Only the flag is cleared; selectedPosition keeps its value, and lastSelectedPosition is
        // forgotten when it is this gift, so selecting it again highlights it.
        gifts.get(selectedPosition).setSelect(false);
        if (selectedPosition == lastSelectedPosition) {
            lastSelectedPosition = -1;
        }
        // Payload 1 rebinds only this row's colours.
        notifyItemChanged(selectedPosition, 1);
    }

    /**
     * Receives the tapped row view and the id of its gift.
     */
    public interface RadioGiftArcCallback {
        void onClickGiftItem(View view, String giftId);
    }
}
