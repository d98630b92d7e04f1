/*
 * Binds list items of type 0 into grid cells that show a cover, avatar, title, nickname, play
 * count and duration, and sends a tap on the card to the item callback. When videoStartFrom is 1
 * each cell also shows a check overlay, and toggling it records position → video id in
 * checkedVideoBeans and reports that same map to the listener. updateRecycleChecked clears every
 * check: cells it can find on screen are deselected at once, and the rest go to
 * pendingCheckedBeans. An OnScrollCheckListener then deselects those as they scroll into view and
 * unregisters itself once the pending map is empty.
 */
package cn.v6.garnetro.adapter.delegate;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.HallItemCallback;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.smallvideo.util.SmallVideoUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.MultiItemTypeAdapter;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SmallVideoDelegate implements ItemViewDelegate<WrapSmallVideoBean> {


    /**
     * Returns the same SparseArray that convert and the click handlers mutate, not a copy.
     */
    public SparseArray<String> getCheckedVideoBeans() {
        return checkedVideoBeans;
    }

    /**
     * Replaces the selection map and reports it at once; convert reads this field, so rows bound
     * after the call show the new selection.
     */
    public void setCheckedVideoBeans(SparseArray<String> checkedVideoBeans) {
        this.checkedVideoBeans = checkedVideoBeans;
        if (videoCheckedListener != null) {
            videoCheckedListener.onVideoCheckedListener(checkedVideoBeans);
        }
    }

    /**
     * Only the value 1 shows the check overlay in convert; any other value hides it.
     */
    private int videoStartFrom;

    HallItemCallback<SmallVideoBean> itemCallback;
    private DecimalFormat decimalFormat;
    OnVideoCheckedListener videoCheckedListener;
    /**
     * Keys are adapter positions captured at bind time; values are video ids.
     */
    SparseArray<String> checkedVideoBeans;
    /**
     * Positions whose check could not be cleared on screen, kept until a scroll brings them into
     * view.
     */
    private SparseArray<String> pendingCheckedBeans;

    public int getVideoStartFrom() {
        return videoStartFrom;
    }

    public SmallVideoDelegate setVideoStartFrom(int videoStartFrom) {
        this.videoStartFrom = videoStartFrom;
        return this;
    }

    public SmallVideoDelegate(HallItemCallback<SmallVideoBean> itemCallback) {
        this.itemCallback = itemCallback;
        decimalFormat = new DecimalFormat("0.0");
        checkedVideoBeans = new SparseArray<>();
        pendingCheckedBeans = new SparseArray<>();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.small_video_recycler_item;
    }

    @Override
    public boolean isForViewType(WrapSmallVideoBean item, int position) {
        return item.getType() == 0;
    }

    @Override
    public void convert(final ViewHolder holder, WrapSmallVideoBean o, final int position) {
        final SmallVideoBean smallVideoBean = o.getSmallVideoBean();
        if (!TextUtils.isEmpty(smallVideoBean.getBigpicurl())) {
            ((SimpleDraweeView) holder.getView(R.id.iv_cover)).setImageURI(Uri.parse(smallVideoBean.getBigpicurl()));
        }
        if (!TextUtils.isEmpty(smallVideoBean.getPicuser())) {
            ((SimpleDraweeView) holder.getView(R.id.iv_avatar)).setImageURI(Uri.parse(smallVideoBean.getPicuser()));
        }
        if (!TextUtils.isEmpty(smallVideoBean.getTitle())) {
            holder.setText(R.id.tv_small_video_title, smallVideoBean.getTitle());
        }
        if (!TextUtils.isEmpty(smallVideoBean.getAlias())) {
            holder.setText(R.id.tv_nickname, smallVideoBean.getAlias());
        }
        // Counts are shown in units of ten thousand. For example "23456" gives 2.3456, shown as
        // "2.3万", while "9999" gives 0.9999, which is below 1, so the raw string is shown. If
        // parsing throws, vNum stays 0 and the raw string is shown too.
        if (CharacterUtils.isNumeric(smallVideoBean.getVnum())) {
            float vNum = 0;
            try {
                vNum = Integer.parseInt(smallVideoBean.getVnum()) / (float) (10000);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.setText(R.id.tv_play_amount, vNum < 1 ? smallVideoBean.getVnum() : decimalFormat.format(vNum) + "万");
        } else {
            holder.setText(R.id.tv_play_amount, "0");
        }
        // The cast truncates fractional seconds, so "12.7" gives 12, and formatTime receives 12000
        // ms. An empty or unparsable value gives 0.
        String sec = smallVideoBean.getSec();
        long videoDuration = 0;
        if (!TextUtils.isEmpty(sec)) {
            //秒数可能是小数
            try {
                videoDuration = (long) Double.parseDouble(sec);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        holder.setText(R.id.tv_duration, SmallVideoUtils.formatTime(videoDuration * 1000));
        holder.setOnClickListener(R.id.card_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onItemClick(smallVideoBean);
                }
            }
        });
        // The selected state is written on every bind because a recycled holder keeps the state of
        // the row it last showed.
        if (videoStartFrom == 1) {
            holder.getView(R.id.rl_click_wrap).setVisibility(View.VISIBLE);
            if (checkedVideoBeans.get(position) != null) {
                holder.getView(R.id.tv_check).setSelected(true);
            } else {
                holder.getView(R.id.tv_check).setSelected(false);
            }
            // The handler captures the bind-time position. It flips both the view and the map
            // entry, then reports the whole map.
            holder.getView(R.id.rl_click_wrap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkedVideoBeans.get(position) != null) {
                        holder.getView(R.id.tv_check).setSelected(false);
                        checkedVideoBeans.remove(position);
                    } else {
                        holder.getView(R.id.tv_check).setSelected(true);
                        checkedVideoBeans.put(position, smallVideoBean.getVid());
                    }
                    if (videoCheckedListener != null) {
                        videoCheckedListener.onVideoCheckedListener(checkedVideoBeans);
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

    public SmallVideoDelegate.OnVideoCheckedListener getOnVideoCheckedListener() {
        return videoCheckedListener;
    }

    public SmallVideoDelegate setOnVideoCheckedListener(SmallVideoDelegate.OnVideoCheckedListener videoCheckedListener) {
        this.videoCheckedListener = videoCheckedListener;
        return this;
    }

    /**
     * Positions inside the visible range are found by offset from the first visible child. For
     * example, with first = 4, position 6 maps to getChildAt(2). A position outside the range, or
     * one whose child has no check view, is moved to the pending map. The method always clears the
     * selection, notifies the listener, and returns false.
     */
    public boolean updateRecycleChecked(RecyclerView recycleView, MultiItemTypeAdapter adapter) {
        GridLayoutManager layoutManager = (GridLayoutManager) recycleView.getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        List<Integer> remove = new ArrayList<>();
        for (int i = 0; i < checkedVideoBeans.size(); i++) {
            int index = checkedVideoBeans.keyAt(i);
            if (index >= firstItem && index <= lastItem) {
                View viewByPosition = layoutManager.getChildAt(index - firstItem).findViewById(R.id.tv_check);
                if (viewByPosition != null) {
                    viewByPosition.setSelected(false);
                } else {
                    remove.add(index);
                }
            } else {
                remove.add(index);
            }
        }
        // Pending entries are copied before the clear below, so the ids survive in
        // pendingCheckedBeans.
        if (checkedVideoBeans != null && remove.size() > 0) {
            LogUtils.d("onScrollStateChanged", "addOnScrollListener");
            for (int index : remove) {
                pendingCheckedBeans.put(index, checkedVideoBeans.get(index));
            }
            // Each call that leaves checked items pending adds a new listener. Each listener removes
            // itself once pendingCheckedBeans is empty.
            recycleView.addOnScrollListener(new OnScrollCheckListener());
        }
        // The clear runs after the pending copy; clearing first would leave nothing to copy.
        checkedVideoBeans.clear();
        if (videoCheckedListener != null) {
            videoCheckedListener.onVideoCheckedListener(checkedVideoBeans);
        }
        return false;
    }
    /**
     * 滑动时取消尚未刷新的item的选中状态，全部处理完后移除监听
     */
    private class OnScrollCheckListener extends RecyclerView.OnScrollListener {
        /**
         * Runs on every scroll state change. It deselects each pending position now on screen,
         * using the same first-visible offset as updateRecycleChecked, and drops it from the
         * pending map.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (pendingCheckedBeans.size() > 0) {
                LogUtils.d("onScrollStateChanged", "含有未取消checked刷新的数据");
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                List<Integer> remove = new ArrayList<>();
                for (int i = 0; i < pendingCheckedBeans.size(); i++) {
                    int index = pendingCheckedBeans.keyAt(i);
                    if (index >= firstItem && index <= lastItem) {
                        LogUtils.d("onScrollStateChanged", "reset----" + index);
                        View viewByPosition = layoutManager.getChildAt(index - firstItem).findViewById(R.id.tv_check);
                        if (viewByPosition != null) {
                            viewByPosition.setSelected(false);
                            remove.add(index);
                        }
                    }
                }
                // Entries are removed after the keyAt loop, because removing inside it would shift
                // the indices and skip entries.
                for (int index : remove) {
                    pendingCheckedBeans.remove(index);
                }
                // This listener unregisters itself only when its own pass empties the pending map.
                if (pendingCheckedBeans.size() == 0) {
                    LogUtils.d("onScrollStateChanged", "removeOnScrollListener");
                    recyclerView.removeOnScrollListener(this);
                }
            }
        }
    }

    /**
     * 获取当前选中的数据位置和ID
     */
    public interface OnVideoCheckedListener {
        /**
         * Receives the delegate's live selection map, keyed by position with video ids as values.
         */
        void onVideoCheckedListener(SparseArray<String> value);
    }
}
