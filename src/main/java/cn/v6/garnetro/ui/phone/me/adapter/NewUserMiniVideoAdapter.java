/*
 * Shows up to eight tiles of a user's short videos in a RecyclerView, optionally led by an upload
 * tile. showUploadEntry is fixed in the constructor and shapes every other method. It adds one
 * item to getItemCount, gives position 0 view type 1 so that onCreateViewHolder inflates the
 * upload layout, and shifts each video down by one when onBindViewHolder and onItemClick map a
 * position to an index in datas. The last video tile may act as a "more" tile instead. Taps reach
 * OnItemClickListener as clickItem, clickMore or clickToUpload.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NewUserMiniVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onCreateViewHolder matches this by the literal 1. Video tiles keep the base adapter's type,
     * 0.
     */
    private final int emptyViewType = 1;
    private List<NewUserProfileBean.MiniVideoBean> datas = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private boolean showUploadEntry;
    private LayoutInflater inflater;

    public NewUserMiniVideoAdapter(Context context, List<NewUserProfileBean.MiniVideoBean> data,
                                   boolean showUploadEntry) {
        inflater = LayoutInflater.from(context);
        this.showUploadEntry = showUploadEntry;
        setDatas(data);
    }

    /**
     * Reports the removal of every current item before clearing, then reports the insertion of the
     * new ones, so an attached RecyclerView matches getItemCount. data must be non-null.
     */
    public void setDatas(List<NewUserProfileBean.MiniVideoBean> data) {
        int currentSize = getItemCount();
        if (currentSize > 0) {
            notifyItemRangeRemoved(0, currentSize);
        }
        datas.clear();
        // The cap keeps the total at eight tiles either way: seven videos plus the upload tile, or
        // eight videos. subList only narrows the view of the caller's list, and addAll then copies
        // from it.
        if (showUploadEntry) {
            if (data.size() > 7) {
                data = data.subList(0, 7);
            }
        } else if (data.size() > 8) {
            data = data.subList(0, 8);
        }
        datas.addAll(data);
        notifyItemRangeInserted(0, getItemCount());
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new EmptyViewHolder(inflater.inflate(R.layout.item_new_my_page_empty_video,
                    parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_new_my_page_mini_video,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Margins are reset on every bind because a recycled holder may have been laid out at
        // another position. A single item is both first and last, so it gets 15dp on both sides:
        // the right margin from this line and the left from the first branch below.
        params.rightMargin = getItemCount() - 1 == position ? DensityUtil.dip2px(15) : 0;
        if (position == 0) {
            params.leftMargin = DensityUtil.dip2px(15);
        } else if (getItemCount() - 1 == position) {
            params.rightMargin = DensityUtil.dip2px(15);
            params.leftMargin = DensityUtil.dip2px(10);
        } else {
            params.leftMargin = DensityUtil.dip2px(10);
        }
        holder.itemView.setLayoutParams(params);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            int dataIndex = position;
            if (showUploadEntry) {
                // Skips the upload tile at position 0, so position 3 reads datas index 2.
                dataIndex--;
            }
            viewHolder.mMiniBg.setImageURI(datas.get(dataIndex).getMemo().getPic_s());
            // Without the upload tile, the "more" tile is position 7, which exists only when eight
            // videos were given. With the upload tile, the last tile always shows "more": two
            // videos give upload at 0, a video at 1 and "more" at 2.
            if ((!showUploadEntry && 7 == position)
                    || (showUploadEntry && getItemCount() - 1 == position)) {
                viewHolder.layoutVideoMore.setVisibility(View.VISIBLE);
                viewHolder.ivPlayIcon.setVisibility(View.GONE);
            } else {
                viewHolder.ivPlayIcon.setVisibility(View.VISIBLE);
                viewHolder.layoutVideoMore.setVisibility(View.GONE);
            }
            // The lambda needs an effectively final copy of the shifted index.
            int finalDataIndex = dataIndex;
            viewHolder.itemView.setOnClickListener(v -> onItemClick(position, finalDataIndex, v));
        } else {
            ((EmptyViewHolder) holder).itemView.setOnClickListener(this::onUploadClick);
        }
    }

    private void onItemClick(int position, int dataIndex, View v) {
        if (itemClickListener != null) {
            // Uses the same test as onBindViewHolder, so the tile showing the "more" overlay is
            // the one that calls clickMore.
            if ((!showUploadEntry && 7 == position) ||
                    (showUploadEntry && getItemCount() - 1 == position)) {
                itemClickListener.clickMore();
            } else {
                itemClickListener.clickItem(datas.get(dataIndex));
            }
        }
    }

    private void onUploadClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.clickToUpload();
        }
    }

    @Override
    public int getItemCount() {
        return showUploadEntry ? datas.size() + 1 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showUploadEntry) {
            if (position == 0) {
                return emptyViewType;
            }
        }
        return super.getItemViewType(position);
    }

    public interface OnItemClickListener {
        void clickItem(NewUserProfileBean.MiniVideoBean miniVideoBeans);

        void clickMore();

        void clickToUpload();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_my_page_mini_vedio_bg)
        SimpleDraweeView mMiniBg;

        @BindView(R.id.layout_my_page_mini_video_more)
        RelativeLayout layoutVideoMore;

        @BindView(R.id.iv_my_page_mini_vedio_play)
        ImageView ivPlayIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
