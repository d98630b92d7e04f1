/*
 * Shows a grid of stickers listed in a local JSON file, as a bottom strip in portrait or a
 * right-hand panel in landscape, and reports the chosen sticker to an ISticker listener. onCreate
 * sizes the window first, so the orientation flag is set before the grid is configured, then
 * builds the list and adapter. A click on a sticker whose zip is already on disk selects it at
 * once. Otherwise the click starts a download, and on success the sticker is applied only if it is
 * still the latest choice. The StickerBean list is shared with the adapter, and visible rows are
 * patched in place for progress and selection.
 */
package cn.v6.garnetro.v6streamer.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.download.DownConfigInfo;
import cn.v6.garnetro.v6library.download.Downloader;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.MD5Utils;
import cn.v6.garnetro.v6streamer.R;
import cn.v6.garnetro.v6streamer.StreamerConfiguration;
import cn.v6.garnetro.v6streamer.bean.StickerBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerDialog extends Dialog {

    /** 选中的position */
    int selectPosition = 0;
    /**
     * Bound to the looper of the thread that constructs the dialog; download callbacks post their
     * view updates through it.
     */
    Handler handler = new Handler();
    private GridView gridView;
    StickerGridViewAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so state written here is what the adapter
     * shows when it rebinds rows.
     */
    private List<StickerBean> stickers;
    ISticker listener;
    /**
     * Set once in adjustWindow and read afterwards by initGridView.
     */
    private boolean isLandscape = false;

    public StickerDialog(Context context, ISticker listener) {
        super(context, R.style.Transparent_Sticker);
        this.listener = listener;
    }

    /**
     * The old index comes from the adapter's record of the framed item, so the frame moves from
     * the last drawn selection to the new position.
     */
    private void selectItem(int position) {
        selectPosition = position;
        if (null != adapter) {
            updateSelectViews(adapter.getSelectItem(), selectPosition);
        }
    }

    /**
     * Resets to the close entry and notifies the listener with empty strings, while clicking the
     * close entry itself passes nulls.
     */
    public void clearSelectState() {
        selectItem(0);
        if (null != listener) {
            listener.onItemSelect("", "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sticker);
        adjustWindow();
        initGridView();
        setupAdapter();
    }

    private void adjustWindow() {
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);

        // A display wider than it is tall counts as landscape; for example, 1920x1080 gives
        // landscape, and a square display does not.
        if (wm.getDefaultDisplay().getWidth() > wm.getDefaultDisplay().getHeight()) {
            isLandscape = true;
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Landscape gives a full-height fullscreen panel 252dp wide on the right; portrait gives a
        // full-width strip 240dp tall at the bottom.
        if (isLandscape) {
            lp.gravity =	Gravity.RIGHT;
            lp.height = LayoutParams.MATCH_PARENT;
            lp.width = DensityUtil.dip2px(252);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            lp.gravity =	Gravity.BOTTOM;
            lp.height = DensityUtil.dip2px(240);
            lp.width = LayoutParams.MATCH_PARENT;
        }

    }

    private void initGridView() {
        gridView = (GridView) findViewById(R.id.gv_sticker);
        if (isLandscape) {
            // The 220dp grid plus 16dp margins on each side adds up to the 252dp landscape panel
            // width; portrait keeps the layout file's grid settings.
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(DensityUtil.dip2px(20));
            gridView.setVerticalSpacing(DensityUtil.dip2px(10));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(220), LayoutParams.MATCH_PARENT);
            lp.leftMargin = DensityUtil.dip2px(16);
            lp.rightMargin = DensityUtil.dip2px(16);
            lp.topMargin = DensityUtil.dip2px(10);
            lp.bottomMargin = DensityUtil.dip2px(10);
            gridView.setLayoutParams(lp);
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        }
    }

    private void setupAdapter() {
        // If the sticker file is unreadable or empty, this list is empty and the grid shows
        // nothing.
        stickers = loadStickers();
        adapter = new StickerGridViewAdapter(getContext(), stickers);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                selectPosition = position;
                // Position 0 is the close entry that loadStickers puts first.
                if (position == 0) {
                    selectItem(selectPosition);
                    // 点击close时，特效资源路径为null
                    if (null != listener) {
                        listener.onItemSelect(null, null);
                    }
                    return;
                }
                final StickerBean bean = adapter.getItem(position);
                if (isStickerDownloaded(bean.getKey())) {
                    // A click on an item whose file exists but still shows progress is ignored.
                    if (bean.isShowProgress()) {
                        return;
                    }
                    selectItem(selectPosition);
                    if (null != listener) {
                        // Joining the directory and the zip name gives the same file that
                        // isStickerDownloaded checked.
                        String zipName = getZipName(bean.getKey());
                        String stickerDir = getStickerDir();
                        listener.onItemSelect(zipName, stickerDir);
                    }
                } else {
                    // Show the spinner and keep the download badge until the file arrives.
                    updateItemState(position, true, false);
                    // 没下载，那么此次操作为下载贴纸
                    DownConfigInfo downConfigInfo = new DownConfigInfo();
                    downConfigInfo.targetName = getZipName(bean.getKey());
                    downConfigInfo.targetPath = getStickerDir();
                    // The bean key is the zip URL; its MD5 names the saved file, so one URL always
                    // maps to one file name.
                    downConfigInfo.downUrl = bean.getKey();
                    Downloader downloader = new Downloader(downConfigInfo, new Downloader.DownloadListener() {
                        @Override
                        public void onLoadingComplete(final DownConfigInfo downLoadInfo) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateItemState(position, false, true);
                                    // Apply the sticker only if the latest click still points at
                                    // this URL; for example, after clicking item 3 to download it
                                    // and then item 5, item 3's completion only clears its spinner
                                    // and badge.
                                    StickerBean stickerBean = adapter.getItem(selectPosition);
                                    String url = stickerBean.getKey();
                                    if (null != url && url.equals(downLoadInfo.downUrl)) {
                                        String zipName = getZipName(url);
                                        String stickerDir = getStickerDir();
                                        selectItem(selectPosition);
                                        if (null != listener) {
                                            listener.onItemSelect(zipName, stickerDir);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onLoadingFailed(final DownConfigInfo downLoadInfo, String errorMessage, Exception e) {
                            // 下载失败删除原文件
                            File file = new File(getStickerDir() + getZipName(downLoadInfo.downUrl));
                            if (file.exists()) {
                                file.delete();
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Spinner off and download badge back on, so a later click
                                    // retries the download.
                                    updateItemState(position, false, false);
                                }
                            });
                        }
                    });
                    downloader.startDownload();
                }
            }
        });
    }

    /**
     * 更新某个Item的下载状态和显示
     */
    final void updateItemState(int itemIndex, boolean showProgress, boolean isLoaded) {
        // trace download state change
        stickers.get(itemIndex).setLoaded(isLoaded);
        stickers.get(itemIndex).setShowProgress(showProgress);
        // 获取当前显示items中第一个item，并不是一定是position为0，它会随着手指滑动改变
        // 下载完成后，请在相应的item部位显示下载成功 或者 把下载按钮去除
        int visiblePosition = gridView.getFirstVisiblePosition();
        // The grid's children cover only the visible rows; with itemIndex 7 and first visible 3,
        // the child is 3. A negative result means the item has scrolled above the view. An index
        // past the last child makes getChildAt return null, and the adapter then returns early.
        int inViewIndex = itemIndex - visiblePosition;
        if (inViewIndex >= 0) {
            // 如果结果大于等于0 则说明在显示区域内。
            LogUtils.i("StickerDialog", "itemIndex:" + itemIndex + " visiblePosition:" + visiblePosition);
            View itemViews = gridView.getChildAt(inViewIndex);
            adapter.updateView(itemViews, itemIndex, showProgress, isLoaded);
        }
    }

    /**
     * 当前显示页面Grid中的Item调用了此方法。
     * 点击某个Item，相应具体变化
     */
    private void updateSelectViews(int oldIndex, int newIndex) {
        // 获取当前显示items中第一个item，并不是一定是position为0，它会随着手指滑动改变
        // 请在相应的item部位显示选择标志
        int visiblePosition = gridView.getFirstVisiblePosition();

        // The same visible-row mapping as in updateItemState is applied to both the old and new
        // indices; rows that are off screen are skipped.
        int oldinViewIndex = oldIndex - visiblePosition;
        int newinViewIndex = newIndex - visiblePosition;
        // 有效则更新
        if (oldinViewIndex >= 0) {
            View itemViews = gridView.getChildAt(oldinViewIndex);
            adapter.updateView(itemViews, false, oldIndex);
        }
        if (newinViewIndex >= 0) {
            View itemViews = gridView.getChildAt(newinViewIndex);
            adapter.updateView(itemViews, true, newIndex);
        }

    }

    /**
     * Expects an object whose "props" array holds items with a "down" zip URL and a
     * "pic.img3x.img" preview image.
     */
    private List<StickerBean> loadStickers() {
        String content = null;
        List<StickerBean> arrayList = new ArrayList<>();
        try {
            // A read failure leaves content null, which yields an empty list with no close entry.
            content = FileUtil.readFile(StreamerConfiguration.getStickPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONArray array = jsonObject.getJSONArray("props");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = (JSONObject) array.get(i);
                    JSONObject pic3x = json.getJSONObject("pic");
                    String zipUrl = json.getString("down");
                    String stickerPicUrl = pic3x.getJSONObject("img3x").optString("img");
                    StickerBean sticker = new StickerBean(zipUrl, stickerPicUrl, false);
                    // The downloaded flag comes from whether the hashed zip file is already on
                    // disk.
                    sticker.setLoaded(isStickerDownloaded(zipUrl));
                    arrayList.add(sticker);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The close entry is added even when parsing fails part way, after any items parsed
            // before the error.
            StickerBean close = new StickerBean();
            close.setLoaded(true);
            close.setUrl("asset:///close.png");
            arrayList.add(0, close);
        }
        return arrayList;
    }

    private boolean isStickerDownloaded(String url) {
        String fileName = getStickerDir() + getZipName(url);
        File file = new File(fileName);
        LogUtils.i("StickerDialog", url + " :" + file.exists());
        return file.exists();
    }

    /**
     * The trailing slash lets callers append a zip name directly.
     */
    final String getStickerDir() {
        return ContextHolder.getContext().getFilesDir().toString() + File.separator + "sticker/";
    }

    final String getZipName(String url) {
        return MD5Utils.getMD5Str(url) + ".zip";
    }

}
