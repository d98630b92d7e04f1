/*
 * Binds short-video cards (type 0) with cover, title, play count and duration, and a tap on the
 * card goes to itemCallback.onItemClick. In edit mode a check overlay toggles selection. The
 * selection is kept in selectedVideos, keyed by adapter position, and each key holds that video's
 * vid. The host reads the selection through getSelectVideoIds and empties it with onDeletedSucess.
 * convert and convertRerfresh apply the same edit-mode logic, so a payload refresh can switch the
 * overlay without redrawing the content. Because keys are positions, the selection no longer
 * matches the items once they move.
 */
package cn.v6.garnetro.adapter.delegate;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.HallItemCallback;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.smallvideo.util.SmallVideoUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemRerfreshViewDelegate;
import com.evlavo.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页 => 个人主播信息 => 小视频列表
 */
public class RSmallVideoDelegate implements ItemRerfreshViewDelegate<WrapSmallVideoBean> {

    /**
     * Read at bind time; changing it shows only on rows bound or refreshed afterwards.
     */
    private boolean editStatus = false;
    /**
     * One decimal place, used for play counts of ten thousand or more.
     */
    private DecimalFormat formatter;
    HallItemCallback<SmallVideoBean> itemCallback;
    /**
     * Key is the adapter position and value is the video's vid; a key is present only while that
     * position is checked.
     */
    SparseArray<String> selectedVideos;

    public RSmallVideoDelegate(HallItemCallback<SmallVideoBean> itemCallback) {
        this.itemCallback = itemCallback;
        this.formatter = new DecimalFormat("0.0");
        this.selectedVideos = new SparseArray<>();
    }

    /**
     * Returns this so the setup can be chained.
     */
    public RSmallVideoDelegate setVideoEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
        return this;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.r_small_video_recycler_item;
    }

    @Override
    public boolean isForViewType(WrapSmallVideoBean item, int position) {
        return item.getType() == 0;
    }

    @Override
    public void convert(final ViewHolder holder, WrapSmallVideoBean wrapSmallVideoBean, final int position) {
        final SmallVideoBean smallVideoBean = wrapSmallVideoBean.getSmallVideoBean();
        String picUrl = smallVideoBean.getPicurl();
        // 封面
        if (!TextUtils.isEmpty(picUrl)) {
            ((SimpleDraweeView) holder.getView(R.id.iv_cover)).setImageURI(Uri.parse(picUrl));
        }
        // 标题
        String videoTitle = smallVideoBean.getTitle();
        // An empty title leaves the text view untouched, so a recycled card keeps its previous
        // title. The cover is handled the same way.
        if (!TextUtils.isEmpty(videoTitle)) {
            holder.setText(R.id.tv_small_video_title, videoTitle);
        }
        // 播放数量
        String vnum = smallVideoBean.getVnum();
        // Counts below 10000 show as given, and larger ones are divided by 10000 and shown with 万.
        // For example, "8000" gives 0.8 and shows "8000", while "25600" gives 2.56 and shows
        // "2.6万". A numeric string too large for an int fails parseInt, leaves count2 at 0 and is
        // shown raw. A non-numeric count shows "0".
        if (CharacterUtils.isNumeric(vnum)) {
            float count2 = 0.0f;
            try {
                count2 = (Integer.parseInt(vnum)) / 10000.0f;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.setText(R.id.tv_play_amount, (count2 < 1) ? vnum : formatter.format(count2) + "万");
        } else {
            holder.setText(R.id.tv_play_amount, "0");
        }
        // 时长
        String duration_Str = smallVideoBean.getSec();
        long duration = 0;
        if (!TextUtils.isEmpty(duration_Str)) {
            try {
                // Fractional seconds are truncated. For example, "12.7" becomes 12 and then 12000
                // ms for formatTime. An empty or unparseable value gives 0.
                duration = (long) Double.parseDouble(duration_Str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        holder.setText(R.id.tv_duration, SmallVideoUtils.formatTime(duration * 1000));
        holder.setOnClickListener(R.id.card_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onItemClick(smallVideoBean);
                }
            }
        });

        if (editStatus) {
            holder.getView(R.id.rl_click_wrap).setVisibility(View.VISIBLE);
            // The check state is rebuilt from selectedVideos on every bind, because a recycled
            // view may still carry another row's state.
            if (selectedVideos.get(position) != null) {
                holder.getView(R.id.tv_check).setSelected(true);
            } else {
                holder.getView(R.id.tv_check).setSelected(false);
            }
            // The handler captures this bind's position, toggles both the view and the map, and
            // then notifies the listener.
            holder.getView(R.id.rl_click_wrap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //是否被选中
                    if (selectedVideos.get(position) != null) {
                        holder.getView(R.id.tv_check).setSelected(false);
                        selectedVideos.remove(position);
                    } else {
                        holder.getView(R.id.tv_check).setSelected(true);
                        selectedVideos.put(position, smallVideoBean.getVid());
                    }

                    if(videoCheckedListener != null) {
                        videoCheckedListener.onVideoCheckedListener(position);
                    }
                }
            });
        } else {
            holder.getView(R.id.rl_click_wrap).setVisibility(View.GONE);
        }
    }


    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }


    /**
     * Clears only the map; check views on screen keep their look until they are rebound.
     */
    public void onDeletedSucess() {
        selectedVideos.clear();
    }

    public RSmallVideoDelegate setOnVideoCheckedListener(OnVideoCheckedListener videoCheckedListener) {
        this.videoCheckedListener = videoCheckedListener;
        return this;
    }

    /** Called with the position whose check changed; the selection is in getSelectVideoIds. */
    public interface OnVideoCheckedListener {
        void onVideoCheckedListener(int position);
    }

    /**
     * Only stored and returned here.
     */
    private int videoStartFrom;

    /**
     * Where the videos are opened from (a SmallVideoType value of the host page); kept for the
     * host, returns this so it can be chained.
     */
    public RSmallVideoDelegate setVideoStartFrom(int videoStartFrom) {
        this.videoStartFrom = videoStartFrom;
        return this;
    }

    public int getVideoStartFrom() {
        return videoStartFrom;
    }

    OnVideoCheckedListener videoCheckedListener;


    @Override
    public void convertRerfresh(ViewHolder holder, WrapSmallVideoBean wrapSmallVideoBean, final int position, @NonNull List<Object> payloads) {
        final SmallVideoBean smallVideoBean = wrapSmallVideoBean.getSmallVideoBean();
        // Same edit-mode steps as the end of convert; cover, title and counts are left untouched.
        if (editStatus) {
            holder.getView(R.id.rl_click_wrap).setVisibility(View.VISIBLE);
            if (selectedVideos.get(position) != null) {
                holder.getView(R.id.tv_check).setSelected(true);
            } else {
                holder.getView(R.id.tv_check).setSelected(false);
            }
            holder.getView(R.id.rl_click_wrap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //是否被选中
                    if (selectedVideos.get(position) != null) {
                        holder.getView(R.id.tv_check).setSelected(false);
                        selectedVideos.remove(position);
                    } else {
                        holder.getView(R.id.tv_check).setSelected(true);
                        selectedVideos.put(position, smallVideoBean.getVid());
                    }
                    if (videoCheckedListener != null) {
                        videoCheckedListener.onVideoCheckedListener(position);
                    }
                }
            });
        } else {
            holder.getView(R.id.rl_click_wrap).setVisibility(View.GONE);
        }

    }

    /**
     * Returns "" when nothing is checked, not "[]". Values are joined raw with commas in ascending
     * position order, so position 2 holding a1 and position 5 holding b7 give "[a1,b7]".
     */
    public String getSelectVideoIds() {
        StringBuilder sb = new StringBuilder();
        if (selectedVideos.size() > 0) {
            sb.append("[");
            final int N = selectedVideos.size();
            for (int i = 0; i < N; i++) {
                sb.append(selectedVideos.valueAt(i));
                sb.append(",");
            }
            // Removes the comma added after the last value.
            sb.deleteCharAt(sb.length() - 1);
            sb.append("]");
        }
        return sb.toString();
    }
}
