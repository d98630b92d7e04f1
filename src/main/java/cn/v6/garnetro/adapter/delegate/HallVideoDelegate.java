/*
 * Binds the recommended video block for items of type 13. The block has a more link that asks the
 * callback to show more videos, and a three-column grid of the item's video list. Each grid cell
 * shows the title, alias, screenshot and avatar, and sends its HallVideo to the callback when
 * tapped.
 */
package cn.v6.garnetro.adapter.delegate;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.HallVideoCallback;
import cn.v6.garnetro.v6library.bean.HallVideo;
import cn.v6.garnetro.v6library.bean.WrapperBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class HallVideoDelegate implements ItemViewDelegate<WrapperBean> {

    HallVideoCallback<HallVideo> callback;

    public HallVideoDelegate(HallVideoCallback<HallVideo> callback) {
        this.callback = callback;
    }

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        return item.getType() == 13;
    }

    @Override
    public void convert(ViewHolder holder, WrapperBean item, int position) {
        // 查看更多
        holder.getView(R.id.more_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.showMoreVideo();
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A new layout manager and adapter are created on every bind, so the grid always shows the
        // list of the item being bound rather than one from an earlier bind of this holder.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Both callback calls check for null, so a delegate built with a null callback still binds
        // but ignores taps.
        recyclerView.setAdapter(new SimpleItemTypeAdapter<HallVideo>(recyclerView.getContext(), R.layout.hall_video_recommend_item, item.getVideoList()) {
            @Override
            protected void convert(ViewHolder holder, HallVideo item, int position) {
                bindVideo(holder, item, position);
            }

            // Image strings go through Uri.parse, which throws a NullPointerException on null, so
            // pospic and avstar must both be non-null.
            protected void bindVideo(ViewHolder holder, final HallVideo item, int position) {
                final View itemView = holder.getConvertView();
                // 房间标题
                holder.setText(R.id.tv_title, item.getTitle());
                // 昵称
                holder.setText(R.id.tv_alias, item.getAlias());
                // 截屏图片
                Uri uri = Uri.parse(item.getPospic());
                SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.imageView);
                imageView.setImageURI(uri);
                // 头像
                Uri headUri = Uri.parse(item.getAvstar());
                SimpleDraweeView headImageView = (SimpleDraweeView) holder.getView(R.id.imageHeader);
                headImageView.setImageURI(headUri);
                // item is declared final so this listener captures the cell's own video, even
                // though the grid adapter reuses holders.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.showVideoAnchor(item);
                        }
                    }
                });
            }
        });
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_video_recommend;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {
    }
}
