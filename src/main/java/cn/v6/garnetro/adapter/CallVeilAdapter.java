/*
 * Shows call veil choices as square cells whose side is a fifth of the screen width less 50 dp.
 * Position 0 is the no-veil entry and shows a fixed icon instead of a preview image. One position
 * at a time is selected and drawn with a highlight background. A tap only reports the position and
 * bean to the listener. The caller then calls update, which moves the highlight straight on the
 * visible holders without any notify and returns whether the selection changed.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VeilBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CallVeilAdapter extends RecyclerView.Adapter<CallVeilAdapter.MyViewHolder> {

    private List<VeilBean> veilBeans;
    private Context context;
    OnItemClickListener itemClickListener;
    /**
     * Starts at 0, so the no-veil entry is highlighted until update picks another.
     */
    private int selectedPosition = 0;
    public int width;


    public CallVeilAdapter(Context context, List<VeilBean> veilBeans) {
        this.context = context;
        this.veilBeans = veilBeans;
        // For example, a 1080 px screen where 50 dp is 150 px gives (1080 - 150) / 5 = 186 px per
        // cell.
        width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(50)) / 5;
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<VeilBean> getVeilBeans() {
        return veilBeans;
    }

    public void setVeilBeans(List<VeilBean> veilBeans) {
        // Replaces the list reference without notifying, so the caller must refresh the view.
        this.veilBeans = veilBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_veil, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final VeilBean bean = veilBeans.get(position);
        // Each bind sets or clears the background, because recycled holders keep whatever
        // background they had last.
        if (position != selectedPosition) {
            holder.itemView.setBackground(null);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.call_item_veil_bg);
        }

        if (position == 0) {
            holder.veilView.setVisibility(View.GONE);
            holder.noVeilView.setVisibility(View.VISIBLE);
        } else {
            holder.veilView.setVisibility(View.VISIBLE);
            holder.noVeilView.setVisibility(View.GONE);
            holder.veilView.setImageURI(bean.getPreview_image_url());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Position is the value captured at bind time.
                    itemClickListener.onItemClick(position, bean);


                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return veilBeans.size();
    }

    /**
     * Returns true only when the holder at position is on screen and differs from the current
     * selection; otherwise nothing changes. For example, with 2 selected, update(4) highlights
     * cell 4, clears cell 2 if it is visible and sets selectedPosition to 4.
     */
    public boolean update(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            if (selectedPosition != position) {
                holder.itemView.setBackgroundResource(R.drawable.call_item_veil_bg);
                if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                    RecyclerView.ViewHolder oldHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    // the old item may be scrolled off screen; it is reset when rebound
                    if (oldHolder != null) {
                        oldHolder.itemView.setBackground(null);
                    }

                }
                selectedPosition = position;
                return true;
            }
        }
        return false;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView veilView;
        ImageView noVeilView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Forces every cell to the computed square size, whatever the layout file says.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(width, width));
            veilView = itemView.findViewById(R.id.item_veil);
            noVeilView = itemView.findViewById(R.id.item_no_veil);

        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, VeilBean bean);
    }
}
