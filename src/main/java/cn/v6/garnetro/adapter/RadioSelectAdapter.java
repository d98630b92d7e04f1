/*
 * Shows a list of RadioUser entries as round avatars with a seat label, marks selected users with
 * a visible border and a different label style, and reports avatar taps by adapter position. The
 * list passed to the constructor is held by reference, so the caller changes it and then notifies
 * the adapter; each bind reads isSelect from the current entry. onCreateViewHolder inflates one
 * row per holder, and onBindViewHolder restyles it fully. The holder's click listener checks the
 * list bounds before handing the position to the listener set through setOnClickItemListener.
 */
package cn.v6.garnetro.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioUser;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RadioSelectAdapter extends RecyclerView.Adapter<RadioSelectAdapter.ViewHolder> {

    /**
     * Shared list, may be null; getItemCount then reports zero, and binding and clicks do nothing.
     */
    List<RadioUser> users;
    /**
     * Optional; taps are dropped while it is null.
     */
    OnClickItemListener listener;

    public RadioSelectAdapter(List<RadioUser> users) {
        this.users = users;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayout = inflateItem(parent, R.layout.item_radio_mic);
        return new ViewHolder(itemLayout);
    }

    /**
     * Passing false for attachToRoot lets RecyclerView attach the row itself while still using the
     * parent's layout params.
     */
    private View inflateItem(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards against a list emptied after the count was read, so the row is left as it was.
        if(users == null || users.isEmpty()) {
            return;
        }

        RadioUser user = users.get(position);

        // 画头像
        holder.headIcon.setImageURI(user.getUserpic());

        // 画麦序号
        String mic = user.getMicSeat();
        // An empty seat value clears the label's text.
        if (!TextUtils.isEmpty(mic)) {
            holder.micValue.setText(mic);
        } else {
            holder.micValue.setText("");
        }

        // 画麦框
        RoundingParams param = new RoundingParams();
        // Selected users get a 1dp border converted to pixels; the unselected branch keeps the
        // same color but passes dip2px(0f) as the width.
        param.setRoundAsCircle(true);

        if (user.isSelect()) {
            param.setBorder(Color.parseColor("#ff71d5"), DensityUtil.dip2px(1f));
            holder.micValue.setBackgroundResource(R.drawable.mic_selected_bg);
            holder.micValue.setTextColor(Color.parseColor("#ffffff"));
        } else {
            param.setBorder(Color.parseColor("#ff71d5"), DensityUtil.dip2px(0f));
            holder.micValue.setBackgroundResource(R.drawable.mic_unselected_bg);
            holder.micValue.setTextColor(Color.parseColor("#4D4D4D"));
        }

        // A fresh hierarchy is built on every bind, so the placeholder and the rounding for this
        // user's selection state replace whatever a recycled holder carried.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(
                ContextHolder.getContext().getResources()).build();
        hierarchy.setPlaceholderImage(R.drawable.radio_portrait_default);
        hierarchy.setRoundingParams(param);
        holder.headIcon.setHierarchy(hierarchy);
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView headIcon; // 麦上头像
        private TextView micValue;  // 麦序号

        ViewHolder(final View itemView) {
            super(itemView);

            headIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_head_icon);
            micValue = (TextView) itemView.findViewById(R.id.tv_mic_value);

            // The listener is set once per holder and reads getAdapterPosition at tap time, not
            // the position it was bound at, so inserts or removals since binding are reflected.
            headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 点击麦上头像
                    int position = getAdapterPosition();

                    // Rapid repeated taps, missing positions and positions past the end of the
                    // list are dropped before the listener is called.
                    if (FastDoubleClickUtil.isFastDoubleClick() ||
                            users == null || position == RecyclerView.NO_POSITION
                            || position >= users.size()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onClickHeadPic(position);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickItemListener {
        void onClickHeadPic(int position); // 点击麦上用户头像
    }

}
