/*
 * Renders a hall list row of type 12 as a header with a "more" link above a horizontally scrolling
 * list of voice entries. Each bind builds a fresh horizontal layout manager and an anonymous
 * adapter over the wrapper's voice list. Every inner item is sized to the precomputed width and
 * shows a name, either a chat-room badge or an order count, and a picture loaded from a parsed
 * URI. The "more" link and each inner item both forward clicks to the shared callback, and every
 * click checks that callback for null first.
 */
package cn.v6.garnetro.adapter.delegate;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.HallVoiceRecommendCallback;
import cn.v6.garnetro.v6library.bean.VoiceBean;
import cn.v6.garnetro.v6library.bean.WrapperBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.SimpleItemTypeAdapter;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.util.List;

public class HallVoiceRecommendDelegate implements ItemViewDelegate<WrapperBean> {

    HallVoiceRecommendCallback callback;
    /**
     * Width of one inner item, chosen so that four and a half items fit across the screen. Adding
     * 0.5 before the cast truncates rounds to the nearest pixel: a 1080 px screen gives 1080 / 4.5
     * = 240, so 240 px. The value is computed once per delegate instance.
     */
    int itemWidth = (int) (DensityUtil.getScreenWidth() / 4.5f + 0.5f);

    public HallVoiceRecommendDelegate(HallVoiceRecommendCallback<VoiceBean> callback) {
        this.callback = callback;
    }

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        return item.getType() == 12;
    }

    @Override
    public void convert(ViewHolder holder, WrapperBean wrapperBean, int position) {
        holder.getView(R.id.more_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.showMore();
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // The layout manager and adapter are replaced on every bind because a recycled outer row
        // may have shown another wrapper's voice list. The list scrolls horizontally and is not
        // reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new SimpleItemTypeAdapter<VoiceBean>(recyclerView.getContext(), R.layout.hall_voice_recommend_item, wrapperBean.getVoiceList()) {
            @Override
            protected void convert(ViewHolder holder, VoiceBean voiceBean, int position) {
                bindVoice(holder, voiceBean, position);
            }

            protected void bindVoice(ViewHolder holder, final VoiceBean bean, final int position) {
                View convertView = holder.getConvertView();
                // Forces each cell to itemWidth whatever width the item layout declares, so the
                // number of visible cells follows the screen width.
                convertView.getLayoutParams().width = itemWidth;
                holder.setText(R.id.name_textView, bean.getName());

                // Only the exact string "1" marks a guild room; null or any other value takes the
                // order-count branch. Background, colour and text are all set in both branches so
                // a recycled cell never keeps the other state. Passing resource 0 removes the
                // badge background. A count of "15" is shown as "15单".
                if ("1".equals(bean.getIsGuildRoom())) {
                    holder.setBackgroundRes(R.id.count_textView, R.drawable.voice_room_bg);
                    holder.setTextColor(R.id.count_textView, Color.parseColor("#ffffffff"));
                    holder.setText(R.id.count_textView, "聊天室");
                } else {
                    String orderCount = bean.getOrderCount();
                    holder.setBackgroundRes(R.id.count_textView, 0);
                    holder.setTextColor(R.id.count_textView, Color.parseColor("#999999"));
                    holder.setText(R.id.count_textView, orderCount + "单");
                }

                // The picture string is parsed into a URI, and the Fresco view loads the image
                // from it.
                Uri uri = Uri.parse(bean.getPic());
                SimpleDraweeView draweeView = holder.getView(R.id.imageView);
                draweeView.setImageURI(uri);
                // bean is final, so each listener captures the item bound at this moment and
                // reports that item even after the cell is rebound.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.showVoiceAnchor(bean);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_voice_recommend;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }
}
