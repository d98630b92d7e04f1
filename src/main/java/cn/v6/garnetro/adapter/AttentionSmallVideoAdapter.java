/*
 * Lists small videos with one footer row after the last video. The item count is the video count
 * plus one, and the view type switches to the footer exactly at position videos.size(). Video rows
 * show a cover, duration, like count and title. A tap hands the video at the holder's current
 * adapter position to the listener. The footer's hint shows or hides from showFooter. The list is
 * held by reference, so the caller changes it and sends the notices itself.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.widgets.phone.RoundImageView;
import cn.v6.smallvideo.util.SmallVideoUtils;

import java.util.List;

public class AttentionSmallVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    List<SmallVideoBean> videos;
    private boolean showFooter;
    private static final int NORMAL = 1;
    private static final int FOOTER = 2;
    OnItemClickListener itemClickListener;

    public AttentionSmallVideoAdapter(Context context, List<SmallVideoBean> videos) {
        this.context = context;
        this.videos = videos;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_attention_small_video_footer, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_attention_small_video_inner, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NormalViewHolder) {
            final NormalViewHolder normalHolder = (NormalViewHolder) holder;
            normalHolder.coverView.setImageURI(Uri.parse(videos.get(position).getPicurl()));
            // Stays 0 when sec is empty or not a number, so such a video shows a zero duration.
            long duration = 0;
            String sec = videos.get(position).getSec();
            if (!TextUtils.isEmpty(sec)) {
                try {
                    // Seconds may have a fraction, which is cut off before the value is turned
                    // into milliseconds; for example, "12.7" gives 12 and then 12000 ms is passed
                    // to formatTime.
                    duration = (long) Double.parseDouble(sec);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            normalHolder.durationView.setText(SmallVideoUtils.formatTime(duration * 1000));
            normalHolder.zanNumView.setText(String.valueOf(videos.get(position).getZnum()));
            normalHolder.titleView.setText(videos.get(position).getTitle());
            normalHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reads the holder's current adapter position instead of the bound
                        // position, so the right video is sent even after rows have moved.
                        itemClickListener.onItemClick(videos.get(normalHolder.getAdapterPosition()));
                    }
                }
            });
        } else {
            ((FooterViewHolder) holder).hintView.setVisibility(showFooter ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so even an empty list has one item.
        return videos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == videos.size() ? FOOTER : NORMAL;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 设置footerView显示隐藏
     *
     * @param showFooter 显示 true
     */
    public void setShowFooter(boolean showFooter) {
        // Only hiding forces a redraw; after showing, the new flag applies the next time the
        // footer is bound.
        this.showFooter = showFooter;
        if (!this.showFooter) {
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SmallVideoBean video);
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView coverView;
        private TextView zanNumView;
        private TextView durationView;
        private TextView titleView;

        NormalViewHolder(View itemView) {
            super(itemView);
            coverView = ((RoundImageView) itemView.findViewById(R.id.iv_cover));
            zanNumView = ((TextView) itemView.findViewById(R.id.tv_zan_num));
            durationView = ((TextView) itemView.findViewById(R.id.tv_duration));
            titleView = ((TextView) itemView.findViewById(R.id.tv_title));
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView hintView;

        FooterViewHolder(View footerView) {
            super(footerView);
            hintView = (TextView) footerView.findViewById(R.id.tv_hint);
        }
    }
}
