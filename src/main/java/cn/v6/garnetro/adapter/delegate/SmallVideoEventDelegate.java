/*
 * Binds list items of type 2 as event banners: the cover image is loaded from the event's image
 * URL, and a tap on it passes the event bean to the banner callback.
 */
package cn.v6.garnetro.adapter.delegate;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.HallBannerCallback;
import cn.v6.garnetro.v6library.bean.VideoEventBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class SmallVideoEventDelegate implements ItemViewDelegate<WrapSmallVideoBean> {

    HallBannerCallback<VideoEventBean> bannerCallback;

    public SmallVideoEventDelegate(HallBannerCallback<VideoEventBean> bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.small_video_event_item;
    }

    @Override
    public boolean isForViewType(WrapSmallVideoBean item, int position) {
        // Type 2 selects this delegate, while type 0 goes to SmallVideoDelegate.
        return item.getType() == 2;
    }


    @Override
    public void convert(ViewHolder holder, WrapSmallVideoBean o, int position) {
        final VideoEventBean eventBean = o.getEventBean();
        // With an empty URL the image is not set, so a recycled view keeps its previous picture.
        if (!TextUtils.isEmpty(eventBean.getImage())) {
            ((SimpleDraweeView)holder.getView(R.id.iv_cover)).setImageURI(Uri.parse(eventBean.getImage()));
        }
        holder.setOnClickListener(R.id.iv_cover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerCallback != null) {
                    // Sends the bean captured at bind time, with the fixed second argument 1.
                    bannerCallback.onClickBannerItem(eventBean, 1);
                }
            }
        });
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

}
