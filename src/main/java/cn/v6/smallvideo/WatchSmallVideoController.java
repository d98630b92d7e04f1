/*
 * Drives a full-screen short-video page: it plays a video, shows the author's details, likes and
 * comments, and handles sharing, reporting, deleting and saving the video. A load call
 * (loadVidPage, loadPreviousPage or loadNextPage) first runs reset(), then asks the presenter for
 * a play URL or plays a given one. Once the player reports state 2, the page info is requested,
 * which fills pageBean and messageId and triggers the first comment page. The presenter callbacks,
 * click and touch handlers and pull-to-refresh handlers all share pageBean, messageId,
 * commentList, commentPage and videoId, so a callback that arrives after reset() finds them empty
 * and mostly returns early. The host forwards onResume, onPause, onBackPressed, onActivityResult
 * and onDestroy. After onDestroy the presenter and context are null.
 */
package cn.v6.smallvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.bean.ShareContentsBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.ShareSuccessEvent;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.manager.OkHttpManager;
import cn.v6.garnetro.v6library.network.CustomGsonConverterFactory;
import cn.v6.garnetro.v6library.presenter.CommonFollowPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.statistic.RxDurationStatistic;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.RoundProgressBar;
import cn.v6.garnetro.v6library.widget.TipDialog;
import cn.v6.garnetro.v6library.widget.VerticalTextMarqueeView;
import cn.v6.smallvideo.abstracts.BaseVideoPlayerController;
import cn.v6.smallvideo.adapter.CommentListAdapter;
import cn.v6.smallvideo.bean.CommentListItemBean;
import cn.v6.smallvideo.bean.MessageId;
import cn.v6.smallvideo.bean.MessagelistBean;
import cn.v6.smallvideo.bean.PlayVideoPageBean;
import cn.v6.smallvideo.bean.ReportInfo;
import cn.v6.smallvideo.bean.VideoId;
import cn.v6.smallvideo.bean.VideoUploadResultBean;
import cn.v6.smallvideo.interfaces.IChangePageCallback;
import cn.v6.smallvideo.interfaces.ISmallVideoPlayer;
import cn.v6.smallvideo.request.api.DownloadVideoApi;
import cn.v6.smallvideo.util.SmallVideoUtils;
import cn.v6.smallvideo.widget.CustomizeFrameLayout;
import cn.v6.smallvideo.widget.InputTextDialog;
import cn.v6.smallvideo.widget.RewardStarsDialog;
import cn.v6.smallvideo.widget.ShareDialog;
import cn.v6.smallvideo.widget.SmallVideoReportDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One view is its own click and touch listener and receives the follow, comment-row, input-text,
 * report and pull-to-refresh callbacks. Every outside event is sent back into the shared fields
 * below.
 */
public class WatchSmallVideoController extends BaseVideoPlayerController implements
        View.OnClickListener,
        View.OnTouchListener,
        CommonFollowViewable,
        CommentListAdapter.CommentListCallback,
        InputTextDialog.OnTextSendListener,
        SmallVideoReportDialog.ReportDialogCallback,
        PullToRefreshBase.OnRefreshListener2 {
    /**
     * onTouch compares fromPage with this value. Only when they match and the size is 102 does a
     * tap ask the size listener for size 101.
     */
    public static final int TYPE_ROOM = 5;
    String tag = getClass().getSimpleName();
    Context context;
    String videoFilePath;
    /**
     * Computed once, when the class loads, from the external storage path plus the DCIM Camera
     * folder. downloadVideo creates the final folder level if it is missing and writes every saved
     * video here.
     */
    static final String cameraDir = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    private RelativeLayout progressLayout;
    private TextView loadText;
    private LinearLayout errorLayout, completedLayout;
    private TextView retryView, replayView;
    private ImageView closeView;
    private TextView liveView;
    private SimpleDraweeView headerView;
    private TextView usernameView;
    private ImageView followIcon;
    private RelativeLayout userInfoLayout;
    private TextView commentView, titleView, timeView, shareView;
    TextView praiseView;
    private ProgressBar timeProgressBar;
    private LinearLayout commentLayout;
    private TextView commentInputView, confirmButton;
    private View commentEmptyView;
    private TextView commentNumView;
    private ImageView closeCommentView;
    VerticalTextMarqueeView marqueeView;
    private TextView addCommentView;
    private LinearLayout userInfoContainer;
    private ImageView minimizeView;
    private ImageView praiseIcon;
    private ImageView closeSmallView;
    private RelativeLayout middleSizeTitleLayout;
    private TextView middleSizeTitleView;
    RelativeLayout dialogProgressLayout;
    RoundProgressBar roundProgressBar;
    private View maskTop, maskBottom;
    private AnimationDrawable praiseAnimation;
    ListView commentRefreshableList;
    /**
     * Holds the last value given to setDialogSize. It starts at 0, so until the host sets a size,
     * onTouch takes the double-tap-to-like branch.
     */
    private int dialogSize;
    /**
     * Identifies the comment thread of the current video. While mesId is empty, showCommentInput
     * does nothing. onGetPageInfoSuccess fills it, and reset() clears it.
     */
    MessageId messageId = new MessageId();
    PullToRefreshListView commentListView;
    CommentListAdapter commentAdapter;
    /**
     * The same list object is handed to the CommentListAdapter. Every change here must therefore
     * be followed by a notify call on the adapter.
     */
    List<CommentListItemBean> commentList = new ArrayList<CommentListItemBean>();
    /**
     * The next page to request, not the last page loaded. For example, once page 1 has arrived it
     * is 2, so a pull-up asks for page 2. Paths that start again set it back to 1, and
     * onGetCommentListSuccess clears the list only when it equals 1.
     */
    int commentPage = 1;
    View emptyView;
    TextView emptyText;
    private Random random = new Random();
    /**
     * Null until a load call runs. loadPreviousPage and loadNextPage write into this object
     * instead of creating one, so a loadVidPage call must come before them.
     */
    VideoId videoId;
    /**
     * These start with no vid. A neighbour with an empty vid makes loadNextPage or
     * loadPreviousPage finish the activity instead of loading.
     */
    VideoId nextVideoId = new VideoId();
    VideoId previousVideoId = new VideoId();
    /**
     * Set at play state 2 and cleared by reset(). At state -1 it decides between showing the error
     * layout and asking for the page info again.
     */
    private boolean hasPlayed = false;
    int pageSource;//0除了上下页进入的页面来源都是0 1进入2上一页3下一页
    /**
     * The last follow state reported by the follow presenter. onFollowClick passes it so the
     * presenter can choose between following and cancelling, and it is also sent with the click
     * statistic.
     */
    boolean followed;
    private ShareDialog shareDialog;
    /**
     * Built only after the share-URL callback arrives, and cleared by reset(). While it is null,
     * the share button only shows a failure toast.
     */
    private VideoUploadResultBean shareBean;
    private IChangePageCallback pageCallback;
    RewardStarsDialog rewardDialog;
    private SmallVideoReportDialog reportDialog;
    List<ReportInfo> reportInfos;
    SmallVideoPresenter presenter;
    PlayVideoPageBean pageBean;
    private CommonFollowPresenter followPresenter;
    /**
     * The comment whose delete request is in flight. Only one is tracked, so a second delete
     * before the first reply replaces it.
     */
    CommentListItemBean pendingDelComment;
    int fromPage;
    boolean openCommentOnFirstPage;
    /**
     * When true, state 2 does not request page info, and a finished video goes to
     * videoFinishedListener instead of showing the completed layout.
     */
    private boolean hasPlayList;
    private OnSizeChangedListener sizeChangedListener;
    private OnVideoFinishedListener videoFinishedListener;
    private RxDurationStatistic durationStatistic;
    String rid;
    String nickname;
    private EventObserver loginObserver;
    private EventObserver shareSuccessObserver;
    private Retrofit retrofit;
    /**
     * The subscription and both streams are kept as fields. This lets doFinally close the streams,
     * and lets a new download or onDestroy cancel the running one.
     */
    Disposable downloadDisposable;
    OutputStream outputStream;
    InputStream inputStream;
    /**
     * The last non-empty URL given to updateDataSource. The save action downloads it, and
     * undisposedDataList replays it.
     */
    String dataSourceUrl;

    public WatchSmallVideoController(@NonNull Context context) {
        super(context);
        this.context = context;
        // A first file name is set when the controller is built. Each download then picks a new
        // name from the current time, so earlier saves are kept.
        videoFilePath = cameraDir + System.currentTimeMillis() + ".mp4";
        // The layout is inflated first, because the observers, presenter callbacks and touch
        // handling all read views found here.
        initView();
        registerEventObservers();
        initPresenter();
        //手势
        setOnTouchListener(this);
        // Kept null until a load call, so onResume starts no duration timer and the login observer
        // asks for no page info before a video exists.
        videoId = null;
        durationStatistic = new RxDurationStatistic("video");
        reportDialog = new SmallVideoReportDialog(this.context);
        reportDialog.setCallback(this);
        followPresenter = new CommonFollowPresenter(this);
    }

    /**
     * Wires every presenter result to this controller. loadVidPage calls it again when onDestroy
     * has set presenter to null.
     */
    private void initPresenter() {
        presenter = new SmallVideoPresenter(context, new SmallVideoPresenter.PresenterCallback() {
            @Override
            public void onGetVideoUrlSuccess(String s) {
                // Each resolved URL goes straight to the player. updateDataSource releases any
                // current playback before starting the new one.
                updateDataSource(s);
            }

            @Override
            public void onGetPageInfoSuccess(PlayVideoPageBean playVideoPageBean) {
                // Both flags are static, so they affect every instance. They are flipped before
                // the null check, so scrolling is allowed again even when the bean is null, and
                // getVideoPageError sets them the other way.
                CustomizeFrameLayout.banScrool = false;
                SmallVideoUtils.hasData = true;
                if (playVideoPageBean == null) {
                    return;
                }
                pageBean = playVideoPageBean;
                // The video's comments are kept under its vid; the first page is asked for now, so
                // the panel has it when it opens.
                messageId.mesId = playVideoPageBean.getVid();
                messageId.uid = playVideoPageBean.getUid();
                // The adapter gets the same vid that is used for comment requests, so its row
                // callbacks refer to this video.
                commentAdapter.setMessageId(messageId.mesId);
                commentPage = 1;
                presenter.getCommentList(messageId, commentPage);
                // This must run after pageBean is assigned, because showPageInfo reads only
                // pageBean.
                showPageInfo();
                presenter.requestZanStatus(playVideoPageBean.getVid());
                openCommentOnFirstPage = false;
                // Outside a playlist the page-view statistic is sent here, with the author uid
                // that has just arrived. videoId must be set, or this dereference fails.
                if (!hasPlayList) {
                    sendVideoActivityPv(videoId.vid, pageBean.getUid());
                }
            }

            @Override
            public void onShareUrlSuccess(ShareContentsBean shareContentsBean, String s, String s1) {
                // The nickname and rid are stored before buildShareBean runs, because it encodes
                // them into the share link.
                nickname = s;
                rid = s1;
                buildShareBean(shareContentsBean);
            }

            @Override
            public void onShareUrlError() {
                // A bean that already exists only gets its link replaced. A null bean stays null,
                // so the share button keeps showing its failure toast.
                if (shareBean != null) {
                    shareBean.setShareurl("https://share.example/csjs/dt/dist/index.html");
                }
            }

            @Override
            public void onAddCommentSuccess(String ret) {
                // The progress view and the empty view are hidden before the pageBean check, so a
                // reply arriving after reset() still clears them.
                hideProgress();
                commentEmptyView.setVisibility(GONE);
                if (pageBean == null) {
                    return;
                }
                ToastUtils.showToast(ret);
                // After a successful post, the local counter is bumped and the server count is
                // re-read. Paging is set back to page 1, the list and marquee are emptied, and the
                // first page is loaded again, so the panel shows the new comment.
                messageId.addNum();
                presenter.getCommentListNum(videoId.vid);
                commentPage = 1;
                commentList.clear();
                marqueeView.setText("");
                presenter.getCommentList(messageId, commentPage);
                StatiscProxy.commentSendStatistic(0, videoId.vid);
            }

            @Override
            public void onAddCommentFail(String error) {
                hideProgress();
                StatiscProxy.commentSendStatistic(1, videoId.vid);
                ToastUtils.showToast(error);
            }

            @Override
            public void onGetCommentListSuccess(MessagelistBean messagelistBean) {
                // When the page or the reply is missing, it returns before hideProgress and
                // onRefreshComplete are reached.
                if (pageBean == null) {
                    return;
                }

                if (messagelistBean == null) {
                    return;
                }
                hideProgress();
                commentListView.onRefreshComplete();
                // A first page replaces what the list holds.
                if (commentPage == 1) {
                    commentList.clear();
                }
                List<CommentListItemBean> messages = messagelistBean.getMessages();
                String vid = messagelistBean.getVid();
                // Each row is stamped with the thread's vid, which the adapter later passes back
                // through delComment.
                for (CommentListItemBean message : messages) {
                    message.setVid(vid);
                }
                commentList.addAll(messages);
                // The page counter advances even when the page came back empty.
                commentPage += 1;
                // The adapter is told the video owner's uid on each page.
                commentAdapter.setBelongUid(pageBean.getUid());
                commentAdapter.notifyDataSetChanged();
                if (!commentList.isEmpty()) {
                    commentEmptyView.setVisibility(GONE);
                } else {
                    commentEmptyView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onGetCommentList(String code, String error) {
                // Only code "1" shows the empty placeholder. Every failure stops the refresh
                // spinner and toasts the message.
                if ("1".equals(code)) {
                    commentEmptyView.setVisibility(VISIBLE);
                }
                commentListView.onRefreshComplete();
                hideProgress();
                ToastUtils.showToast(error);
            }

            @Override
            public void onGetCommentListNumSuccess(String num) {
                if (pageBean == null) {
                    return;
                }
                // num must be a decimal integer string, otherwise Integer.valueOf throws
                // NumberFormatException. The value is written to the bean and to both
                // comment-count labels.
                pageBean.setPlnum(Integer.valueOf(num));
                updateCommentNum(Integer.valueOf(num));
            }

            @Override
            public void getVideoPageError(String s) {
                // A page-info failure blocks scrolling through the static flag and marks that
                // there is no data.
                CustomizeFrameLayout.banScrool = true;
                SmallVideoUtils.hasData = false;
                ToastUtils.showToast(s);
            }

            @Override
            public void onPraiseSuccess(String code) {
                // Code "0" means the like failed. Any other code marks the video as liked and
                // passes that code on to the animation.
                if ("0".equals(code)) {
                    ToastUtils.showToast("点赞失败");
                } else {
                    pageBean.setIszan("1");
                    startPraiseAnimation(code);
                    StatiscProxy.smallVideoPraiseStatistic();
                }
            }

            @Override
            public void onPraiseError() {
                ToastUtils.showToast("点赞失败");
            }

            @Override
            public void onDelComment(String code, String error) {
                hideProgress();
                if ("1".equals(code)) {
                    // Only code "1" removes the pending row, lowers the local counter and re-reads
                    // the server count. The server message is toasted in both cases.
                    commentList.remove(pendingDelComment);
                    messageId.delNum();
                    presenter.getCommentListNum(videoId.vid);
                    commentAdapter.notifyDataSetChanged();
                }
                ToastUtils.showToast(error);
            }

            @Override
            public void onDelCommentFail(String error) {
                hideProgress();
                ToastUtils.showToast(error);
            }

            @Override
            public void undisposedDataList(String error) {
                // The string "0" switches to playlist mode and replays the last URL. Any other
                // value is toasted, and the host Activity is closed.
                if ("0".equals(error)) {
                    hasPlayList = true;
                    updateDataSource(dataSourceUrl);
                } else {
                    ToastUtils.showToast(error);
                    if (context != null) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onRequestPreViewBean(String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void onGetReportInfoCallback(List<ReportInfo> infos) {
                // Stored for showReportDialog, which refuses to open while this list is null or
                // empty.
                reportInfos = infos;
            }

            @Override
            public void onReportSuccess(String code, String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void onGetPassedVideoSuccess() {
                ToastUtils.showToast("视频通过审核");
                // The page-view statistic for an approved video is sent with an empty owner uid.
                sendVideoActivityPv(videoId.vid, "");
            }

            @Override
            public void onGetPassedVideoError() {
                ToastUtils.showToast("很抱歉，视频审核中");
            }
        });
    }

    /**
     * Reads videoId, fromPage and pageSource at call time, so videoId must already be set.
     */
    final void requestPageInfo() {
        presenter.getVideoPageInfo(videoId.vid, fromPage, pageSource);
    }

    /**
     * Works only while context is an Activity.
     */
    final void finishActivity() {
        ((Activity) context).finish();
    }

    /**
     * Keeps pageBean's count in step with both labels. It does nothing before page data exists.
     */
    private void updateCommentNum(int num) {
        if (pageBean != null) {
            pageBean.setPlnum(num);
            commentView.setText(SmallVideoUtils.convertNum(num));
            commentNumView.setText(SmallVideoUtils.convertNum(num));
        }
    }

    /**
     * pageBean must be non-null. Uri.encode escapes the nickname and rid for the query string, so
     * for example "a b" becomes "a%20b".
     */
    private void buildShareBean(ShareContentsBean bean) {
        String title = bean.getTitle();
        String contents = bean.getContents();
        String shareUrl = "https://share.example/csjs/dt/dist/index.html#/download?nickname=" + Uri.encode(nickname) + "&rid=" + Uri.encode(rid);
        String sharepic = pageBean.getSharepic();
        String vid = pageBean.getVid();
        shareBean = new VideoUploadResultBean();
        shareBean.setContent(contents);
        shareBean.setShareurl(shareUrl);
        shareBean.setPicurl(sharepic);
        shareBean.setVid(vid);
        shareBean.setTitle(title);
    }

    /**
     * 从接口请求成功后，页面展示数据
     */
    final void showPageInfo() {
        // reset() hides this view, so a page with data makes it visible again here.
        if (pageBean == null) return;
        setVisibility(VISIBLE);
        if ("1".equals(pageBean.getIslive())) {
            liveView.setVisibility(GONE);
        } else {
            liveView.setVisibility(GONE);
        }
        headerView.setImageURI(pageBean.getPicuser());
        usernameView.setText(pageBean.getAlias());
        if ("1".equals(pageBean.getIsanchor())) {
            try {
                Class<?> aClass = Class.forName("cn.v6.garnetro.utils.DrawableResourceUtils");
                Method getStarLevelImageResource = aClass.getMethod("getStarLevelImageResource", int.class);
                int invoke = (Integer) getStarLevelImageResource.invoke(null, pageBean.getRank());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("0".equals(pageBean.getIsanchor())) {
        }
        // The follow icon is visible only while the viewer does not follow the author.
        boolean isFollow = "1".equals(pageBean.getIsfollow());
        followIcon.setVisibility(isFollow ? GONE : VISIBLE);
        titleView.setText(pageBean.getTitle());
        updateCommentNum(pageBean.getPlnum());
        praiseView.setText(SmallVideoUtils.convertNum(pageBean.getZnum()));
        // The like button shows as selected when iszan is "1".
        praiseView.setSelected("1".equals(pageBean.getIszan()));
        // The profile tap is wired only here. reset() detaches it, so the header does nothing
        // until page data is shown.
        userInfoLayout.setOnClickListener(this);
        middleSizeTitleView.setText(context.getString(R.string.video_middle_size_title, pageBean.getAlias()));
        // getUid() must be non-null. The dialog is told whether the signed-in user owns this
        // video.
        if (shareDialog != null) {
            shareDialog.setIsOwnVideo(pageBean.getUid().equals(UserInfoUtils.getLoginUID()));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // The layout is attached to this view, so every findViewById call below searches it.
        LayoutInflater.from(context).inflate(R.layout.room_palyer_controller, this, true);
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null, false);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        //控制层
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
        loadText = (TextView) findViewById(R.id.load_text);
        errorLayout = (LinearLayout) findViewById(R.id.error);
        retryView = (TextView) findViewById(R.id.retry);
        completedLayout = (LinearLayout) findViewById(R.id.completed);
        replayView = (TextView) findViewById(R.id.replay);
        closeView = (ImageView) findViewById(R.id.close);
        //上方信息
        liveView = (TextView) findViewById(R.id.liveing);
        headerView = (SimpleDraweeView) findViewById(R.id.drawee_header);
        usernameView = (TextView) findViewById(R.id.tv_username);
        followIcon = (ImageView) findViewById(R.id.iv_follow);
        userInfoLayout = (RelativeLayout) findViewById(R.id.layout_userInfo);
        commentView = (TextView) findViewById(R.id.tv_comment);
        //底部信息
        timeProgressBar = (ProgressBar) findViewById(R.id.time_progressbar);
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        praiseView = (TextView) findViewById(R.id.tv_praise);
        praiseView.setSelected(false);
        praiseView.requestFocus();
        praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        // The icon's background in the layout must be an AnimationDrawable, or this cast throws.
        praiseAnimation = (AnimationDrawable) praiseIcon.getBackground();
        shareView = (TextView) findViewById(R.id.tv_share);
        confirmButton = (TextView) findViewById(R.id.confrim_btn);
        commentInputView = (TextView) findViewById(R.id.tv_comment_input);
        commentLayout = (LinearLayout) findViewById(R.id.layout_comment);
        commentEmptyView = findViewById(R.id.iv_comment_empty);
        commentNumView = (TextView) findViewById(R.id.tv_comment_num);
        closeCommentView = (ImageView) findViewById(R.id.iv_close_comment);
        marqueeView = (VerticalTextMarqueeView) findViewById(R.id.marquee_comment);
        addCommentView = (TextView) findViewById(R.id.tv_add_comment);
        userInfoContainer = (LinearLayout) findViewById(R.id.ll_user_info_layout);
        minimizeView = (ImageView) findViewById(R.id.iv_minimize);
        closeSmallView = (ImageView) findViewById(R.id.close_small);
        middleSizeTitleLayout = (RelativeLayout) findViewById(R.id.rl_middle_size_title_layout);
        middleSizeTitleView = (TextView) findViewById(R.id.tv_middle_size_title);
        dialogProgressLayout = (RelativeLayout) findViewById(R.id.rl_dialog_progress);
        roundProgressBar = (RoundProgressBar) findViewById(R.id.rp_progress);
        maskBottom = findViewById(R.id.mask_bottom);
        maskTop = findViewById(R.id.mask_top);
        commentListView = (PullToRefreshListView) findViewById(R.id.lv_comment);
        //评论列表
        commentListView.setMode(PullToRefreshBase.Mode.BOTH);
        commentListView.setOnRefreshListener(this);
        commentAdapter = new CommentListAdapter(context, commentList, this);
        commentRefreshableList = commentListView.getRefreshableView();
        commentRefreshableList.setDividerHeight(0);
        commentRefreshableList.setSelector(new ColorDrawable(0));
        commentRefreshableList.setAdapter(commentAdapter);
        commentView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        retryView.setOnClickListener(this);
        replayView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        liveView.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        commentInputView.setOnClickListener(this);
        closeCommentView.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        followIcon.setOnClickListener(this);
        addCommentView.setOnClickListener(this);
        commentEmptyView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        minimizeView.setOnClickListener(this);
        closeSmallView.setOnClickListener(this);
        // Pressing the add-comment bar pauses the marquee. Releasing it resumes the marquee only
        // when more than one comment is loaded. Returning false lets the click still reach
        // onClick.
        addCommentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        marqueeView.stopFlipping();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (commentList.size() > 1) {
                            marqueeView.startFlipping();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * An empty URL is ignored and the current source is kept. The URL is saved before playback, so
     * save and replay use it. A non-idle player is released first, so setUp starts clean.
     * mVideoPlayer must be set before this is called.
     */
    public void updateDataSource(String url) {
        if (TextUtils.isEmpty(url)) return;
        dataSourceUrl = url;
        if (!mVideoPlayer.isIdle()) {
            mVideoPlayer.release();
        }
        mVideoPlayer.setUp(url);
        mVideoPlayer.start();
    }

    @Override
    public void setVideoPlayer(ISmallVideoPlayer videoPlayer) {
        super.setVideoPlayer(videoPlayer);
    }

    @Override
    public void setLength(long length) {
        // A length over 8000 adds 1% per 8000 to a 95% base, capped at 4%. For a length of 20000,
        // addRate is 2, the rate is 0.97 and the bar's max is 19400. For 40000, addRate is capped
        // at 4 and the max is 39600.
        int addRate = length / 8000L <= 4L ? (int) length / 8000 : 4;
        float rate = addRate * 0.01f + 0.95f;
        timeProgressBar.setMax((int) (length * rate));
        timeView.setText(SmallVideoUtils.formatTime(length));
    }

    @Override
    public void showFirstFrame() {

    }

    /**
     * Returns the controller to a blank, hidden state. Each load call runs it first, and late
     * presenter callbacks see the null pageBean and return.
     */
    @Override
    public void reset() {
        hasPlayed = false;
        SmallVideoUtils.hasData = false;
        pageBean = null;
        shareBean = null;
        messageId.clean();
        commentList.clear();
        if (commentAdapter != null) {
            commentAdapter.setBelongUid("");
        }
        if (mVideoPlayer != null) {
            mVideoPlayer.releasePlayer();
        }
        timeProgressBar.setProgress(0);
        timeProgressBar.setSecondaryProgress(0);
        cancelUpdateProgressTimer();
        // This also empties the comment list and invalidates the adapter.
        hideCommentLayout();
        errorLayout.setVisibility(View.GONE);
        completedLayout.setVisibility(View.GONE);
        praiseIcon.setVisibility(GONE);
        liveView.setVisibility(GONE);
        headerView.setImageURI("");
        usernameView.setText("");
        titleView.setText("");
        commentNumView.setText("");
        commentView.setText("0");
        praiseView.setText("0");
        followIcon.setSelected(true);
        followIcon.setVisibility(View.VISIBLE);
        praiseView.setSelected(false);
        userInfoLayout.setOnClickListener(null);
        setVisibility(View.GONE);
        marqueeView.stopFlipping();
    }

    /**
     * Dispatches on the player's numeric state code. Codes that are not listed do nothing.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case 2:
                // The bar length is taken from the player's duration, and progress updates start.
                // The page info is fetched here only outside a playlist.
                setLength(mVideoPlayer.getDuration());
                startUpdateProgressTimer();
                hasPlayed = true;
                if (!hasPlayList) {
                    presenter.getVideoPageInfo(videoId.vid, fromPage, pageSource);
                }
                break;
            case 3:
                // The progress timer is restarted only when isCountDowning reports false. Both
                // overlays are hidden.
                if (!isCountDowning()) {
                    startUpdateProgressTimer();
                }
                errorLayout.setVisibility(View.GONE);
                completedLayout.setVisibility(View.GONE);
                break;
            case 4:
                cancelUpdateProgressTimer();
                break;
            // Once playback has started, a failure shows the error layout with retry. Before that,
            // it asks for the page info again.
            case -1:
                if (hasPlayed) {
                    errorLayout.setVisibility(View.VISIBLE);
                    cancelUpdateProgressTimer();
                } else {
                    requestPageInfo();
                }
                break;
            case 7:
                // 结束的时候至少进度条走完
                updateProgress();
                cancelUpdateProgressTimer();
                // In a playlist, the end of playback goes to the listener. Otherwise the replay
                // layout appears.
                if (hasPlayList) {
                    if (videoFinishedListener != null) {
                        videoFinishedListener.onVideoFinished();
                    }
                } else {
                    //非专辑播放完显示UI
                    completedLayout.setVisibility(VISIBLE);
                }
                break;
            // State 1 hides the error and completed overlays.
            case 1:
                errorLayout.setVisibility(GONE);
                completedLayout.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateProgress() {
        // The bar is given the raw position. Because setLength lowered the max, the bar fills near
        // the end. For example, with max 19400 it is full at position 19400.
        long position = mVideoPlayer.getCurrentPosition();
        timeProgressBar.setProgress((int) position);
    }

    @Override
    public void onClick(View v) {
        // Each tapped view is matched by reference against the fields found in initView.
        if (v == closeView || v == closeSmallView) {
            finishActivity();
        } else if (v == replayView || v == retryView) {
            // Both replay and retry restart the same player.
            mVideoPlayer.restart();
        } else if (v == commentView) {
            showCommentInput();
            StatiscProxy.commentClickStatistic();
        } else if (v == addCommentView) {
            // The add-comment bar opens the panel and the input dialog together.
            showCommentInput();
            showInputDialog(null);
        } else if (v == liveView) {
            // pageBean must be non-null here.
            SimpleRoomBean roomBean = new SimpleRoomBean();
            roomBean.setUid(pageBean.getUid());
            roomBean.setRid(pageBean.getRid());
            IntentUtils.gotoRoomForOutsideRoom((Activity) context, roomBean);
            StatisticValue.getInstance().setFromRoomPageModule("vplay", "v_live");
        } else if (v == userInfoLayout) {
            // Opens the author's profile through a router intent that carries the author uid.
            Intent intent = new Intent();
            intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
            intent.putExtra("uid", pageBean.getUid());
            intent.putExtra("from", "1");
            Routers.routeActivity(context, intent);
            StatiscProxy.informationClickStatistic();
        } else if (v == followIcon) {
            onFollowClick();
            StatiscProxy.attentionClickStatistic(followed);
        } else if (v == commentInputView || v == confirmButton) {
            showInputDialog(null);
        } else if (v == closeCommentView || v == commentEmptyView) {
            hideCommentLayout();
        } else if (v == praiseView) {
            onPraiseClick();
        } else if (v == shareView) {
            // The share sheet cannot open until the share-URL callback has built shareBean.
            if (shareBean == null) {
                ToastUtils.showToast("分享失败，请稍后再试");
                return;
            }
            // Created once and reused. Its listeners call back into this controller.
            if (shareDialog == null) {
                shareDialog = new ShareDialog((Activity) context);
                shareDialog.setOnDialogItemClickListener(new ShareDialog.OnDialogItemClickListener() {
                    @Override
                    public void onReportClick() {
                        showReportDialog();
                    }

                    @Override
                    public void onSaveClick() {
                        // Saves whatever URL is current when the button is tapped.
                        downloadVideo(dataSourceUrl);
                    }

                    @Override
                    public void onDeleteClick() {
                        showDeleteDialog();
                    }
                });
            }
            // The own-video flag is refreshed on each open, because the shown video may have
            // changed.
            if (pageBean != null) {
                shareDialog.setIsOwnVideo(pageBean.getUid().equals(UserInfoUtils.getLoginUID()));
            }
            shareDialog.setVideoUploadResultBean(shareBean);
            shareDialog.show();
            StatiscProxy.shareClickStatistic();
        } else if (v == minimizeView) {
            // Asks the host to switch to size 102.
            if (sizeChangedListener != null) {
                sizeChangedListener.onSizeChanged(102);
            }
        }
    }

    /**
     * commentPage is left as it is. Because it is not 1 after a load, showCommentInput fetches
     * page 1 again the next time the panel opens.
     */
    private void hideCommentLayout() {
        commentLayout.setVisibility(GONE);
        //清空评论数据
        if (commentAdapter != null) {
            commentList.clear();
            commentAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Ignores fast repeat taps and users who are not signed in. pageBean must be non-null.
     */
    private void onFollowClick() {
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!UserInfoUtils.isLoginWithTips((Activity) context)) {
            return;
        }
        followPresenter.followOrCancel(pageBean.getUid(), UserInfoUtils.getLoginUID(), Provider.readEncpass(), followed, null);
    }

    /**
     * Report reasons come from onGetReportInfoCallback. Without them, only a toast is shown.
     */
    final void showReportDialog() {
        if (reportInfos == null || reportInfos.size() == 0) {
            ToastUtils.showToast("获取数据失败");
            return;
        }
        reportDialog.setList(reportInfos);
        reportDialog.show();
    }

    /**
     * Only a signed-in user who is not double-tapping gets the confirm dialog. Confirming asks the
     * presenter to delete the current vid.
     */
    final void showDeleteDialog() {
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!UserInfoUtils.isLoginWithTips((Activity) context)) {
            return;
        }
        DialogUtils dialogUtils = new DialogUtils(context);
        TipDialog tipDialog = dialogUtils.createConfirmDialog(101,
                "是否要删除当前小视频？", new TipDialog.TipDialogListener() {
                    @Override
                    public void onConfirmClicked() {
                        presenter.deleteVideo(videoId.vid);
                    }
                });
        tipDialog.show();
    }

    /**
     * Needs a sign-in and ignores fast repeat taps. The presenter receives pageBean and
     * hasPlayList along with the vid.
     */
    private void onPraiseClick() {
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!UserInfoUtils.isLoginWithTips((Activity) context)) {
            return;
        }
        presenter.zan(videoId.vid, pageBean, hasPlayList);
    }

    /**
     * Returns without a sign-in or before page info has set mesId. Page 1 is fetched again only
     * when commentPage is not 1. For example, after the first page arrives commentPage is 2, so
     * opening the panel reloads page 1. If that first reply has not arrived yet, the spinner waits
     * for it.
     */
    final void showCommentInput() {
        if (!UserInfoUtils.isLoginWithTips((Activity) context)) {
            return;
        }
        if (TextUtils.isEmpty(messageId.mesId)) {
            return;
        }
        if (commentLayout.getVisibility() == GONE) {
            commentLayout.setVisibility(VISIBLE);
        }
        showProgress();
        if (commentPage != 1) {
            commentPage = 1;
            presenter.getCommentList(messageId, commentPage);
        }
    }

    /**
     * A null item sends a new comment, and an item makes it a reply. The dialog window is
     * stretched to the screen width, and the keyboard is shown at once.
     */
    private void showInputDialog(CommentListItemBean itemBean) {
        InputTextDialog inputTextDialog = new InputTextDialog(context, R.style.InputDialog);
        inputTextDialog.setmOnTextSendListener(this);
        WindowManager wm = (Activity.class.cast(context)).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        Window dialogWindow = inputTextDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = outMetrics.widthPixels;
        dialogWindow.setAttributes(lp);
        inputTextDialog.setCancelable(true);
        inputTextDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputTextDialog.show();
        // setMsgInfo is called after show(), with the current thread id.
        inputTextDialog.setMsgInfo(messageId.mesId, itemBean);
    }


    /**
     * Stops the progress timer and releases the player. The presenter and observers are left
     * alone.
     */
    public void release() {
        cancelUpdateProgressTimer();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }


    /**
     * For every size except 102, a fast double tap anywhere sends a like. At size 102 a tap
     * enlarges the view, but only for room videos. Returning false lets the touch go on to child
     * views.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (dialogSize != 102) {
            if (SmallVideoUtils.isFastDoubleClick()) {
                presenter.zan(videoId.vid, pageBean, hasPlayList);
            }
        } else {
            // 在房间里的小视频才会响应
            if (fromPage == TYPE_ROOM && sizeChangedListener != null) {
                sizeChangedListener.onSizeChanged(101);
                StatiscProxy.roomPageToVideoOnclick("smallvideo_room");
            }
        }
        return false;
    }

    /**
     * stop() followed by start() replays the animation from its first frame. After 1120 ms the
     * button shows as liked and shows znum plus one, read from pageBean at that moment. For
     * example, a znum of 9 shows as 10. The count is skipped if reset() has cleared pageBean
     * meanwhile.
     */
    private void startPraiseAnimation(String praiseStatus) {
        praiseIcon.setVisibility(VISIBLE);
        praiseAnimation.stop();
        praiseAnimation.start();
        if (!praiseStatus.equals("0")) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    praiseView.setSelected(true);
                    if (pageBean == null) {
                        return;
                    }
                    int praiseNum = Integer.parseInt(String.valueOf(pageBean.getZnum())) + 1;
                    praiseView.setText(SmallVideoUtils.convertNum(praiseNum));
                }
            }, 700 + 420);
        }
    }

    /**
     * Returns when context is null, the Activity is finishing or no dialog exists.
     */
    final void dismissRewardDialog() {
        if (context == null || ((Activity) context).isFinishing() || rewardDialog == null)
            return;
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    /**
     * The praise icon is hidden, the player restarted and the page statistic set. The duration
     * timer starts only once a video has been loaded.
     */
    public void onResume() {
        praiseIcon.setVisibility(View.GONE);
        if (mVideoPlayer != null) {
            mVideoPlayer.restart();
        }
        StatisticValue.getInstance().setCurrentPage("vplay");
        if (videoId != null) {
            String video = videoId.vid;
            startTimer(video);
        }
    }

    /**
     * Pauses playback and stops the duration timer.
     */
    public void onPause() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
        pauseTimer();
    }

    /**
     * dismissRewardDialog runs before context is set to null, because it checks the Activity.
     * After this, presenter and context are null and every observer is detached.
     */
    public void onDestroy() {
        release();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        dismissRewardDialog();
        unregisterEventObservers();
        context = null;
        pageCallback = null;
        destroyTimer();
    }

    /**
     * reset() runs even for a null vid, leaving a blank, hidden view. Scrolling stays blocked
     * until page info arrives. The previous duration timer is closed before a new one starts for
     * this vid.
     */
    public void loadVidPage(String vid) {
        reset();
        if (vid == null) return;
        CustomizeFrameLayout.banScrool = true;
        videoId = new VideoId();
        videoId.vid = vid;
        if (presenter == null) {
            initPresenter();
        }
        presenter.getVideoUrl(videoId.vid);
        pageSource = 1;
        destroyTimer();
        startTimer(vid);
        sendRoomVideoPv(vid);
    }

    /**
     * Fills pageBean from the list item so the header and counts show before any network reply.
     * reset() has just cleared pageBean, so a new one is always made. iszan starts as "0" until
     * requestZanStatus answers, and the item's playurl is played directly.
     */
    public void loadVidPage(SmallVideoBean bean) {
        reset();
        if (bean == null) return;
        videoId = new VideoId();
        videoId.vid = bean.getVid();
        videoId.pic = bean.getBigpicurl();
        if (pageBean == null) {
            pageBean = new PlayVideoPageBean();
        }
        pageBean.setAlias(bean.getAlias());
        pageBean.setPicurl(bean.getPicurl());
        pageBean.setTitle(bean.getTitle());
        pageBean.setAlias(bean.getAlias());
        pageBean.setPicuser(bean.getPicuser());
        pageBean.setVnum(bean.getVnum());
        pageBean.setPicurl(bean.getPicurl());
        pageBean.setZnum(bean.getZnum());
        pageBean.setUid(bean.getUid());
        pageBean.setIszan("0");
        CustomizeFrameLayout.banScrool = false;
        SmallVideoUtils.hasData = true;
        showPageInfo();
        if (presenter == null) {
            initPresenter();
        }
        presenter.requestZanStatus(bean.getVid());
        updateDataSource(bean.getPlayurl());
        sendRoomVideoPv(videoId.vid);
        destroyTimer();
        startTimer(videoId.vid);
    }

    /**
     * The neighbour's vid and cover are copied into the existing videoId, then its URL is
     * requested with page source 2. Without a neighbour, the Activity closes.
     */
    public void loadPreviousPage() {
        reset();
        if (previousVideoId == null || TextUtils.isEmpty(previousVideoId.vid)) {
            this.finishActivity();
            return;
        }
        videoId.vid = previousVideoId.vid;
        videoId.pic = previousVideoId.pic;
        presenter.getVideoUrl(videoId.vid);
        pageSource = 2;
        sendRoomVideoPv(videoId.vid);
        destroyTimer();
        startTimer(videoId.vid);
        StatiscProxy.setFromVideoPageModule(2);
    }
    /**
     * Same as the previous-page path, but for the next neighbour with page source 3.
     */
    public void loadNextPage() {
        reset();
        if (nextVideoId == null || TextUtils.isEmpty(nextVideoId.vid)) {
            this.finishActivity();
            return;
        }
        videoId.vid = nextVideoId.vid;
        videoId.pic = nextVideoId.pic;
        presenter.getVideoUrl(videoId.vid);
        pageSource = 3;
        sendRoomVideoPv(videoId.vid);
        destroyTimer();
        startTimer(videoId.vid);
        StatiscProxy.setFromVideoPageModule(3);
    }


    /**
     * A reply tapped on a row opens the input dialog aimed at that row.
     */
    @Override
    public void repetComment(CommentListItemBean item) {
        showInputDialog(item);
    }

    /**
     * A random long is attached to the item and sent with its stm and uid. The item is kept so
     * onDelComment can remove it.
     */
    @Override
    public void delComment(String vid, CommentListItemBean item) {
        String stm = item.getStm();
        String touid = item.getUid();
        pendingDelComment = item;
        pendingDelComment.randomNum = random.nextLong();
        presenter.delComment(vid, stm, touid, String.valueOf(pendingDelComment.randomNum));
        showProgress();
    }

    /**
     * A new comment goes to the current vid with an empty target uid.
     */
    @Override
    public void onSendMessage(String msg, String validString) {
        showProgress();
        presenter.addComment(videoId.vid, msg, "", "");
    }

    /**
     * A reply passes the target uid as the last argument.
     */
    @Override
    public void onSendMessageToUser(String mTouid, String mContent, String validString, String currentTime) {
        showProgress();
        presenter.addComment(videoId.vid, mContent, "", mTouid);
    }

    private void showProgress() {
        progressLayout.setVisibility(VISIBLE);
    }

    final void hideProgress() {
        progressLayout.setVisibility(GONE);
    }

    /**
     * Restarting at page 1 makes the next success clear the list first. The total count is also
     * re-read.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        commentPage = 1;
        presenter.getCommentList(messageId, commentPage);
        presenter.getCommentListNum(videoId.vid);
    }

    /**
     * Asks for commentPage, which already points past the last page loaded.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        presenter.getCommentList(messageId, commentPage);
    }

    /**
     * Used when page info is requested and in onTouch's room check.
     */
    public void setFromPage(int remark) {
        this.fromPage = remark;
    }

    /**
     * Each observer is created only once, but attach runs on every call. A login event requests
     * the page info again. A share-success event closes the share sheet.
     */
    private void registerEventObservers() {
        if (loginObserver == null) {
            loginObserver = new EventObserver<LoginEvent>() {
                @Override
                public void onEventChange(Object eventObject, String eventFrom) {
                    if (!(eventObject instanceof LoginEvent)) {
                        return;
                    }
                    LoginEvent event = (LoginEvent) eventObject;
                    if (presenter != null && videoId != null) {
                        requestPageInfo();
                    }
                }
            };
        }
        if (shareSuccessObserver == null) {
            shareSuccessObserver = new EventObserver<ShareSuccessEvent>() {
                @Override
                public void onEventChange(Object eventObject, String eventFrom) {
                    if (!(eventObject instanceof ShareSuccessEvent)) {
                        return;
                    }
                    ShareSuccessEvent event = (ShareSuccessEvent) eventObject;
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            };
        }
        EventManager.getDefault().attach(shareSuccessObserver, ShareSuccessEvent.class);
        EventManager.getDefault().attach(loginObserver, LoginEvent.class);
    }

    /**
     * The follow presenter is torn down here as well, so this must run only once at the end.
     */
    private void unregisterEventObservers() {
        EventManager.getDefault().detach(loginObserver, LoginEvent.class);
        EventManager.getDefault().detach(shareSuccessObserver, ShareSuccessEvent.class);
        followPresenter.onDestroy();
    }

    /**
     * followed is updated for any uid. The icon changes only when the uid is the author of the
     * page shown.
     */
    @Override
    public void updateFollow(String uid, boolean isFollowed) {
        this.followed = isFollowed;
        if (pageBean != null && !TextUtils.isEmpty(uid) && uid.equals(pageBean.getUid())) {
            followIcon.setVisibility(isFollowed ? GONE : VISIBLE);
        }
    }

    @Override
    public void initFollow(String uid, boolean isFollowed) {
        this.followed = isFollowed;
        if (pageBean != null && !TextUtils.isEmpty(uid) && uid.equals(pageBean.getUid())) {
            followIcon.setVisibility(isFollowed ? GONE : VISIBLE);
        }
    }

    /**
     * Network failures and server errors from following are passed to the shared handlers, with
     * the host Activity.
     */
    @Override
    public void updateFollowSystemError(String uid, Throwable e) {
        HandleErrorUtils.showSystemErrorByRetrofit(e, (Activity) context);
    }

    @Override
    public void updateFollowServerError(String uid, String errCode, String errorMsg) {
        HandleErrorUtils.handleErrorResult(errCode, errorMsg, (Activity) context);
    }

    /**
     * Returns true, consuming the back press, only when it closes an open comment panel.
     */
    public boolean onBackPressed() {
        if (commentLayout != null && commentLayout.getVisibility() == VISIBLE) {
            hideCommentLayout();
            return true;
        }
        return false;
    }

    public void setCallback(IChangePageCallback callback) {
        this.pageCallback = callback;
    }

    /**
     * Only the share sheet gets results, and only after it has been created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareDialog != null) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The chosen reason is sent only for a signed-in user.
     */
    @Override
    public void select(ReportInfo info) {
        if (!UserInfoUtils.isLoginWithTips((Activity) context)) {
            return;
        }
        presenter.reportVideo(videoId.vid, info.getType());
    }

    public void setFirstPageOpenComment(boolean hasComment) {
        openCommentOnFirstPage = hasComment;
    }

    /**
     * Size 101 pins the progress bar to the bottom with 15dp side margins, puts the like button at
     * the bottom right and uses 44dp and 75dp masks. Size 100 puts the bar above the add-comment
     * bar and the like button above the comment button, with 64dp and 172dp masks. Size 102
     * changes only which views are visible.
     */
    public void setDialogSize(int size) {
        dialogSize = size;
        RelativeLayout.LayoutParams timeProgressParams = (RelativeLayout.LayoutParams) timeProgressBar.getLayoutParams();
        RelativeLayout.LayoutParams actionViewParams = (RelativeLayout.LayoutParams) praiseView.getLayoutParams();
        ViewGroup.LayoutParams maskTopParams = maskTop.getLayoutParams();
        ViewGroup.LayoutParams maskBottomParams = maskBottom.getLayoutParams();
        if (dialogSize == 101) {
            timeProgressParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            timeProgressParams.bottomMargin = DensityUtil.dip2px(18f);
            timeProgressParams.leftMargin = DensityUtil.dip2px(15f);
            timeProgressParams.rightMargin = DensityUtil.dip2px(15f);

            actionViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            actionViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            actionViewParams.bottomMargin = DensityUtil.dip2px(72f);
            maskTopParams.height = DensityUtil.dip2px(44f);
            maskBottomParams.height = DensityUtil.dip2px(75f);
        } else if (dialogSize == 100) {
            timeProgressParams.addRule(RelativeLayout.ABOVE, R.id.tv_add_comment);
            timeProgressParams.leftMargin = 0;
            timeProgressParams.rightMargin = 0;

            actionViewParams.addRule(RelativeLayout.ABOVE, R.id.tv_comment);
            actionViewParams.bottomMargin = DensityUtil.dip2px(25f);
            maskTopParams.height = DensityUtil.dip2px(64f);
            maskBottomParams.height = DensityUtil.dip2px(172f);
        }
        timeProgressBar.setLayoutParams(timeProgressParams);
        praiseView.setLayoutParams(actionViewParams);
        maskTop.setLayoutParams(maskTopParams);
        maskBottom.setLayoutParams(maskBottomParams);
        // Size 102 shows only the small close button among these and hides the like button, bar,
        // time, title and masks. The close, comment, share, add-comment, marquee and author views
        // appear only at size 100. The middle title appears only at size 101.
        closeSmallView.setVisibility(size == 102 ? VISIBLE : GONE);
        praiseView.setVisibility(size == 102 ? GONE : VISIBLE);
        timeProgressBar.setVisibility(size == 102 ? GONE : VISIBLE);
        timeView.setVisibility(size == 102 ? GONE : VISIBLE);
        titleView.setVisibility(size == 102 ? GONE : VISIBLE);
        maskBottom.setVisibility(size == 102 ? GONE : VISIBLE);
        maskTop.setVisibility(size == 102 ? GONE : VISIBLE);
        closeView.setVisibility(size == 100 ? VISIBLE : GONE);
        commentView.setVisibility(size == 100 ? VISIBLE : GONE);
        shareView.setVisibility(size == 100 ? VISIBLE : GONE);
        addCommentView.setVisibility(size == 100 ? VISIBLE : GONE);
        marqueeView.setVisibility(size == 100 ? VISIBLE : GONE);
        userInfoContainer.setVisibility(size == 100 ? VISIBLE : GONE);
        middleSizeTitleLayout.setVisibility(size == 101 ? VISIBLE : GONE);
        timeView.setAlpha(size == 101 ? 0.6f : 1.0f);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public void setOnVideoFinishedListener(OnVideoFinishedListener videoFinishedListener) {
        this.videoFinishedListener = videoFinishedListener;
    }

    /**
     * Returns null until page data exists, and again after reset().
     */
    public String getVideoPublicUid() {
        if (pageBean == null) return null;
        return pageBean.getUid();
    }

    public interface OnSizeChangedListener {
        /**
         * 回调此接口表示大小屏之间的切换
         */
        void onSizeChanged(int size);
    }

    public interface OnVideoFinishedListener {
        void onVideoFinished();
    }

    /**
     * The file name is the part of the path after the mini-video base. Retrofit is built once and
     * reused, with that base as its root. Any running download is disposed before a new one
     * starts, so only one writes at a time.
     */
    final void downloadVideo(String path) {
        if (TextUtils.isEmpty(path)) return;
        if (dialogProgressLayout != null) {
            dialogProgressLayout.setVisibility(VISIBLE);
        }
        String videoName = path.substring(path.indexOf(UrlStrs.URL_MINI_VIDEO_BASE) + UrlStrs.URL_MINI_VIDEO_BASE.length(), path.length());
        if (retrofit == null) {
            OkHttpClient client2 = OkHttpManager.getInstance()
                    .getOkHttpClient(2)
                    .newBuilder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return chain.proceed(chain.request());
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(client2)
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .baseUrl(UrlStrs.URL_MINI_VIDEO_BASE)
                    .build();
        }
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        videoFilePath = cameraDir + System.currentTimeMillis() + ".mp4";
        final File file = new File(videoFilePath);
        // The body is read and written off the main thread, before observeOn. doFinally is placed
        // after observeOn, so the progress view is hidden and the streams are closed on the main
        // thread, on success, error or dispose alike.
        retrofit.create(DownloadVideoApi.class).downloadVideo(videoName)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody value) throws Exception {
                        File dir = new File(cameraDir);
                        // mkdir creates only the last directory level. If a parent is missing it
                        // returns false, and the open below then fails with FileNotFoundException,
                        // which is logged and reported as a failed save.
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        // A failed createNewFile is only logged. FileOutputStream then either
                        // opens the file or throws.
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // The streams are kept in fields so doFinally can close them.
                            inputStream = value.byteStream();
                            outputStream = new FileOutputStream(file);
                            int read;
                            // Copies in 4096-byte chunks until read returns -1.
                            final byte[] buffer = new byte[1024 * 4];
                            while ((read = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, read);
                            }
                            outputStream.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // Rethrowing sends the error to onError, which deletes the partly
                            // written file.
                            throw e;
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (dialogProgressLayout != null) {
                            dialogProgressLayout.setVisibility(GONE);
                        }
                        if (downloadDisposable != null) {
                            downloadDisposable.dispose();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                })
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so a later download or onDestroy can cancel this one.
                        downloadDisposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        // The toast and scan broadcast happen only while the Activity is alive.
                        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new
                        // file.
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            ToastUtils.showToast("保存成功");
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        file.delete();
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            ToastUtils.showToast("保存失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Read at play states 2 and 7 and when the page info arrives.
     */
    public void setHasPlayList(boolean hasPlayList) {
        this.hasPlayList = hasPlayList;
    }

    /**
     * Skipped while the live page is showing or when there is no vid. The statistic object is
     * re-created if needed.
     */
    private void startTimer(String vid) {
        if (StatiscProxy.isShowLivePage() || TextUtils.isEmpty(vid)) {
            return;
        }
        if (durationStatistic == null) {
            durationStatistic = new RxDurationStatistic("video");
        }
        durationStatistic.startTimer(vid,
                StatisticValue.getInstance().getSmallVideoPage(),
                StatisticValue.getInstance().getFromVideoPageModule());
    }

    /**
     * Stops counting with the current page and module values, unless the live page is showing.
     */
    private void pauseTimer() {
        if (StatiscProxy.isShowLivePage()) {
            return;
        }
        if (durationStatistic != null) {
            durationStatistic.stopTimer(StatisticValue.getInstance().getSmallVideoPage(),
                    StatisticValue.getInstance().getFromVideoPageModule());
        }
    }

    /**
     * Closes the current count, unless the live page is showing. Load calls run it before
     * startTimer.
     */
    private void destroyTimer() {
        if (StatiscProxy.isShowLivePage()) {
            return;
        }
        if (durationStatistic != null) {
            durationStatistic.destrotyTimer(StatisticValue.getInstance().getSmallVideoPage(),
                    StatisticValue.getInstance().getFromVideoPageModule());
        }
    }

    /**
     * 页面在直播间弹窗时的小视频进入
     */
    private void sendRoomVideoPv(String vid) {
        // Sent only when the in-room flag is set, with the owner uid stored in StatisticValue.
        if (StatiscProxy.isShowLivePage()) {
            return;
        }
        if (!StatisticValue.IS_PLAY_VIDEO_IN_ROOM) {
            return;
        }
        StatiscProxy.smallVideoActivityStatisticPv("video",
                vid,
                "",
                StatisticValue.getInstance().getVideoOwnerUid());
    }

    /**
     * Skipped while the live page is showing. Otherwise the given vid and owner uid are sent under
     * the "video" key.
     */
    final void sendVideoActivityPv(String vid, String videoOwnerUid) {
        if (StatiscProxy.isShowLivePage()) {
            return;
        }
        StatiscProxy.smallVideoActivityStatisticPv("video",
                vid,
                "",
                videoOwnerUid);
    }

}
