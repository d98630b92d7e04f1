/*
 * Shows voice-room entries in a RecyclerView, one item_main_play_new row per bean. onSetData
 * replaces the whole list and stores channelType, which decides how each row's subtitle is built;
 * onAddData puts new beans in front of the existing ones. All binding happens in the
 * three-argument onBindViewHolder. With no payloads it fills every view of the row; with payloads
 * it only refreshes the online-time text. A tap on a row calls toRadioRoom on the registered
 * listener.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RecommendVoiceListBean;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomePlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isCompact;
    /**
     * Holds the holder bound most recently; the bind method writes to every view through this
     * field instead of through its holder parameter.
     */
    private MyHolder lastHolder;

    ClickItemListener clickListener;
    /**
     * This is never changed from 0, so getItemViewType reports a single type and every row shares
     * one layout.
     */
    private int viewType = 0;

    public interface ClickItemListener {
        void toRadioRoom(String id, String ownerId, String desc);
    }

    private Activity activity;
    private List<RecommendVoiceListBean.ContentBean.ListBean> dataList = new ArrayList<>();
    /**
     * The default "0" builds the subtitle from game and count, the same result as any unrecognised
     * value.
     */
    private String listType = "0";

    public HomePlayListAdapter(Activity activity, boolean isCompact) {
        this.activity = activity;
        this.isCompact = isCompact;
    }

    /**
     * A null list leaves both the data and listType unchanged. Otherwise the old rows are reported
     * removed and the new ones inserted from index 0. For example, 5 old beans and 3 new ones give
     * a removal of positions 0–4 and then an insertion of positions 0–2.
     */
    public void onSetData(List<RecommendVoiceListBean.ContentBean.ListBean> listBean, String ctype, String channelType) {
        if (listBean != null) {
            this.listType = channelType;
            int oldRemovedCount = dataList.size();
            if (oldRemovedCount > 0) {
                dataList.clear();
                notifyItemRangeRemoved(0, oldRemovedCount);
            }
            dataList.addAll(listBean);
            notifyItemRangeInserted(0, dataList.size());
        }
    }

    /**
     * New beans are inserted in front of the existing ones; a null or empty list does nothing.
     */
    public void onAddData(List<RecommendVoiceListBean.ContentBean.ListBean> listBean, String ctype) {
        if (listBean != null) {
            if (listBean.size() > 0) {
                dataList.addAll(0, listBean);
                // This change notice refers to the row that was first before the update; the
                // insertion that follows shifts that row down by listBean.size().
                notifyItemChanged(0);
                notifyItemRangeInserted(0, listBean.size());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_main_play_new, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof MyHolder) {
            lastHolder = (MyHolder) holder;
            // For a position outside dataList the method returns early, so no views are touched
            // and no click listener is set.
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            final RecommendVoiceListBean.ContentBean.ListBean bean = dataList.get(position);
            // An empty payload list means a full bind. A non-empty one, such as from
            // notifyItemChanged with a payload, only refreshes the online time.
            if (payloads.isEmpty()) {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getAvatar())) {
                        lastHolder.userBg.setImageURI(Uri.parse(bean.getAvatar()));
                    }
                    lastHolder.title.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                    // 战队信息处理
                    lastHolder.fromTeam.setText("来自战队：" + bean.getChannel_name());
                    if ("1".equals(bean.getIs_team())) {
                        lastHolder.fromTeam.setVisibility(View.VISIBLE);
                    } else {
                        lastHolder.fromTeam.setVisibility(View.GONE);
                    }
                    //星级徽章处理
                    if (!TextUtils.isEmpty(bean.getTag().getIcon())) {
                        lastHolder.starBadge.setImageURI(Uri.parse(bean.getTag().getIcon()));
                        lastHolder.starBadge.setVisibility(View.VISIBLE);
                    } else {
                        lastHolder.starBadge.setVisibility(View.GONE);
                    }

                    // 按列表类型拼接描述文字
                    if ("0".equals(listType)) {
                        // In this chain, "1000" uses area instead of game, "2000" and "3000" add
                        // level between area and count, and "4000" uses level with no area. "0"
                        // and any unknown value use game. For example, listType "4000" with level
                        // "A" and count 12 gives "A | 12人在线".
                        lastHolder.gameName.setText(bean.getGame() + " | " + bean.getCount() + "人在线");
                    } else if ("1000".equals(listType)) {//语音广场
                        lastHolder.gameName.setText(bean.getArea() + " | " + bean.getCount() + "人在线");
                    } else if ("2000".equals(listType)) {//王者荣耀
                        lastHolder.gameName.setText(bean.getArea() + " | " + bean.getLevel() + " | " + bean.getCount() + "人在线");
                    } else if ("3000".equals(listType)) {//和平精英
                        lastHolder.gameName.setText(bean.getArea() + " | " + bean.getLevel() + " | " + bean.getCount() + "人在线");
                    } else if ("4000".equals(listType)) {//第五人格
                        lastHolder.gameName.setText(bean.getLevel() + " | " + bean.getCount() + "人在线");
                    } else {
                        lastHolder.gameName.setText(bean.getGame() + " | " + bean.getCount() + "人在线");
                    }

                    // The icon follows the bean's own game_id, not listType. An unknown ID clears
                    // the image, so a recycled row does not keep its old icon.
                    if ("1000".equals(bean.getGame_id())) {
                        lastHolder.gameType.setImageResource(R.drawable.icon_yuyinjiaoyou);
                    } else if ("2000".equals(bean.getGame_id())) {
                        lastHolder.gameType.setImageResource(R.drawable.icon_wangzherongyao);
                    } else if ("3000".equals(bean.getGame_id())) {
                        lastHolder.gameType.setImageResource(R.drawable.icon_hepingjingying);
                    } else if ("4000".equals(bean.getGame_id())) {
                        lastHolder.gameType.setImageResource(R.drawable.icon_diwurenge);
                    } else {
                        lastHolder.gameType.setImageDrawable(null);
                    }
                    // This gives the seconds elapsed since tm: the current epoch seconds minus tm
                    // converted by SafeNumberSwitchUtils. For example, now 1000 and tm 940 gives
                    // 60, which is formatted by getOfflineTimeFor30Second. Only exactly 0 shows
                    // 在线.
                    long timeMill = (System.currentTimeMillis() / 1000) - SafeNumberSwitchUtils.switchIntValue(bean.getTm());
                    lastHolder.onlineTime.setText((timeMill == 0) ? "在线" : TimeUtils.getOfflineTimeFor30Second(timeMill));
                }
            } else {
                // A payload bind repeats the same time calculation and leaves the other views as
                // they are.
                long timeMill = (System.currentTimeMillis() / 1000) - SafeNumberSwitchUtils.switchIntValue(bean.getTm());
                lastHolder.onlineTime.setText((timeMill == 0) ? "在线" : TimeUtils.getOfflineTimeFor30Second(timeMill));
            }
            // The listener is replaced on every bind, payload binds included, and captures the
            // bean at this position.
            lastHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    // The row is re-enabled after 500 ms, so repeated taps in between are ignored.
                    v.postDelayed(() -> enableView(v), 500);

                    // uid is passed as both id and ownerId, and rid as desc; if uid or rid is
                    // empty, the listener is not called.
                    if (clickListener != null && !TextUtils.isEmpty(bean.getUid()) && !TextUtils.isEmpty(bean.getRid())) {
                        clickListener.toRadioRoom(bean.getUid(), bean.getUid(), bean.getRid());
                    }
                }
            });
        }
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnClickListener(ClickItemListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds the row's views, looked up once with findViewById when the holder is created, so later
     * binds do not search the view tree.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView gameName;
        SimpleDraweeView userBg;
        SimpleDraweeView starBadge;
        TextView title;
        TextView fromTeam;
        TextView onlineTime;
        ImageView gameType;
        TextView onlineNum;
        View rootView;

        public MyHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            userBg = (SimpleDraweeView) rootView.findViewById(R.id.iv_home_user_bg);
            starBadge = (SimpleDraweeView) rootView.findViewById(R.id.iv_xingjidaiyan);
            onlineTime = (TextView) rootView.findViewById(R.id.tv_online_time);
            gameType = (ImageView) rootView.findViewById(R.id.iv_game_type);
            title = (TextView) rootView.findViewById(R.id.tv_home_play_title);
            gameName = (TextView) rootView.findViewById(R.id.tv_home_game_name);
            onlineNum = (TextView) rootView.findViewById(R.id.tv_home_online_num);
            fromTeam = (TextView) rootView.findViewById(R.id.tv_from_team);

        }
    }
}
