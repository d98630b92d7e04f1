/*
 * Overlays a "special thanks" list on top of the room and scrolls it on its own timer. The
 * ViewStub is inflated on the first start; each start then sizes the overlay for full-screen or
 * portrait mode, binds an adapter to the given list and runs an RxJava interval on the main thread
 * that scrolls the RecyclerView one step per tick. When the ticks run out or fail, stop hides the
 * view and the listener hears finishByInside. The close button does not stop the scroll; it only
 * reports finishByInside. CompositeDisposable holds the running timer, so a new start or a stop
 * cancels it.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.SpecialThanksAdapter;
import cn.v6.garnetro.bean.SpecialThanksBean;
import cn.v6.garnetro.utils.RoomPlayerUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>Title: SpecialThanksView</p>
 * <p>Description: 特别感谢view</p>
 */
public class SpecialThanksView {

    public static final String TAG = "SpecialThanksView";

    private View specialView;
    private ViewStub viewStub;
    private RelativeLayout contentLayout;
    private FrameLayout rootLayout;
    private Context context;
    private SpecialThanksAdapter adapter;
    private List<SpecialThanksBean> thanksList = new ArrayList<>();
    /**
     * Holds the Disposable of the current scroll timer; start clears it before subscribing again
     * and stop clears it, so at most one timer from this class scrolls the list at a time.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    RecyclerView recyclerView;
    SpecialThanksListener listener;

    public SpecialThanksView(Context context, ViewStub viewStub) {
        this.setContext(context);
        this.viewStub = viewStub;

    }

    private Context getContext() {
        return context;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * The ViewStub can only be inflated once, so later calls reuse specialView and the child views
     * found on the first call.
     */
    private void showView() {
        if (specialView == null) {
            specialView = viewStub.inflate();
            rootLayout = (FrameLayout) specialView.findViewById(R.id.fl_special_view_root);
            contentLayout = (RelativeLayout) specialView.findViewById(R.id.rl_special_view);
            recyclerView = (RecyclerView) rootLayout.findViewById(R.id.rc_special_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        specialView.setVisibility(View.VISIBLE);
    }

    private void hideView() {
        if (specialView != null) {
            specialView.setVisibility(View.GONE);
        }
    }

    /**
     * 开始展示动画
     *
     * @param thanksBeans 待展示数据
     * @param isFullScreenMode 是否全屏
     */
    @UiThread
    public void start(List<SpecialThanksBean> thanksBeans, boolean isFullScreenMode,@Nullable SpecialThanksListener listener) {
        showView();
        this.listener = listener;
        // 设为全屏或竖屏展显式样
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        // Clearing first cancels the previous run's timer, so calling start again while a list is
        // still scrolling restarts the scroll instead of running two timers.
        disposables.clear();
        if (isFullScreenMode) {
            rootLayout.setBackgroundResource(R.drawable.room_title_bg_shape);
            ImageView imageView = (ImageView) specialView.findViewById(R.id.iv_close);
            imageView.setVisibility(View.VISIBLE);
            // The click reads the listener field at click time, so a later start with another
            // listener takes effect without adding a new click handler.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SpecialThanksView.this.listener != null){
                        SpecialThanksView.this.listener.finishByInside();
                    }
                }
            });
            // Full screen: the root fills the screen height, and the content is pushed down by the
            // player top margin and given a fixed height.
            layoutParams.height = DensityUtil.getScreenHeight();
            final FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            contentLayoutParams.setMargins(0, RoomPlayerUtils.getPlayertMarginTop(0), 0, 0);
            contentLayoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.special_thanks_content_height);
        } else {
            specialView.findViewById(R.id.iv_close).setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) contentLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
            // Portrait: the root itself is moved to the player top margin minus room_top_height,
            // and the content margins are reset because an earlier full-screen start may have set
            // them.
            layoutParams.setMargins(0, RoomPlayerUtils.getPlayertMarginTop(0) - getContext().getResources().getDimensionPixelSize(R.dimen.room_top_height), 0, 0);
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.special_thanks_content_height);
        }
        // 渲染数据
        this.thanksList = thanksBeans;
        adapter = new SpecialThanksAdapter(getContext(), thanksList);
        recyclerView.setAdapter(adapter);
        // 延迟20ms后每45ms滚动一次，每次滚动20px，共1333次
        Observable.interval(20L, 45L, TimeUnit.MILLISECONDS)
                .take(1333L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Storing the Disposable lets stop or the next start cancel the timer. A full
                    // run lasts 20 + 1332 × 45 = 59,960 ms and scrolls 1333 × 20 = 26,660 px in
                    // all.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        //每次up滚动20px，
                        recyclerView.smoothScrollBy(0, 20);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // stop is called before the listener so that the view is already hidden
                        // and the timer cancelled when finishByInside runs; onComplete below does
                        // the same.
                        stop();
                        if (SpecialThanksView.this.listener != null){
                            SpecialThanksView.this.listener.finishByInside();
                        }
                    }

                    @Override
                    public void onComplete() {
                        stop();
                        if (SpecialThanksView.this.listener != null){
                            SpecialThanksView.this.listener.finishByInside();
                        }
                    }
                });
    }

    /** A new thanks message joins the list that is scrolling now. */
    @UiThread
    public void updateSpecialThanksMsg(SpecialThanksBean bean) {
        // Before the first start the adapter is null, so the bean only goes into the initial empty
        // list, and start later replaces that list with the caller's.
        thanksList.add(bean);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @UiThread
    public void stop() {
        LogUtils.d(TAG, "hideViewStub");
        hideView();
        disposables.clear();
    }

    public interface SpecialThanksListener{
        void finishByInside();
    }
}
