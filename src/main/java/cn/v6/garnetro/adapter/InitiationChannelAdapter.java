/*
 * Shows channel cards in a RecyclerView, one per InitiationChannelBean.ContentBean.ListBean, and
 * opens a channel's room when a card is tapped. setData either replaces the list (type 1) or
 * appends to it, and sends the matching range notifications. onBindViewHolder fills each card with
 * its cover, name with a status drawable, ID, online count, grade, certification badge and rank
 * badge. The click handler blocks repeat taps for 500 ms and refuses to open a room while the
 * floating chat view is visible. Otherwise it closes any floating room view and starts the room
 * for the channel's crid.
 */
package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.InitiationChannelBean;
import cn.v6.garnetro.utils.TextUIUtils;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class InitiationChannelAdapter extends RecyclerView.Adapter<InitiationChannelAdapter.InitiationChannelHolder> {

    /**
     * Used for inflation and resources. On click it is cast to Activity, so the adapter must be
     * built with an Activity.
     */
    Context context;

    /**
     * Backing list; it starts empty and changes only through setData.
     */
    private List<InitiationChannelBean.ContentBean.ListBean> beans;
    public InitiationChannelAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public InitiationChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_initiation_channel, parent, false);
        return new InitiationChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InitiationChannelHolder holder, int position) {
        // Positions outside the list are ignored, so beans.get cannot go out of range.
        if (position < 0 || position >= beans.size()) {
            return;
        }
        if (holder == null) {
            return;
        }
        InitiationChannelBean.ContentBean.ListBean bean = beans.get(position);
        // The cover is set only when it is non-empty. Otherwise a recycled card keeps the image it
        // showed last.
        if (!TextUtils.isEmpty(bean.getCover())) {
            holder.iv_pic_bg.setImageURI(bean.getCover());
        }
        Drawable drawable = null;
        // An online value of "1" picks shape_in_channel_bg1; anything else, including null, picks
        // shape_in_channel_bg2. setCompoundDrawables draws nothing without bounds, hence the
        // setBounds call.
        if("1".equals(bean.getOnline())){
            drawable = context.getResources().getDrawable(R.drawable.shape_in_channel_bg1);
        }else{
            drawable = context.getResources().getDrawable(R.drawable.shape_in_channel_bg2);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        holder.tv_channel_name.setCompoundDrawables(drawable,null,null,null);

        holder.tv_channel_id.setText(TextUtils.isEmpty(bean.getCrid()) ? "" : "ID:" + bean.getCrid());
        holder.tv_channel_name.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // An empty member value is shown as an online count of 0.
        holder.tv_channel_online_num.setText(TextUtils.isEmpty(bean.getMember()) ? "在线：0" : "在线：" + bean.getMember());
        holder.tv_channel_grade.setText(TextUIUtils.getPowerText(bean.getPower()));
        TextUIUtils.setTextLeftDrawable(holder.tv_channel_grade, bean.getPower(), bean.getUserInfo().getSex());

        // A non-empty verify_master value is loaded as the badge image. When it is empty, the
        // whole badge layout is removed from view.
        if (!TextUtils.isEmpty(bean.getVerify_master())) {
            holder.layoutChannelAuth.setVisibility(View.VISIBLE);
            holder.sdvAuthMasterIcon.setImageURI(bean.getVerify_master());
        } else {
            holder.layoutChannelAuth.setVisibility(View.GONE);
        }

        // A channel level of "0" hides the rank badge. Any other value, including null, shows it
        // with that text, for example "5" displays 5.
        if(!"0".equals(bean.getChannel_level())){
            holder.layoutRankBg.setVisibility(View.VISIBLE);
            holder.tvRankNum.setText(bean.getChannel_level());
        }else{
            holder.layoutRankBg.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is disabled and then re-enabled by enableView 500 ms later, so a quick
                // double tap cannot start the room twice.
                v.setEnabled(false);
                v.postDelayed(() -> enableView(v), 500);
                if (FloatChatViewManager.isFloatViewVisible) {
                    ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
                    return;
                }
                if(FloatRoomViewManager.isFloatViewVisible){
                    // Passes true when the tapped channel's crid differs from
                    // FloatRoomViewManager.mCurUid, and false when it is the same room.
                    FloatRoomViewManager.closeFloatView(!bean.getCrid().equals(FloatRoomViewManager.mCurUid));
                }
                SimpleRoomBean roomBean = new SimpleRoomBean();
                // Template type "3" plus the channel's crid as uid describe the room to open.
                roomBean.setTplType("3");
                roomBean.setUid(bean.getCrid());
                IntentUtils.gotoRoomForOutsideRoom((Activity) context, roomBean);
            }
        });
    }

    private static void enableView(View view) { view.setEnabled(true); }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * 设置数据
     *
     * @param listBeans
     */
    public void setData(List<InitiationChannelBean.ContentBean.ListBean> listBeans, int mType) {
        // Type 1 refreshes the list: it removes the old items, then inserts the new ones from
        // index 0. For example, 5 old items and 3 new ones give notifyItemRangeRemoved(0, 5), then
        // notifyItemRangeInserted(0, 3).
        if (mType == 1) {//刷新
            int itemCount = beans.size();
            if (itemCount != 0) {
                beans.clear();
                notifyItemRangeRemoved(0, itemCount);
            }
            beans.addAll(listBeans);
            notifyItemRangeInserted(0, listBeans.size());
        } else {//加载更多
            // Any other type appends. With 5 items and 3 new ones, the insert is reported at
            // positions 5 to 7.
            int itemCount = beans.size();
            beans.addAll(listBeans);
            notifyItemRangeInserted(itemCount, listBeans.size());
        }
    }

    /**
     * Holds one card's views. ButterKnife.bind fills the annotated fields in the constructor,
     * which is why they are package-visible rather than private.
     */
    static class InitiationChannelHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic_bg)
        SimpleDraweeView iv_pic_bg;
        @BindView(R.id.tv_channel_grade)
        TextView tv_channel_grade;
        @BindView(R.id.tv_channel_name)
        TextView tv_channel_name;
        @BindView(R.id.tv_channel_id)
        TextView tv_channel_id;
        @BindView(R.id.tv_channel_online_num)
        TextView tv_channel_online_num;
        @BindView(R.id.layout_rank_bg)
        RelativeLayout layoutRankBg;
        @BindView(R.id.tv_rank_num)
        TextView tvRankNum;
        @BindView(R.id.sdv_name_auth_icon)
        SimpleDraweeView sdvAuthMasterIcon; // 频道长认证
        @BindView(R.id.layout_channel_auth)
        LinearLayout layoutChannelAuth; // 频道长认证


        public InitiationChannelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
