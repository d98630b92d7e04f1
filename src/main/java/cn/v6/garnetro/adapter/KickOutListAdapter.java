/*
 * Fills rows for a list of KickOutUserBean entries using the phone_activity_im_black_list_item
 * layout. Each row gets a lift-ban button, and a tap on it is passed to an OnItemClickListener
 * with the bean and its position.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.KickOutUserBean;
import cn.v6.garnetro.utils.DrawableResourceUtils;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ViewHolder;

import java.util.List;

public class KickOutListAdapter extends SimpleItemTypeAdapter<KickOutUserBean>{

    OnItemClickListener listener;

    /**
     * This public constructor fixes the row layout; the private one only forwards to
     * SimpleItemTypeAdapter.
     */
    public KickOutListAdapter(Context context, List<KickOutUserBean> datas, OnItemClickListener onItemClickListener) {
        this(context, R.layout.phone_activity_im_black_list_item, datas);
        this.listener = onItemClickListener;
    }

    private KickOutListAdapter(Context context, int itemLayoutId, List<KickOutUserBean> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final KickOutUserBean bean, final int position) {
        holder.setText(R.id.tv_name, bean.getTalias());
        // Inserts the user's trid into the im_requestactivity_id_format string resource.
        holder.setText(R.id.tv_rid, String.format(mContext.getString(R.string.im_requestactivity_id_format), bean.getTrid()));
        SimpleDraweeView draweeView = holder.getView(R.id.iv_identity);
        draweeView.setImageURI(bean.getPicuser());
        // The view at iv_level shows coin6rank, while iv_star_level shows an image chosen from
        // wealthrank.
        WealthRankImageUtils.setWealthImageView(bean.getCoin6rank(), (ImageView) holder.getView(R.id.iv_level));
        ImageView imageView = holder.getView(R.id.iv_star_level);
        imageView.setImageResource(DrawableResourceUtils.getStarLevelImageResource(bean.getWealthrank()));
        // Hides the extra-info text and the mask layer, which this screen does not use.
        holder.getView(R.id.tv_otherinfo).setVisibility(View.GONE);
        holder.getView(R.id.layer_mask).setVisibility(View.GONE);
        holder.setText(R.id.btn_action, "解封");
        // Only the action button reacts to taps. Each bind captures its own bean and position, and
        // a null listener makes the tap do nothing.
        holder.setOnClickListener(R.id.btn_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(KickOutUserBean bean,int position);
    }
}
