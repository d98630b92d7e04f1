/*
 * A pager adapter that loops endlessly over room events, showing each one either as a clickable
 * logo image or, when the event has an H5 URL, as an ActiveWebView. Web views are kept in
 * webViews, keyed by raw pager position. Socket messages are forwarded on the UI thread to the web
 * view at currentPosition. If no web view is stored under that position, the message is cached by
 * socket id in pendingMessages and delivered when a page finishes loading. currentPosition is
 * refreshed from the pager every time an item is instantiated.
 */
package cn.v6.garnetro.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RoomEventFloatBean;
import cn.v6.garnetro.ui.phone.BaseRoomActivity;
import cn.v6.garnetro.ui.view.ActiveWebView;
import cn.v6.garnetro.ui.view.ActiveWebviewJavascript;
import cn.v6.garnetro.ui.view.BannerJsCallBack;
import cn.v6.garnetro.v6library.base.DefaultWebviewJavascript;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.widget.BaseBannerAdapter;
import cn.v6.garnetro.widgets.phone.SixRoomWebView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BannerRoomEventAdapter<T> extends BaseBannerAdapter {
    private final static String TAG = BannerRoomEventAdapter.class.getSimpleName();
    /**
     * Holds one message per socket id, so a newer message for the same id replaces the older one.
     */
    private SparseArray<String> pendingMessages = new SparseArray<String>();
    /**
     * A raw pager index, not an index into eventList, so it can be matched against the keys of
     * webViews.
     */
    int currentPosition = 0;
    SparseArray<ActiveWebView> webViews = new SparseArray<ActiveWebView>();
    private Context context;
    private BaseRoomActivity roomActivity;
    private List<RoomEventFloatBean> eventList;
    BannerJsCallBack callBack;

    /**
     * roomActivity is set only when the context is a BaseRoomActivity. Without it, web items get
     * no JavaScript interface and no load listener.
     */
    public BannerRoomEventAdapter(Context context, List<RoomEventFloatBean> eventList,BannerJsCallBack callBack,boolean flag) {
        this.context = context;
        this.eventList = eventList;
        if (context instanceof BaseRoomActivity) {
            this.roomActivity = (BaseRoomActivity) context;
        }
       this.callBack=callBack;
    }

    /**
     * Runs on the UI thread. Empty data is dropped. The message goes straight to the web view
     * stored under currentPosition, and is cached otherwise.
     */
    public void filterSocketSendToWebview(final int sokcketId, final String data) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<String>() {
            @Override
            public void doOnUIThread() {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                for (int i = 0; i < webViews.size(); i++) {
                    int key = webViews.keyAt(i);
                    if (key == currentPosition) {
                        webViews.get(currentPosition).filterSocketSendToWebview(sokcketId, data);
                        return;
                    }
                }
                // A cached message waits until sendPendingMessages runs after a page load.
                cachePendingMessage(sokcketId, data);

            }
        });
    }

    final void cachePendingMessage(int socketId, String message) {
        pendingMessages.put(socketId, message);
    }

    @Override
    public int getCount() {
        // Reporting Integer.MAX_VALUE for a non-empty list makes the pager appear endless.
        // instantiateItem maps each position back into the list with a modulo.
        return eventList.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        // Removing the entry stops messages from being routed to a page that has left the pager.
        if (webViews.indexOfKey(position) >= 0) {
            webViews.delete(position);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(View container, int position) {
        // For example, position 7 with 3 events gives truePosition 1.
        final int truePosition = position % eventList.size();
        LogUtils.d(TAG, "position===" + position);
        LogUtils.d(TAG, "truePosition===" + truePosition);
        final ViewPager viewPager = (ViewPager) container;
        // This takes the pager's current page, not the position being built, because neighbouring
        // pages are also instantiated here.
        currentPosition = viewPager.getCurrentItem();
        final RoomEventFloatBean bean =  eventList.get(truePosition);
        String h5url = bean.getH5url();
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dip2px(74f), DensityUtil.dip2px(74f)));
        if (TextUtils.isEmpty(h5url)) {
            // 填充网络图像
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(64f), DensityUtil.dip2px(64f));
            params.bottomMargin = DensityUtil.getResourcesDimension(R.dimen.phone_sc_10dp);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_END)
                    .setFailureImage(R.drawable.phone_banner_def_common_bg)
                    .setRetryImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setRetryImage(R.drawable.phone_banner_def_common_bg)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setPlaceholderImage(R.drawable.phone_banner_def_common_bg).build();
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            imageView.setLayoutParams(params);
            imageView.setHierarchy(hierarchy);
            String elogo = bean.getElogo();
            if (!TextUtils.isEmpty(elogo)) {
                imageView.setImageURI(Uri.parse(elogo.replace(".png", "@2x.png")));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are ignored, and so is any tap when no callback is set.
                    if (FastDoubleClickUtil.isFastDoubleClick()) return;
                    if(callBack==null)return;
                    callBack.appOpenEventOverlay(bean.getEid());
                }
            });
            layout.addView(imageView);
            viewPager.addView(layout);
            return layout;
        }
        LogUtils.d(TAG, "weburl==" + h5url);

        // 当h5url不为空的时候，填充H5
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        ActiveWebView webView = new ActiveWebView(context.getApplicationContext());
        webView.setLayoutParams(params);
        // Stored under the raw position, matching how destroyItem and currentPosition look it up.
        webViews.put(position, webView);

        webView.setUrl(h5url);
        layout.addView(webView);
        viewPager.addView(layout);
        // A web view returned here has a URL but no JavaScript interface or load listener, so
        // pending messages are never flushed through its load event.
        if (roomActivity == null) {
            return layout;
        }
        webView.setActivity(roomActivity);
        ActiveWebviewJavascript activeWebviewJavascript = new ActiveWebviewJavascript(roomActivity, new DefaultWebviewJavascript.OnWebviewUrlListener() {
            @Override
            public String getWebviewUrl() {
                return bean.getH5url();
            }
        }, callBack);
        // The JavaScript side gets the index into eventList, unlike the raw position used as the
        // webViews key.
        activeWebviewJavascript.setPosition(truePosition);
        activeWebviewJavascript.setEid(bean.getEid());
        webView.setJavascriptInterface(activeWebviewJavascript);

        webView.setOnSixRoomWebViewListener(new SixRoomWebView.OnSixRoomWebViewListener() {

            @Override
            public void onLoadingFinshUrl(WebView webView, String url) {
                // On any page finishing, messages are flushed to the view at currentPosition,
                // which need not be the view that just loaded.
                sendPendingMessages(webViews.get(currentPosition));
            }
        });
        return layout;
    }

    /**
     * Does nothing unless the view has registered socket ids. Successful ids are collected first
     * and removed after the loop, so deleting entries does not shift the indices being iterated.
     * Messages that fail to send stay cached.
     */
    final void sendPendingMessages(ActiveWebView webview) {
        if (webview == null || webview.getRegisterSocketIds() == null || webview.getRegisterSocketIds().isEmpty()) {
            return;
        }
        List<Integer> sendedIds = new ArrayList<Integer>();
        for (int i = 0; i < pendingMessages.size(); i++) {
            int socketId = pendingMessages.keyAt(i);
            String data = pendingMessages.valueAt(i);
            boolean result = webview.delaySendSocketMessageToH5(socketId, data);
            if (result) {
                sendedIds.add(socketId);
            }
        }

        for (int sendedId : sendedIds) {
            if (pendingMessages.size() > 0) {
                pendingMessages.remove(sendedId);
            }
        }
    }

    /**
     * Clears the web view cache and the position map. pendingMessages is left as it is.
     */
    public void onDestory() {
        ActiveWebView.clearWebViewCache();
        if (webViews.size() > 0) {
            webViews.clear();
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page layout itself, so an identity check is enough.
        return view == object;
    }
}
