/*
 * Shows share targets as ImageViews in a RecyclerView. Each image's background switches between
 * the selected and normal drawables according to the item's isSelect flag, and a click reports the
 * item and its position to the listener. Items are fetched with items.get(position), so the
 * SparseArray keys must run from 0 to size - 1 for every position to find its item.
 */
package cn.v6.smallvideo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.smallvideo.bean.VideoShareBean;

/**
 * 功能描述: 视频分享item
 */
public class VideoShareAdapter extends RecyclerView.Adapter<VideoShareAdapter.ViewHolder> {

    private Context context;
    SparseArray<VideoShareBean> items;
    AdapterItemClickListener itemClickListener;


    public VideoShareAdapter(@NonNull Context context, @NonNull SparseArray<VideoShareBean> items,
                             AdapterItemClickListener<VideoShareBean> itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Only a 13 dp left margin is applied, which spaces each image from the one before it.
        layoutParams.setMargins(DensityUtil.dip2px(13), 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(imageView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoShareBean videoShareBean = items.get(position);
        // The drawable is set as the background rather than the image source, so the view takes
        // the drawable's size under WRAP_CONTENT.
        holder.imageView.setBackgroundResource(videoShareBean.isSelect() ? videoShareBean.getSelectDrawable() : videoShareBean.getNormalDrawable());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
            // The listener is attached once per holder and calls getLayoutPosition at click time,
            // so a reused holder reports the position it currently shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(items.get(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });
        }
    }


    /**
     * The generic type is the item type passed back on click; this adapter uses it with
     * VideoShareBean.
     */
    public interface AdapterItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
