/*
 * Plays short videos full screen or in a floating window, one per page of a vertical pager. It
 * plays either a single vid, where the controller fetches the neighbouring videos, or a list
 * passed in the intent, where the list index is the pager item minus 10000. One shared player
 * container is moved into whichever page comes to rest, and attachPage then tells the controller
 * which video to load. applySize resizes and positions the window for full, middle or small mode.
 * The static fromPage is shared with isInRoom and is reset on destroy.
 */
package cn.v6.smallvideo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.event.ActivityEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.VideoPlayingEvent;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.smallvideo.R;
import cn.v6.smallvideo.WatchSmallVideoController;
import cn.v6.smallvideo.adapter.SmallVideoPageAdapter;
import cn.v6.smallvideo.adapter.SmallVideoThumbnailAdapter;
import cn.v6.smallvideo.bean.VideoId;
import cn.v6.smallvideo.interfaces.IChangePageCallback;
import cn.v6.smallvideo.util.SmallVideoUtils;
import cn.v6.smallvideo.widget.AliyunPlayer;
import cn.v6.smallvideo.widget.CustomizeFrameLayout;
import cn.v6.smallvideo.widget.VerticalViewPager;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class SmallVideoPlayActivity extends BaseFragmentActivity implements IChangePageCallback {

    /**
     * Size modes are carried in the SIZE extra and passed on to player.setDisplaySize and
     * controller.setDialogSize. Any other value leaves the window layout unchanged.
     */
    private static final int SIZE_FULL = 100;
    private static final int SIZE_NOT_FULL = 101;
    private static final int SIZE_SMALL = 102;

    /**
     * Intent extra keys, written by startSelf and read back by parseIntent.
     */
    public static final String VID = "vid";
    public static final String FROM = "from";
    public static final String IMG_URL = "imageUrl";
    public static final String OPEN_COMMENT = "openComment";
    public static final String SIZE = "size";
    public static final String SMALL_VIDEO_LIST = "small_video_list";
    /**
     * 统计用的访问来源页面 from_page
     */
    private static int fromPage;
    VerticalViewPager viewPager;
    /**
     * Raw Y of the last touch down, set by the pager's touch listener or by the controller through
     * onTouchDownY. Later moves compare against it to tell swipe direction.
     */
    float touchY;
    /**
     * Position last reported by onPageScrolled. The page transformer attaches the player only to
     * the page whose id equals this value.
     */
    int scrollPosition;
    View playerContainer;
    AliyunPlayer player;
    WatchSmallVideoController controller;
    List<SmallVideoBean> videoList;
    /**
     * firstPage and lastPage block swipes past either end. They are set from the list index, or
     * from updatePreviousPage and updateNextPage when there is no list.
     */
    boolean firstPage;
    boolean lastPage;
    /**
     * -1 means no page has been attached yet, so attachPage loads the video by videoId instead of
     * moving previous or next.
     */
    int currentPage = -1;
    private ListView indicator;
    private SmallVideoThumbnailAdapter thumbnailAdapter;
    private String videoId;
    private int sizeMode;
    private String picUrl;
    private boolean openComment;
    private ViewStub guideStub;
    private CardView cardView;

    /**
     * 直接使用全屏模式播放
     *
     * @param context 界面上下文
     * @param vid     视频vid
     * @param picUrl  视频封面图url，用于解决黑屏，可为null
     */
    public static void startSelf(Activity context, String vid, String picUrl, SmallVideoType fromPage) {
        // Single video: no list, full size, comments not opened.
        startSelf(context, vid, picUrl, fromPage, false, null, SIZE_FULL);
    }

    /**
     * 播放视频列表，从列表第一个视频开始
     */
    public static void startSelf(Activity context, List<SmallVideoBean> videoList, SmallVideoType fromPage, int sizeMode) {
        // The list must be non-null; an empty list only shows a toast and starts nothing.
        if (videoList.isEmpty()) {
            ToastUtils.showToast("小视频播放列表为空");
            return;
        }
        SmallVideoBean first = videoList.get(0);
        // The first item's vid and cover start the activity, and the whole list goes along so the
        // pager and thumbnails can step through it.
        SmallVideoPlayActivity.startSelf(context, first.getVid(), first.getPicurl(), fromPage, false, videoList, sizeMode);
    }

    /**
     * @param context 界面上下文
     * @param vid     视频vid
     * @param picUrl  视频封面图url，用于解决黑屏，可为null
     * @param openComment 直接打开评论界面
     */
    public static void startSelf(Activity context, final String vid, final String picUrl, SmallVideoType fromPage, boolean openComment, @Nullable List<SmallVideoBean> videoList, int sizeMode) {
        Intent intent = new Intent(context, SmallVideoPlayActivity.class);
        intent.putExtra(VID, vid);

        // Source page codes default to 1, with RECOMMEND 3, FOLLOW 2, PERSONAL 4 and ROOM 5.
        // isInRoom tests for 5.
        int videoFromPage = 1;
        switch (fromPage) {
            case RECOMMEND: // the "new" (recommended) list
                videoFromPage = 3;
                break;
            case FOLLOW:
                videoFromPage = 2;
                break;
            case PERSONAL:
                videoFromPage = 4;
                break;
            case ROOM:
                videoFromPage = 5;
                break;
            default:
                break;
        }
        intent.putExtra(FROM, videoFromPage);
        intent.putExtra(IMG_URL, picUrl);
        intent.putExtra(OPEN_COMMENT, openComment);
        intent.putExtra(SIZE, sizeMode);
        if (videoList != null) {
            // The cast requires the runtime list class to implement Serializable, or it throws
            // ClassCastException.
            intent.putExtra(SMALL_VIDEO_LIST, (Serializable) videoList);
        }
        context.startActivity(intent);
        // 统计：记录访问来源页面 from_page
        StatiscProxy.setVideoFromPageModule(fromPage.getType());
    }

    /**
     * True only while the last parsed intent carried the ROOM code 5, since onDestroy sets the
     * static back to 1.
     */
    public static boolean isInRoom() {
        return fromPage == 5;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Announces playback before the views exist. onStop sends the matching "video_ending" when
        // the activity finishes.
        EventManager.getDefault().nodifyObservers(new VideoPlayingEvent(), "video_playing");
        // An empty vid makes parseIntent call finish, but finish does not return early, so the
        // rest of onCreate still runs.
        parseIntent(getIntent());
        setContentView(R.layout.activity_smallvideo);
        initViews();
        loadCoverImage(picUrl);
        // applySize uses cardView and indicator, which initViews looks up, so it must come after
        // initViews.
        applySize(sizeMode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resetting makes the next attached page load by the new vid instead of being compared
        // with the old position.
        currentPage = -1;
        parseIntent(intent);
        initViews();
        loadCoverImage(picUrl);
        applySize(sizeMode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In middle size, any touch that reaches the activity without being taken by a child view
        // shrinks the window to small size and is consumed.
        if (sizeMode == SIZE_NOT_FULL) {
            applySize(SIZE_SMALL);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Defaults: source 1, full size, comments closed. The list stays null when the extra is
     * absent.
     */
    private void parseIntent(Intent intent) {
        videoId = intent.getStringExtra(VID);
        fromPage = intent.getIntExtra(FROM, 1);
        picUrl = intent.getStringExtra(IMG_URL);
        openComment = intent.getBooleanExtra(OPEN_COMMENT, false);
        sizeMode = intent.getIntExtra(SIZE, SIZE_FULL);
        videoList = (List<SmallVideoBean>)intent.getSerializableExtra(SMALL_VIDEO_LIST);
        // An empty vid finishes the activity even when a list was passed.
        if (TextUtils.isEmpty(videoId)) {
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // The container and controller are created once and reused on onNewIntent. Only their
        // settings and listeners are applied again.
        if (playerContainer == null) {
            playerContainer = LayoutInflater.from(this).inflate(R.layout.room_player, null);
        }

        if (controller == null) {
            controller = new WatchSmallVideoController(this);
        }
        controller.setFirstPageOpenComment(openComment);
        controller.setFromPage(fromPage);

        controller.setHasPlayList(hasPlayList());

        controller.setCallback(this);

        controller.setOnSizeChangedListener(new WatchSmallVideoController.OnSizeChangedListener() {

            @Override
            public void onSizeChanged(int newSize) {
                applySize(newSize);
            }
        });

        controller.setOnVideoFinishedListener(new WatchSmallVideoController.OnVideoFinishedListener() {
            @Override
            public void onVideoFinished() {
                // Maps the pager item to a list index. For a list of 4 at item 10003 the index is
                // 3, which equals size minus 1, so the activity finishes; otherwise it scrolls to
                // the next item with animation.
                int currentItem = viewPager.getCurrentItem() - 10000;

                if (currentItem == videoList.size() - 1) {
                    finish();
                    return;
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });


        player = (AliyunPlayer) playerContainer.findViewById(R.id.player);
        player.setDelayed(300);
        player.setController(controller);
        player.setDiskCache(true);
        // Looping is on only when there is no play list.
        player.setCycle(!hasPlayList());

        viewPager = (VerticalViewPager) findViewById(R.id.viewPager);
        SmallVideoPageAdapter adapter = new SmallVideoPageAdapter();
        viewPager.setAdapter(adapter);
        // Writing ViewPager's private mCurItem to 10000 before notifyDataSetChanged and
        // setCurrentItem(10000) places the pager there without scrolling from 0. If reflection
        // fails, only a stack trace is printed and setCurrentItem still moves to 10000.
        try {
            Field field = ViewPager.class.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.setInt(viewPager, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(10000);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A down is consumed and its Y recorded. On later events, a negative delta (finger
                // moving up) heads to the next video and is blocked with a toast on the last page;
                // a positive delta is blocked on the first page.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchY = event.getRawY();
                    return true;
                }
                if (event.getRawY() - touchY < 0 && lastPage) {
                    ToastUtils.showToast(mActivity.getString(R.string.video_toast_last_video));
                    return true;
                }
                if (event.getRawY() - touchY > 0 && firstPage) {
                    ToastUtils.showToast(mActivity.getString(R.string.video_toast_first_video));
                    return true;
                }

                return false;
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Position is the page at the top of the visible range during a scroll; once the
                // scroll settles it is the resting page.
                scrollPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 仅在页面静止时允许点击
                SmallVideoUtils.clickbale = (state == ViewPager.SCROLL_STATE_IDLE);

                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                CustomizeFrameLayout.banScrool = true;
            }
        });

        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                ViewGroup layout = (ViewGroup) page;
                // Page views carry their pager position as their id. Only the page at offset 0
                // that is not already currentPage receives the player. The container is detached
                // from its old parent first because a view can have only one parent.
                if (layout.getId() == scrollPosition && position == 0 && scrollPosition != currentPage) {
                    if (playerContainer.getParent() != null && playerContainer.getParent() instanceof ViewGroup)
                        ((ViewGroup) playerContainer.getParent()).removeView(playerContainer);
                    attachPage(layout, scrollPosition);
                }
            }
        });

        indicator = (ListView) findViewById(R.id.indicator);
        if (hasPlayList()) {
            indicator.setVisibility(View.VISIBLE);
            thumbnailAdapter = new SmallVideoThumbnailAdapter(mActivity, videoList);
            indicator.setAdapter(thumbnailAdapter);
        } else {
            indicator.setVisibility(View.GONE);
        }

        guideStub = (ViewStub) findViewById(R.id.view_stub_guide);
        cardView = (CardView) findViewById(R.id.card_view_root);
    }

    private void attachPage(ViewGroup layout, int position) {
        // The page tag holds the cover url set by loadPageImage; it may be null if none was
        // loaded.
        String imageUrl = (String) layout.getTag();
        if (player != null) {
            ImageView frontView = player.getFrontImageView();
            // The front image view's tag holds its paired back image view, and the load listeners
            // rely on that pairing to swap visibility.
            ImageView backView = (ImageView) frontView.getTag();
            frontView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(imageUrl)) {
                FrescoLoadUtil.getInstance().showDefaultImage(player.getFrontImageView(), imageUrl, new FrescoLoadUtil.ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view) {
                        view.setVisibility(View.GONE);
                        ((ImageView) view.getTag()).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        ImageView backImageView = (ImageView) view.getTag();
                        view.setVisibility(View.VISIBLE);
                        backImageView.setVisibility(View.GONE);
                        ((ImageView) view).setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        }
        if (controller != null) {
            if (hasPlayList()) {
                // For position 10002 and a list of 5 the index is 2, so neither firstPage nor
                // lastPage is set. An out-of-range index returns before the player is added and
                // before currentPage changes.
                int currentItem = position - 10000;
                if (currentItem < 0 || currentItem > videoList.size() - 1) {
                    return;
                }

                firstPage = (currentItem == 0);
                lastPage = (currentItem == videoList.size() - 1);

                // Only the current bean keeps the playing flag, and the thumbnail list is redrawn
                // to reflect it.
                for (SmallVideoBean bean : videoList) {
                    bean.setPlaying(false);
                }

                SmallVideoBean videoBean = videoList.get(currentItem);
                if (videoBean == null) {
                    finish();
                    return;
                }

                controller.loadVidPage(videoBean);
                videoBean.setPlaying(true);
                if (thumbnailAdapter != null) {
                    thumbnailAdapter.notifyDataSetChanged();
                }
            } else {
                // Without a list, the direction relative to the previously attached position picks
                // previous or next. An equal position loads nothing.
                if (currentPage == -1) {
                    controller.loadVidPage(videoId);
                } else if (position < currentPage) {
                    controller.loadPreviousPage();
                } else if (position > currentPage) {
                    controller.loadNextPage();
                }
            }
        }
        // currentPage is updated last so the comparisons above see the previous position.
        layout.addView(playerContainer);

        currentPage = position;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (controller != null) {
            controller.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 页面结束时通知视频播放结束
        if (isFinishing()) {
            // Sent only when the activity is really finishing, not when it is merely hidden.
            EventManager.getDefault().nodifyObservers(new VideoPlayingEvent(), "video_ending");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
        // Resets the static source code so isInRoom turns false once this screen is gone.
        fromPage = 1;
        // 清除小视频统计实体类
        StatiscProxy.clearVideoStatistic();
    }

    @Override
    public void onBackPressed() {
        // If the controller reports that it handled back, the activity stays open.
        if (controller != null && controller.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void updatePreviousPage(@NonNull VideoId vid) {
        // An empty vid from the controller means there is no earlier video, so firstPage is set
        // and no page is prepared. Otherwise the cover goes into the page one item above the
        // current one, found by its id.
        if (TextUtils.isEmpty(vid.vid)) {
            firstPage = true;
            return;
        }
        firstPage = false;
        if (viewPager == null) {
            return;
        }
        int item = viewPager.getCurrentItem() - 1;
        View pageView = viewPager.findViewById(item);
        loadPageImage(vid.pic, pageView);
    }

    /**
     * Tags the page with the url so attachPage can reuse it. The back cover shows until the image
     * loads; INVISIBLE keeps the front view's space in the layout.
     */
    private void loadPageImage(String imageUrl, View pageView) {
        if (pageView == null) {
            return;
        }
        pageView.setTag(imageUrl);
        final ImageView imageView = (ImageView) pageView.findViewById(R.id.page_front_image);
        final ImageView coverView = (ImageView) pageView.findViewById(R.id.page_back_image);
        coverView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setTag(coverView);
        FrescoLoadUtil.getInstance().showDefaultImage(imageView, imageUrl, new FrescoLoadUtil.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view) {
                view.setVisibility(View.INVISIBLE);
                ImageView backImageView = (ImageView) view.getTag();
                backImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ImageView backImageView = (ImageView) view.getTag();
                view.setVisibility(View.VISIBLE);
                backImageView.setVisibility(View.INVISIBLE);
                ((ImageView) view).setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public void updateNextPage(@NonNull VideoId vid) {
        // Mirrors updatePreviousPage for the page one item below, setting lastPage when no next
        // vid exists.
        if (TextUtils.isEmpty(vid.vid)) {
            lastPage = true;
            return;
        }
        lastPage = false;
        if (viewPager == null) {
            return;
        }
        int item = viewPager.getCurrentItem() + 1;
        View pageView = viewPager.findViewById(item);
        loadPageImage(vid.pic, pageView);
    }

    @Override
    public void onTouchDownY(float touchY) {
        // The controller forwards touch-down Y here so the pager's touch listener compares against
        // the right start point.
        this.touchY = touchY;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the controller can handle screens it started.
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void loadCoverImage(String coverUrl) {
        // With no cover url, the player shows its back image directly.
        if (TextUtils.isEmpty(coverUrl)) {
            showBackImage();
        } else {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(coverUrl))
                    .setProgressiveRenderingEnabled(true).build();
            // CallerThreadExecutor runs the callbacks on the fetching thread, so every view change
            // is posted to the UI thread.
            Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(new BaseBitmapDataSubscriber() {

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                    RxSchedulersUtil.doOnUiThread(new RxSchedulersUtil.UITask<Bitmap>() {
                        @Override
                        public void doOnUIThread() {
                            showBackImage();
                        }
                    });
                }

                @Override
                public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    // The pipeline's bitmap must not be used after onNewResultImpl returns, so a
                    // copy is taken before posting to the UI thread.
                    final Bitmap coverBmp = Bitmap.createBitmap(bitmap);
                    RxSchedulersUtil.doOnUiThread(new RxSchedulersUtil.UITask<Bitmap>() {
                        @Override
                        public void doOnUIThread() {
                            if (player != null) {
                                final ImageView frontView = player.getFrontImageView();
                                ImageView backView = (ImageView) frontView.getTag();
                                frontView.setImageBitmap(coverBmp);
                                frontView.setVisibility(View.VISIBLE);
                                backView.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    final void showBackImage() {
        if (player != null) {
            ImageView frontView = player.getFrontImageView();
            ImageView backView = (ImageView) frontView.getTag();
            frontView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasPlayList() {
        return (videoList != null) && !videoList.isEmpty();
    }

    private void applySize(int nSize) {
        // Touching outside the window finishes the activity except in middle size.
        setFinishOnTouchOutside(nSize != SIZE_NOT_FULL);
        if (Build.VERSION.SDK_INT < 21) {
            cardView.setContentPadding(-10, -10, -10, -10);
        }
        // Square corners only in full size; middle and small get 6dp corners.
        cardView.setRadius(nSize == SIZE_FULL ? 0 : DensityUtil.dip2px(6));

        // The thumbnail list shows only in middle size, overriding the visibility chosen in
        // initViews.
        indicator.setVisibility(nSize == SIZE_NOT_FULL ? View.VISIBLE : View.GONE);
        Window window = getWindow();
        if (window != null) {
            // sizeMode changes only when a window exists, and onTouchEvent reads it afterwards.
            sizeMode = nSize;
            window.setDimAmount(0);
            WindowManager.LayoutParams params = window.getAttributes();
            switch (nSize) {
                case SIZE_FULL:
                    params.x = 0;
                    params.y = 0;
                    window.setGravity(Gravity.CENTER);
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    break;
                case SIZE_NOT_FULL:
                    params.x = 0;
                    params.y = 0;
                    // 设置窗口显示位置（居中）
                    window.setGravity(Gravity.CENTER);
                    params.width = SmallVideoUtils.WIDTH_MIDDLE;
                    params.height = SmallVideoUtils.HEIGHT_MIDDLE;
                    // The middle-size guide shows once. The preference is set to false right after
                    // the stub is inflated, so the single-use ViewStub is not inflated again.
                    boolean isFirstTime = (boolean) SharedPreferencesUtils.get("middle_size_small_video_first_time", true);
                    if (isFirstTime) {
                        final View guideView = guideStub.inflate();
                        guideView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guideView.setVisibility(View.GONE);
                            }
                        });
                        SharedPreferencesUtils.put("middle_size_small_video_first_time", false);
                    }
                    break;
                case SIZE_SMALL:
                    // With END and BOTTOM gravity, x and y are offsets from the right and bottom
                    // edges: 5dp and 228dp.
                    window.setGravity(Gravity.END | Gravity.BOTTOM);
                    params.x = DensityUtil.dip2px(5);
                    params.y = DensityUtil.dip2px(228);
                    params.width = SmallVideoUtils.WIDTH_SMALL;
                    params.height = SmallVideoUtils.HEIGHT_SMALL;
                    break;
                default:
                    break;
            }
            window.setAttributes(params);
            // Player and controller learn the new size only after the window attributes are
            // applied.
            player.setDisplaySize(sizeMode);
            controller.setDialogSize(sizeMode);
        }
    }

    /**
     * 收到进入直播间的事件时关闭当前页面
     */
    @Override
    protected void onActivityEvent(ActivityEvent event, String eventType) {
        super.onActivityEvent(event, eventType);
        // An "activity_room" event closes this screen.
        if ("activity_room".equals(eventType)) {
            finish();
        }
    }
}
