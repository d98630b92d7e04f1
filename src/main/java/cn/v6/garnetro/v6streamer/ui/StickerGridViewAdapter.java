/*
 * Binds StickerBean items to grid cells, showing each icon, a selection frame on the selected
 * position and a download badge on items not yet loaded. Besides normal binding, two updateView
 * overloads patch a row that is already on screen through the ViewHolder stored in its tag. One
 * overload handles progress and the loaded state, the other the selection frame. The dialog calls
 * them so that a change does not rebind the whole grid.
 */
package cn.v6.garnetro.v6streamer.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.v6.garnetro.v6library.base.SimpleBaseAdapter;
import cn.v6.garnetro.v6library.base.ViewHolder;
import cn.v6.garnetro.v6streamer.R;
import cn.v6.garnetro.v6streamer.bean.StickerBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class StickerGridViewAdapter extends SimpleBaseAdapter<StickerBean> {

    /*已选择的位置*/
    private int selectedItem = 0;

    public StickerGridViewAdapter(Context context, List<StickerBean> mList) {
        super(context, mList);
    }

    /*设置选择的item*/
    private void setSelectItem(int clickItem) {
        selectedItem = clickItem;
    }

    /**
     * 获取上一次选中位置
     */
    public int getSelectItem() {
        return selectedItem;
    }

    @Override
    protected int getItemViewLayoutRes() {
        return R.layout.item_sticker_gridview;
    }


    @Override
    protected View getItemView(int position, View convertView, ViewHolder holder) {
        StickerBean item = getItem(position);
        // A missing item or holder leaves the recycled view as it was.
        if (item == null || holder == null) {
            return convertView;
        }
        SimpleDraweeView ivStickerIcon = (SimpleDraweeView) holder.getView(R.id.iv_sticker_item_icon);
        ImageView ivStickerSelect = (ImageView) holder.getView(R.id.iv_sticker_select);
        ImageView downLoadImage = (ImageView) holder.getView(R.id.iv_sticker_download);
        String key = item.getUrl();
        if (!TextUtils.isEmpty(key)) {
            if (key.startsWith("asset:///")) {
                ivStickerIcon.setImageURI(Uri.parse(key));
            } else {
                ivStickerIcon.setImageURI(Uri.parse(key));
            }
        }
        // Clearing the background on other positions keeps a recycled view from carrying over a
        // stale frame.
        if (position == selectedItem) {
            ivStickerSelect.setBackgroundResource(R.drawable.sticker_select);
        } else {
            ivStickerSelect.setBackgroundResource(0);
        }
        // The badge depends only on the loaded flag; the progress spinner is set only through
        // updateView.
        if (item.isLoaded()) {
            downLoadImage.setVisibility(View.GONE);
        } else {
            downLoadImage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * 更新下载进度和下载标志
     */
    public void updateView(View view, int position, boolean showProgress, boolean isLoaded) {
        if (view == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            return;
        }
        ImageView ivStickerIcon = (ImageView) holder.getView(R.id.iv_sticker_item_icon);
        ProgressBar downLoadProgress = (ProgressBar) holder.getView(R.id.pb_sticker_loading);
        ImageView downLoadImage = (ImageView) holder.getView(R.id.iv_sticker_download);
        if (showProgress) {
            downLoadProgress.setVisibility(View.VISIBLE);
            // 0x33 alpha is about 20% black, dimming the icon while its download runs.
            ivStickerIcon.setBackgroundColor(Color.parseColor("#33000000"));
        } else {
            downLoadProgress.setVisibility(View.GONE);
            ivStickerIcon.setBackgroundColor(0);
        }
        if (isLoaded) {
            downLoadImage.setVisibility(View.GONE);
        } else {
            downLoadImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grid item 点击改变样式和位置
     */
    public void updateView(View v, boolean selected, int index) {
        if (v == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        if (holder == null) {
            return;
        }
        ImageView ivStickerSelect = (ImageView) holder.getView(R.id.iv_sticker_select);
        if (selected) {
            setSelectItem(index);
            ivStickerSelect.setBackgroundResource(R.drawable.sticker_select);
        } else {
            ivStickerSelect.setBackgroundResource(0);
        }
    }
}
