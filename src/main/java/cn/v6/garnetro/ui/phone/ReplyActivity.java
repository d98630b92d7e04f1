/*
 * Shows one post with its reply thread and lets the user post a new reply. onCreate reads the post
 * id ("mid") and an optional serialized post from the intent, builds a list header from that post,
 * then sets up the list and two engines and requests reply page 1. MsgReplyEngine callbacks fill
 * replyList, and _mIsByRefresh decides whether a load replaces or appends and how pageIndex moves.
 * A successful MsgReplyAddEngine post reloads page 1. The input bar switches between the soft
 * keyboard and an expression keyboard, and a global layout listener watches the root height to
 * detect the soft keyboard. Header media, images and profiles open through this activity's
 * onClick, which reads data stored in view tags.
 */
package cn.v6.garnetro.ui.phone;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.DynamicMsgAdapter;
import cn.v6.garnetro.adapter.MsgReplyAdapter;
import cn.v6.garnetro.bean.MsgReplyBean;
import cn.v6.garnetro.bean.MsgReplyBeanResult;
import cn.v6.garnetro.bean.WeiBoDetailsBean;
import cn.v6.garnetro.bean.WeiBoListMsgBean;
import cn.v6.garnetro.bean.WeiboBean;
import cn.v6.garnetro.bean.WeiboMusicBean;
import cn.v6.garnetro.bean.WeiboVideoBean;
import cn.v6.garnetro.engine.MsgReplyAddEngine;
import cn.v6.garnetro.engine.MsgReplyEngine;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.utils.AudioPlayer;
import cn.v6.garnetro.utils.WeiboAnalysisUtils;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DynamicDateUtils;
import cn.v6.garnetro.v6library.utils.FrescoUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.ListViewUtils;
import cn.v6.garnetro.v6library.widget.DraweeSpan;
import cn.v6.garnetro.v6library.widget.DraweeTextView;
import cn.v6.garnetro.widgets.phone.ExpressionKeyboard;
import cn.v6.garnetro.widgets.phone.ReplyWeiBoListView;
import cn.v6.smallvideo.activity.SmallVideoPlayActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Also acts as the shared click handler for the header's media, image, avatar and name views,
 * dispatching on view id in onClick.
 */
public class ReplyActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Milliseconds between hiding the soft keyboard and showing the expression keyboard in
	 * toggleInputMode.
	 */
	public static final long DELAYED = 200L;
	/**
	 * Intent extra key for the serialized WeiBoListMsgBean; when absent, no header is built and
	 * comment-count syncing in checkCommentCount is skipped.
	 */
	public static final String FLAG_WEIBOLISTMSGBEAN = "WeiBoListMsgBean";
	protected static final String TAG = "ReplyActivity";

	MsgReplyEngine replyEngine;

	MsgReplyAddEngine replyAddEngine;

	MsgReplyAdapter replyAdapter;

	ArrayList<MsgReplyBean> replyList;

	/**
	 * Read from the "mid" extra and passed to every reply fetch and to reply posting.
	 */
	String messageId;
	private TextView sendButton; // 回复动态信息
	EditText inputEdit; // 输入回复的动态内容
	private InputMethodManager inputMgr;
	View rootView;
	private ListView mListView;
	ReplyWeiBoListView pullToRefreshList;
	private ImageView expressionButton;
	ExpressionKeyboard expressionKeyboard;
	/**
	 * Kept so showExpressionKeyboard and hideExpressionKeyboard can clear or set the input
	 * wrapper's ALIGN_PARENT_BOTTOM rule.
	 */
	private RelativeLayout.LayoutParams imageLayoutParams;
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	ImprovedProgressDialog progressDialog;

	/**
	 * Last page loaded; set to 1 after any non-footer load and incremented after each footer load,
	 * so a footer request always asks for pageIndex + 1.
	 */
	int pageIndex;// 请求数据页码
	private View titleBar;

	/**
	 * Starts at -1; showEmptyView reuses it as the height left for the empty-reply hint (list
	 * height minus header height), measured once.
	 */
	private int commentCount = -1;
	private WeiBoListMsgBean weiBoListMsgBean;
	private View headerView;
	/**
	 * Created once by bindHeaderViews and rebound by every bindHeader; it is non-null whenever
	 * weiBoListMsgBean is, which updateCommentCount relies on.
	 */
	private DynamicMsgAdapter.ViewHolder holder;
	private int maxImageWidth;
	private TextView emptyCommentText;
	/**
	 * Only written by setEmptyComment(false) in checkCommentCount and read through isEmptyComment;
	 * it does not control the empty hint.
	 */
	private boolean isEmptyComment = false;
	/**
	 * One player serves both main and forwarded audio; playAudio creates it lazily and onPause
	 * releases it.
	 */
	private AudioPlayer audioPlayer;
	/**
	 * Holds only the latest rotation animator, so stopLoadingAnimation ends whichever spinner was
	 * started last.
	 */
	private ObjectAnimator animator;

	/**
	 * Cleared by the first scrollToTopPos call, so only the first non-footer load positions the
	 * list.
	 */
	boolean isAutoScrollTop = true;
	/**
	 * While true, judgmentDisplayEmptyComment keeps the empty hint hidden; set after a successful
	 * post and cleared on a load error.
	 */
	boolean isEmptyCommentFlag = false;
	/**
	 * Guards the one-time measurement and margin setup in showEmptyView.
	 */
	private boolean hasDrawn = false;
	/**
	 * Tells loadReplyDate what triggered the load: defaultTypeFlag ("1") replaces the list and
	 * defaultCountFlag ("0") appends a page. Null, the initial load, keeps existing items but
	 * otherwise takes the refresh path.
	 */
	String _mIsByRefresh = null;

	/**
	 * Page asked for by pull-down refresh; nothing here changes it, so refresh always reloads page
	 * 1.
	 */
	int reLoadPageCount = 1;
	/**
	 * Root height seen at the last layout pass; the layout listener returns early while it stays
	 * the same.
	 */
	int lastRootHeight = 0;
	String defaultTypeFlag = "1";
	String defaultCountFlag = "0";
	String bodid = "0";
	/**
	 * Time of the last accepted header tap, used by the 300 ms debounce in setListeners.
	 */
	long lastTouchTime = 0;

	/**
	 * Posts the delayed expression-keyboard show; onDestroy clears its queue.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_activity_reply);

		// Must be set before handleIntentIfPresent, because bindHeader passes it to
		// FrescoUtil.adjustDrawee when sizing images.
		maxImageWidth = (int) ContextHolder.getContext().getResources()
				.getDimension(R.dimen.msg_img_max_width);
		initTitleBar();
		setWindowBackground();
		// Must run before findViews and initAdapter. It sets messageId for the first fetch and
		// inflates headerView, which addListHeader adds to the list before setAdapter is called;
		// older platforms only accept header views added before the adapter.
		handleIntentIfPresent();
		findViews();
		initAdapter();
		// Runs last because it wires replyAdapter, headerView and holder, which the earlier steps
		// create.
		setListeners();
	}

	private void initTitleBar() {
		String title = getResources().getString(R.string.reply_title_name_v4);
		initDefaultTitleBar(
				null,
				getResources().getDrawable(
						R.drawable.default_titlebar_back_selector),
				null,
				null,
				title,
				new LeftTopBtnClickListener() {
					@Override
					public void onLeftBtnClick() {
						// onBackPressed either closes the expression keyboard or finishes; the
						// soft keyboard is hidden in both cases.
						onBackPressed();
						hideSoftInput();
					}
				}, null);
	}

	private void setWindowBackground() {
		getWindow().setBackgroundDrawableResource(R.color.white);
	}

	private void handleIntentIfPresent() {
		if (getIntent() != null) {
			handleIntent(getIntent());
		}
	}

	private void findViews() {
		rootView = findViewById(R.id.reply_root_view);
		titleBar = findViewById(R.id.titlebar_default);
		mListView = (ListView) findViewById(R.id.mListView);
		inputEdit = (EditText) findViewById(R.id.reply_input);
		sendButton = (TextView) findViewById(R.id.sendReply);
		pullToRefreshList = (ReplyWeiBoListView) findViewById(R.id.pullToRefresh);
		expressionButton = (ImageView) findViewById(R.id.iv_expression);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.reply_input_wrapper);
		imageLayoutParams = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		expressionKeyboard = (ExpressionKeyboard) findViewById(R.id.rl_expression_page);
		initExpressionKeyboard();
		// The user cannot cancel the dialog; it is closed by the reply-add callbacks or by
		// onBackPressed.
		progressDialog = new ImprovedProgressDialog(this, "评论中...");
		progressDialog.setCancelable(false);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
		emptyCommentText = (TextView) findViewById(R.id.id_tx_null_reply);
		addListHeader();
	}

	private void addListHeader() {
		if (headerView != null) {
			// The header exists only when the intent carried a post, so a bare "mid" shows replies
			// alone.
			mListView.addHeaderView(headerView);
		}
	}

	private void initAdapter() {
		inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		replyList = new ArrayList<MsgReplyBean>();
		replyAdapter = new MsgReplyAdapter(this, replyList);
		mListView.setAdapter(replyAdapter);
		initEngines();
		// The first request runs with _mIsByRefresh still null, so loadReplyDate appends, sets
		// pageIndex to 1 and runs the one-time scroll.
		replyEngine.getReplyMsg(messageId, "1", Provider.readEncpass());
	}

	private void initEngines() {
		replyEngine = new MsgReplyEngine(new MsgReplyEngine.MsgReplyCallBack() {

			@Override
			public void error(Throwable e) {
				// Both ends are completed because the failed request may have come from either
				// pull direction.
				pullToRefreshList.onHeaderRefreshComplete();
				pullToRefreshList.onFooterRefreshComplete();
				hideLoadingView();
				checkCommentCount();
			}

			@Override
			public void loadReplyDate(MsgReplyBeanResult data) {
				// 下拉刷新时替换已有回复
				if (defaultTypeFlag.equals(_mIsByRefresh)) {
					replyList.clear();
				}
				// After an optional clear, the page's items are added at the end; a footer load
				// places the next page below the ones already shown.
				replyList.addAll(data.getDataList());
				replyAdapter.notifyDataSetChanged();
				checkCommentCount();
				if (defaultCountFlag.equals(_mIsByRefresh)) {// 上拉加载
					pullToRefreshList.onFooterRefreshComplete();
					// After page 1, a footer load of page 2 makes pageIndex 2, so the next footer
					// pull asks for page 3.
					pageIndex++;
				} else {
					pullToRefreshList.onHeaderRefreshComplete();
					pageIndex = 1;
					// Only acts on the first call; later refreshes leave the scroll position
					// alone.
					scrollToTopPos();
				}
				hideLoadingView();
			}

			@Override
			public void loadError(String rescode, String resultString) {
				hideLoadingView();
				// Clearing the flag lets judgmentDisplayEmptyComment show the hint again unless
				// the expression keyboard is open.
				isEmptyCommentFlag = false;
				pullToRefreshList.onHeaderRefreshComplete();
				pullToRefreshList.onFooterRefreshComplete();
				judgmentDisplayEmptyComment();
				checkCommentCount();
			}
		});

		replyAddEngine = new MsgReplyAddEngine(
				new MsgReplyAddEngine.MsgReplyAddCallBack() {

					@Override
					public void error(Throwable e) {
						// Only closes the dialog; the typed text stays so the user can send it
						// again.
						dismissProgressDialog();
					}

					@Override
					public void addMsgReply(String resultCode, String resultBody) {
						dismissProgressDialog();
						inputEdit.setText("");
						// Page 1 is reloaded with the replace flag so the new reply appears, and
						// the empty hint stays hidden while that request runs.
						_mIsByRefresh = defaultTypeFlag;// 刷新最新
						isEmptyCommentFlag = true;
						replyEngine.getReplyMsg(messageId, "1",
								Provider.readEncpass());
						hideSoftInput();
					}
				});
	}

	protected void judgmentDisplayEmptyComment() {
		// The hint stays hidden right after a successful post or while the expression keyboard
		// takes up screen space.
		if (isEmptyCommentFlag || isExpressionKeyboardVisible()) {
			hideEmptyView();
		} else {
			showEmptyView();
		}
	}

	final void hideEmptyView() {
		emptyCommentText.setVisibility(View.GONE);
	}

	private void showEmptyView() {
		// Measured only on the first show, so later size changes such as a keyboard opening don't
		// move it. With a 1200 px list and a 400 px header, commentCount is 800 and the bottom
		// margin is 400.
		if (!hasDrawn) {
			commentCount = pullToRefreshList.getHeight();
			if (headerView != null) {
				commentCount -= headerView.getHeight();
			}
			FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) emptyCommentText
					.getLayoutParams();
			layout.bottomMargin = (commentCount / 2);
			emptyCommentText.setLayoutParams(layout);
			hasDrawn = true;
		}
		// 为了防止遮住(评论分享) 当前高度大与100再显示评论
		if (commentCount > 100) {
			emptyCommentText.setVisibility(View.VISIBLE);
		} else {
			hideEmptyView();
		}
	}

	private void handleIntent(Intent intent) {
		// The id comes from the activity's own intent under "mid".
		messageId = getIntent().getStringExtra("mid");

		weiBoListMsgBean = (WeiBoListMsgBean) intent
				.getSerializableExtra(FLAG_WEIBOLISTMSGBEAN);
		if (weiBoListMsgBean != null) {
			// Playback flags are reset so the header always opens with idle audio controls,
			// whatever state the serialized bean carried.
			weiBoListMsgBean.setPlayerLoding(false);
			weiBoListMsgBean.setPlayingAudio(false);
			bindHeader(weiBoListMsgBean);
		}
	}

	private void bindHeader(WeiBoListMsgBean bean) {
		// The header view and holder are reused, so rebinds after audio state changes only refresh
		// existing views.
		if (headerView == null) {
			headerView = View.inflate(this, R.layout.dynamic_replay_header_view,
					null);
		}
		if (holder == null) {
			bindHeaderViews(headerView);
		}
		// When analysis returns null, the header views keep whatever they showed before.
		WeiboBean analysis = WeiboAnalysisUtils.analysis(this, bean);
		if (analysis != null) {
			bindWeiboContent(analysis, bean);
		}
	}

	/**
	 * Fills the header from the parsed WeiboBean, while gift lookups, post type and play state
	 * come from the raw list bean. Each branch sets both the shown and the hidden views, because
	 * the same holder is rebound whenever audio state changes.
	 */
	private void bindWeiboContent(WeiboBean analysis, WeiBoListMsgBean bean) {
		// 微博别名
		String alias = analysis.getAlias();
		// 头像地址
		String userpic = analysis.getUserpic();
		// 发布时间
		String tm = analysis.getTm();
		// 评论数
		String commentNum = analysis.getCommnum();
		// 转发数
		String forwardNum = analysis.getForwardnum();
		// 微博正文
		Spannable weiboText = analysis.getText();
		// 图片链接地址
		String imgUrl = analysis.getImgUrl();

		// 原微博
		final WeiboBean forWardBean = analysis.getForWardBean();
		if (forWardBean != null) {
			// 显示原微博布局
			holder.forwardWrapper.setVisibility(View.VISIBLE);
			if (forWardBean.isDeleted()) {
				// 微博已删除
				holder.forwardNameAndText.setText("原帖已经删除！");
				holder.forwardImg.setVisibility(View.GONE);
				holder.forward_audio_wrapper.setVisibility(View.GONE);
				holder.forward_video_wrapper.setVisibility(View.GONE);
			} else {
				// 别名
				String forwardAlias = forWardBean.getAlias() + ": ";
				// 评论数
				String forwardCommentNum = forWardBean.getCommnum();
				// 评论
				String forwardComment = String.format(getResources()
						.getString(R.string.msg_comment), forwardCommentNum);
				// 转发数
				String forwardForwardnum = forWardBean.getForwardnum();
				// 转发
				String forwardTransmit = String.format(getResources()
						.getString(R.string.msg_forward),
						TextUtils.isEmpty(forwardForwardnum) ? "0"
								: forwardForwardnum);
				// 微博内容
				Spannable forwardText = forWardBean.getText();
				// 微博图片
				String forwardImgUrl = forWardBean.getImgUrl();
				// The forwarded author's name becomes a tappable span that opens that user's page,
				// coloured without underline by updateDrawState.
				SpannableString forwardNameSpan = new SpannableString(
						forwardAlias);
				if (forwardAlias != null) {
					// 显示名字加超链接（进入个人主页）
					forwardNameSpan.setSpan(new ClickableSpan() {
						// 进入个人主页的请求
						@Override
						public void onClick(View widget) {
							gotoMyPage(forWardBean.getUid());
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							super.updateDrawState(ds);
							ds.setColor(getResources().getColor(
									R.color.dynamic_reply_name));
							ds.setUnderlineText(false);
						}
					}, 0, forwardAlias.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				SpannableStringBuilder builder = new SpannableStringBuilder()
						.append(forwardNameSpan);
				// The image is tagged with the forwarded bean so onClick can parse its link into
				// picture and user ids.
				if (!TextUtils.isEmpty(forwardImgUrl)) {
					holder.forwardImg.setVisibility(View.VISIBLE);
					FrescoUtil.adjustDrawee(holder.forwardImg,
							Uri.parse(forwardImgUrl), maxImageWidth);
					holder.forwardImg.setOnClickListener(this);
					holder.forwardImg.setTag(forWardBean);
				} else {
					holder.forwardImg.setVisibility(View.GONE);
				}

				if (forwardText != null) {
					builder.append(forwardText);
				}
				// The gift is looked up from the raw bean's forwarded message, not from the parsed
				// forWardBean.
				Gift gift = getGiftOf(bean.getForWardBean().getMsgBean());
				holder.forwardNameAndText.setVisibility(View.VISIBLE);
				// LinkMovementMethod is needed for taps on the ClickableSpan name to reach
				// onClick.
				holder.forwardNameAndText.setMovementMethod(LinkMovementMethod
						.getInstance());
				if (gift != null) {
					// Only the last "[gift]" is replaced, by a 23 dp image span; for "ab: [gift]"
					// i is 4 and the span covers 4 to 10.
					int i = builder.toString().lastIndexOf("[gift]");
					if (i >= 0) {
						SpannableStringBuilder stringb = new SpannableStringBuilder(
								builder);
						DraweeSpan giftSpan = new DraweeSpan.Builder(
								gift.getSpic().getImg())
								.setLayout(DensityUtil.dip2px(23),
										DensityUtil.dip2px(23)).build();
						// 填充图片
						stringb.setSpan(giftSpan, i, i + "[gift]".length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						holder.forwardNameAndText.setText(stringb);
					} else {
						holder.forwardNameAndText.setText(builder);
					}
				} else {
					holder.forwardNameAndText.setText(builder);
				}
				// 原微博正文标签点击后，进入详情页面
				holder.forwardNameAndText.setTag(forWardBean);

				WeiboMusicBean forwardMusicBean = forWardBean.getMusicBean();
				WeiboVideoBean forwardVideoBean = forWardBean.getVideoBean();
				// Music takes precedence over video; each branch hides the other wrapper
				// explicitly.
				if (forwardMusicBean != null) {
					// 有音乐
					holder.forward_video_wrapper.setVisibility(View.GONE);
					String mid = forwardMusicBean.getAid();
					String from = forwardMusicBean.getUalias();
					String type = forwardMusicBean.getAudname();
					holder.forward_audio_tx_music_name.setText(type);
					holder.forward_audio_tx_music_from.setText(from);
					if (bean.isPlayingAudio()) {
						holder.forward_audio_stop.setVisibility(View.VISIBLE);
						holder.forward_audio_start.setVisibility(View.INVISIBLE);
					} else {
						holder.forward_audio_start.setVisibility(View.VISIBLE);
						holder.forward_audio_stop.setVisibility(View.INVISIBLE);
					}
					// 是否正在加载
					if (bean.isPlayerLoding()) {
						startLoadingAnimation(holder.forward_audio_start);
					} else {
						stopLoadingAnimation(holder.forward_audio_start);
					}
					holder.forward_audio_wrapper.setVisibility(View.VISIBLE);
					// The plain tag holds the audio id, read as a String in onClick. The keyed tag
					// holds the raw bean, which AudioPlayer hands back in state callbacks so the
					// header can be rebound.
					holder.forward_audio_start.setTag(mid);
					holder.forward_audio_start.setTag(R.id.forward_audio_start,
							bean);
				} else if (forwardVideoBean != null) {
					// 有视频
					holder.forward_audio_wrapper.setVisibility(View.GONE);
					// isSmallVideo picks the play icon here and, in onClick, which player activity
					// opens.
					if (forwardVideoBean.isSmallVideo()) {
						holder.forward_weibo_video_start
								.setImageResource(R.drawable.selector_small_video_cover_play);
					} else {
						holder.forward_weibo_video_start
								.setImageResource(R.drawable.weibo_video_start_selector);
					}
					Uri parse = Uri.parse(forwardVideoBean.getUrl());
					holder.forward_video.setImageURI(parse);
					holder.forward_video.setVisibility(View.VISIBLE);
					holder.forward_video_wrapper.setVisibility(View.VISIBLE);

					holder.forward_video.setTag(forwardVideoBean);
					holder.forward_weibo_video_start.setTag(forwardVideoBean);
				} else {
					holder.forward_audio_wrapper.setVisibility(View.GONE);
					holder.forward_video_wrapper.setVisibility(View.GONE);
				}
			}
		} else {
			// 隐藏原微博布局
			holder.forwardWrapper.setVisibility(View.GONE);
		}
		// 评论数不为空 且不是0
		if (TextUtils.isEmpty(commentNum) || commentNum.equals("0")) {
			// checkCommentCount may later replace this with the larger of the server count and the
			// loaded reply count.
			holder.comment.setText(getString(R.string.comment));
		} else {
			holder.comment.setText(commentNum);
		}
		// 转发数不为空 且不是0
		if (TextUtils.isEmpty(forwardNum) || forwardNum.equals("0")) {
			holder.retransmit.setText(getString(R.string.retransmit));
		} else {
			holder.retransmit.setText(forwardNum);
		}
		holder.name.setText(alias);
		if (TextUtils.isEmpty(imgUrl)) {
			holder.msgImg.setVisibility(View.GONE);
		} else {
			holder.msgImg.setVisibility(View.VISIBLE);
			FrescoUtil.adjustDrawee(holder.msgImg, Uri.parse(imgUrl),
					maxImageWidth);
			holder.msgImg.setOnClickListener(this);
			holder.msgImg.setTag(analysis);
		}
		if (TextUtils.isEmpty(weiboText)) {
			holder.contentV6.setVisibility(View.GONE);
		} else {
			Gift gift = getGiftOf(bean.getMsgBean());
			holder.contentV6.setVisibility(View.VISIBLE);
			holder.contentV6.setMovementMethod(LinkMovementMethod.getInstance());
			// The gift image is placed in the main text only for type "17" posts with a known
			// gift.
			if ("17".equals(bean.getType()) && gift != null) {
				int i = weiboText.toString().lastIndexOf("[gift]");
				if (i >= 0) {
					SpannableStringBuilder stringb = new SpannableStringBuilder(
							weiboText);
					DraweeSpan giftSpan = new DraweeSpan.Builder(gift.getSpic()
							.getImg()).setLayout(DensityUtil.dip2px(23),
							DensityUtil.dip2px(23)).build();
					// 填充图片
					stringb.setSpan(giftSpan, i, i + "[gift]".length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.contentV6.setText(stringb);
				} else {
					holder.contentV6.setText(weiboText);
				}
			} else {
				holder.contentV6.setText(weiboText);
			}
		}

		WeiboMusicBean musicBean = analysis.getMusicBean();
		WeiboVideoBean videoBean = analysis.getVideoBean();
		if (musicBean != null) {
			// 有音乐
			holder.msg_video_wrapper.setVisibility(View.GONE);

			String mid = musicBean.getAid();
			String from = musicBean.getUalias();
			String type = musicBean.getAudname();
			holder.msg_audio_tx_music_name.setText(type);
			holder.msg_audio_tx_music_from.setText(from);
			if (bean.isPlayingAudio()) {
				holder.msg_audio_stop.setVisibility(View.VISIBLE);
				holder.msg_audio_start.setVisibility(View.INVISIBLE);
			} else {
				holder.msg_audio_start.setVisibility(View.VISIBLE);
				holder.msg_audio_stop.setVisibility(View.INVISIBLE);
			}

			// 是否正在加载
			if (bean.isPlayerLoding()) {
				startLoadingAnimation(holder.msg_audio_start);
			} else {
				stopLoadingAnimation(holder.msg_audio_start);
			}
			holder.msg_audio_wrapper.setVisibility(View.VISIBLE);
			holder.msg_audio_start.setTag(mid);
			holder.msg_audio_start.setTag(R.id.msg_audio_start, bean);
		} else if (videoBean != null) {
			// 有视频
			holder.msg_audio_wrapper.setVisibility(View.GONE);

			if (videoBean.isSmallVideo()) {
				holder.weibo_video_start.setImageResource(R.drawable.selector_small_video_cover_play);
			} else {
				holder.weibo_video_start.setImageResource(R.drawable.weibo_video_start_selector);
			}

			Uri parse = Uri.parse(videoBean.getUrl());
			holder.msg_video.setImageURI(parse);
			holder.msg_video.setVisibility(View.VISIBLE);
			holder.msg_video_wrapper.setVisibility(View.VISIBLE);

			holder.msg_video.setTag(videoBean);
			holder.weibo_video_start.setTag(videoBean);
		} else {
			holder.msg_audio_wrapper.setVisibility(View.GONE);
			holder.msg_video_wrapper.setVisibility(View.GONE);
		}

		holder.avatar.setImageURI(userpic);
		// 发布时间
		String dateToStr = DynamicDateUtils.dateToStr(tm);
		holder.date.setText(dateToStr);

		// Every media and profile view in the header routes to this activity's onClick; setting
		// them again on each rebind only replaces the same listener.
		holder.avatar.setOnClickListener(this);
		holder.name.setOnClickListener(this);
		holder.msg_video.setOnClickListener(this);
		holder.weibo_video_start.setOnClickListener(this);
		holder.msg_audio_start.setOnClickListener(this);
		holder.msg_audio_stop.setOnClickListener(this);

		holder.forward_video.setOnClickListener(this);
		holder.forward_weibo_video_start.setOnClickListener(this);
		holder.forward_audio_start.setOnClickListener(this);
		holder.forward_audio_stop.setOnClickListener(this);

		// onClick reads these tags as WeiboBean to find the author's uid.
		holder.avatar.setTag(analysis);
		holder.name.setTag(analysis);
	}

	/**
	 * Looks up every header child once into a DynamicMsgAdapter.ViewHolder. It then disables and
	 * hides the retransmit and delete controls and the separator line, and shows the header's
	 * bottom line.
	 */
	private void bindHeaderViews(View v) {
		holder = new DynamicMsgAdapter.ViewHolder();
		holder.name = (TextView) v.findViewById(R.id.msg_name);
		holder.avatar = (SimpleDraweeView) v.findViewById(R.id.msg_avatar);
		holder.date = (TextView) v.findViewById(R.id.msg_date);
		holder.contentV6 = (DraweeTextView) v.findViewById(R.id.msg_text_v6);
		holder.msgImg = (SimpleDraweeView) v.findViewById(R.id.msg_img);
		holder.comment = (TextView) v.findViewById(R.id.msg_comment);
		holder.commentFrame = ((FrameLayout) v
				.findViewById(R.id.msg_comment_frame));
		holder.commentImage = (ImageView) v.findViewById(R.id.iv_comment);
		holder.retransmit = (TextView) v.findViewById(R.id.msg_retransmit);
		holder.retransmitFrame = ((FrameLayout) v
				.findViewById(R.id.msg_retransmit_frame));
		holder.msgDel = ((FrameLayout) v.findViewById(R.id.msg_operation));
		holder.line = v.findViewById(R.id.line);

		holder.forwardWrapper = (RelativeLayout) v
				.findViewById(R.id.forward_wrapper);
		holder.forwardNameAndText = (DraweeTextView) v
				.findViewById(R.id.forward_name_text);
		holder.forwardImg = (SimpleDraweeView) v.findViewById(R.id.forward_img);
		holder.reply_header_line = v
				.findViewById(R.id.id_dynamic_reply_header_line);

		holder.msg_video = (SimpleDraweeView) v.findViewById(R.id.msg_video);
		holder.msg_video_wrapper = (FrameLayout) v
				.findViewById(R.id.msg_video_wrapper);
		holder.weibo_video_start = (ImageView) v
				.findViewById(R.id.weibo_video_start);
		holder.msg_audio_wrapper = (RelativeLayout) v
				.findViewById(R.id.msg_audio_wrapper);
		holder.msg_audio_start = (ImageView) v
				.findViewById(R.id.msg_audio_start);
		holder.msg_audio_stop = (ImageView) v.findViewById(R.id.msg_audio_stop);
		holder.msg_audio_tx_music_name = (TextView) v
				.findViewById(R.id.msg_audio_tx_music_name);
		holder.msg_audio_tx_music_from = (TextView) v
				.findViewById(R.id.msg_audio_tx_music_from);

		holder.forward_video = (SimpleDraweeView) v
				.findViewById(R.id.forward_video);
		holder.forward_video_wrapper = (FrameLayout) v
				.findViewById(R.id.forward_video_wrapper);
		holder.forward_weibo_video_start = (ImageView) v
				.findViewById(R.id.forward_weibo_video_start);
		holder.forward_audio_wrapper = (RelativeLayout) v
				.findViewById(R.id.forward_audio_wrapper);
		holder.forward_audio_start = (ImageView) v
				.findViewById(R.id.forward_audio_start);
		holder.forward_audio_stop = (ImageView) v
				.findViewById(R.id.forward_audio_stop);
		holder.forward_audio_tx_music_name = (TextView) v
				.findViewById(R.id.forward_audio_tx_music_name);
		holder.forward_audio_tx_music_from = (TextView) v
				.findViewById(R.id.forward_audio_tx_music_from);

		holder.retransmitFrame.setEnabled(false);
		holder.retransmitFrame.setVisibility(View.GONE);
		holder.msgDel.setEnabled(false);
		holder.msgDel.setVisibility(View.INVISIBLE);
		holder.line.setVisibility(View.GONE);
		holder.commentImage.setBackgroundResource(R.drawable.rooms_third_comment);
		holder.reply_header_line.setVisibility(View.VISIBLE);
	}

	public void checkCommentCount() {
		int weiboCommentCount = getWeiboCommentCount();
		int replyCount = getReplyCount();
		// With no loaded replies the flags decide the hint; with any replies it is hidden.
		if (replyCount == 0) {
			judgmentDisplayEmptyComment();
		} else {
			setEmptyComment(false);
			hideEmptyView();
		}
		if (weiBoListMsgBean != null) {
			// Shows the larger of the two counts. With server "3" and 5 loaded replies it shows 5
			// and writes "5" back into the bean; a non-numeric server value counts as 0.
			if (weiboCommentCount < replyCount) {
				updateCommentCount(replyCount);
			} else {
				updateCommentCount(weiboCommentCount);
			}
		}
	}

	private void updateCommentCount(int count) {
		if (count == 0) {
			// A zero count shows the label and leaves the bean's commnum unchanged.
			holder.comment.setText("评论");
		} else {
			holder.comment.setText(String.valueOf(count));
			weiBoListMsgBean.setCommnum(String.valueOf(count));
		}
	}

	private int getReplyCount() {
		return replyList != null ? replyList.size() : 0;
	}

	private int getWeiboCommentCount() {
		int weiboCommentCount = 0;
		if (weiBoListMsgBean != null) {
			String commnum = weiBoListMsgBean.getCommnum();
			// A null or non-numeric commnum throws NumberFormatException, which is caught and
			// leaves 0.
			try {
				weiboCommentCount = Integer.valueOf(commnum);
			} catch (Exception e) {
			}
		}
		return weiboCommentCount;
	}

	private void setListeners() {

		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					// 监听键盘
					@Override
					public void onGlobalLayout() {
						// Early return skips the repeated layout passes that don't change the root
						// height.
						int height = rootView.getHeight();
						if (lastRootHeight == height) {
							return;
						}
						lastRootHeight = height;
						DisplayMetrics dm = getResources().getDisplayMetrics();

						// 软键盘弹出时收起表情键盘
						if (dm.heightPixels - height > dm.heightPixels / 3) {
							hideExpressionKeyboard();
							hideEmptyView();
						} else {
							judgmentDisplayEmptyComment();
						}
					}
				});

		replyAdapter
				.setOnClick(new MsgReplyAdapter.SwipeMenuContentOnClickListener() {

					@Override
					public void onClickShow(
							MsgReplyAdapter.ContentHolder contentHolder,
							int position) {
						hideExpressionKeyboard();
						showSoftInput();
					}
				});

		// Sends the typed text as a reply to messageId.
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = inputEdit.getText().toString();
				// Empty input is ignored silently; the text is not trimmed, so spaces alone are
				// sent.
				if (TextUtils.isEmpty(content)) {
					return;
				}
				String encpass = Provider.readEncpass();
				// Without a stored credential, a login dialog is shown instead of posting.
				if (TextUtils.isEmpty(encpass)) {
					showLoginDialog();
					return;
				}
				// Shown before the async call; either reply-add callback closes it.
				progressDialog.show();
				// 微博评论接口
				replyAddEngine.addMsgReply(messageId, "", content, encpass);
			}
		});
		pullToRefreshList
				.setOnHeaderRefreshListener(new ReplyWeiBoListView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(ReplyWeiBoListView view) {
						_mIsByRefresh = defaultTypeFlag;
						// reLoadPageCount is always 1 here, so pull-down refresh reloads the first
						// page.
						replyEngine.getReplyMsg(messageId, reLoadPageCount
								+ "", Provider.readEncpass());
					}
				});
		pullToRefreshList
				.setOnFooterRefreshListener(new ReplyWeiBoListView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(ReplyWeiBoListView view) {
						// 微博请求底部内容
						_mIsByRefresh = defaultCountFlag;
						// Asks for the page after pageIndex, and pageIndex only advances when that
						// load succeeds.
						replyEngine.getReplyMsg(messageId, pageIndex + 1
								+ "", Provider.readEncpass());
					}
				});
		expressionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 在表情键盘和软键盘之间切换
				toggleInputMode();
			}
		});
		inputEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 当前表情显示隐藏键盘
				hideExpressionKeyboard();
			}
		});
		// Tapping any list row closes both keyboards.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				hideExpressionKeyboard();
				hideSoftInput();
			}
		});
		// Runs only when a header exists, which also means holder is non-null.
		if (headerView != null) {
			View.OnClickListener onClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps within 300 ms of the last accepted tap are dropped. Dropped taps don't
					// move lastTouchTime, so after a tap at 1000 ms a tap at 1200 ms is ignored
					// and one at 1400 ms passes.
					if (System.currentTimeMillis() - lastTouchTime > 300) {
						lastTouchTime = System.currentTimeMillis();
						hideExpressionKeyboard();
						showSoftInput();
					}
				}
			};
			headerView.setOnClickListener(onClickListener);
			holder.commentFrame.setOnClickListener(onClickListener);
			holder.contentV6.setOnClickListener(onClickListener);
			holder.forwardNameAndText.setOnClickListener(onClickListener);
		}
	}

	/**
	 * 切换输入框状态
	 */
	final void toggleInputMode() {
		// 隐藏或显示表情键盘
		if (!isExpressionKeyboardVisible()) {
			// 隐藏软键盘
			hideSoftInput();
			// 延时再打开表情键盘，避免突兀跳跃效果
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showExpressionKeyboard();
				}
			}, DELAYED);
		} else {
			// With the expression keyboard showing, the toggle switches straight back to the soft
			// keyboard.
			hideExpressionKeyboard();
			showSoftInput();
		}
	}

	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Closing the dialog here doesn't stop an in-flight post; its callback still runs later.
		dismissProgressDialog();
		// 如果已经显示表情键盘，后退会优先隐藏之
		if (isExpressionKeyboardVisible()) {
			// Back first closes the expression keyboard and only finishes the activity on the next
			// press.
			hideExpressionKeyboard();
		} else {
			finish();
		}
	}

	public void showLoginDialog() {
		HandleErrorUtils.showLoginDialog(this);
	}

	private void gotoMyPage(String uid) {
		NewMyPageActivity.gotoMySelf(this, uid);
	}

	/**
	 * A new engine per call looks up the gift by the bean's gift id; a null result skips the gift
	 * image.
	 */
	private Gift getGiftOf(WeiBoDetailsBean bean) {
		ReadGiftEngine giftEngine = new ReadGiftEngine();
		return giftEngine.getGiftBeanById(bean.getGift());
	}

	@Override
	public void onClick(View v) {
		// Each case casts the view tag to the type bindWeiboContent stored on that view.
		switch (v.getId()) {
		case R.id.msg_img:
			// parseImageIds returns {pid, uid}, which become the picture screen's extras.
			String[] weiboIds = parseImageIds((WeiboBean) v.getTag());
			openPicActivity(weiboIds[0], weiboIds[1]);
			break;
		case R.id.forward_img:
			String[] forwardIds = parseImageIds((WeiboBean) v.getTag());
			openPicActivity(forwardIds[0], forwardIds[1]);
			break;
		case R.id.msg_name:
		case R.id.msg_avatar:
			openAuthorPage((WeiboBean) v.getTag());
			break;

		case R.id.msg_audio_start:
			playAudio((String) v.getTag(),
					(WeiBoListMsgBean) v.getTag(R.id.msg_audio_start));
			break;
		case R.id.msg_audio_stop:
			playMusicStop();
			break;
		case R.id.forward_audio_start:
			playAudio((String) v.getTag(),
					(WeiBoListMsgBean) v.getTag(R.id.forward_audio_start));
			break;
		case R.id.forward_audio_stop:
			playMusicStop();
			break;
		case R.id.weibo_video_start:
		case R.id.msg_video:
			WeiboVideoBean vTag = (WeiboVideoBean) v.getTag();
			// Small videos open SmallVideoPlayActivity; others open WeiboVideoActivity with the
			// video bean as the "video" extra.
			if (vTag.isSmallVideo()) {
				SmallVideoPlayActivity.startSelf(this, vTag.getVid(),
						vTag.getUrl(), SmallVideoType.RECOMMEND);
			} else {
				Intent intent1 = new Intent(this, WeiboVideoActivity.class);
				intent1.putExtra("video", vTag);
				startActivity(intent1);
			}
			break;
		case R.id.forward_weibo_video_start:
		case R.id.forward_video:
			WeiboVideoBean forwardTag = (WeiboVideoBean) v.getTag();
			if (forwardTag.isSmallVideo()) {
				SmallVideoPlayActivity.startSelf(this, forwardTag.getVid(),
						forwardTag.getUrl(), SmallVideoType.RECOMMEND);
			} else {
				Intent intent2 = new Intent(this, WeiboVideoActivity.class);
				intent2.putExtra("video", forwardTag);
				startActivity(intent2);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * An empty or null audio id is ignored. The first call creates the player and later calls
	 * switch it to the new id and bean.
	 */
	private void playAudio(String mid, WeiBoListMsgBean bean) {
		if (!TextUtils.isEmpty(mid)) {
			if (audioPlayer == null) {
				audioPlayer = new AudioPlayer(mid,
						new AudioPlayer.AudioStateListener() {

							@Override
							public void onAudioStateChanged(int state, Object obj) {
								// obj is the bean given to AudioPlayer or changePlayAid, so the
								// state updates that post's flags.
								onAudioStateChangedMethod((WeiBoListMsgBean) obj, state);
							}
						}, bean);
			} else {
				audioPlayer.changePlayAid(mid, bean);
			}
		}
	}

	private void onAudioStateChangedMethod(WeiBoListMsgBean bean, int state) {
		if (state == 5) {
			// 开始播放
			bean.setPlayerLoding(false);
			bean.setPlayingAudio(true);
		} else if (state == 8) {
			// 停止播放
			bean.setPlayerLoding(false);
			bean.setPlayingAudio(false);
		} else if (state == 102) {
			// 正在加载
			bean.setPlayerLoding(true);
		}
		// Other state values only trigger this rebind, which redraws the start/stop icons and
		// spinner from the bean's flags.
		bindHeader(bean);
	}

	protected void playMusicStop() {
		if (audioPlayer != null) {
			audioPlayer.onStop(true);
		}
	}

	private void openAuthorPage(WeiboBean bean) {
		NewMyPageActivity.gotoMySelf(this, bean.getUid());
	}

	/**
	 * Splits the link by position only: "x&pid=12&uid=34" gives {"12", "34"}. Key names are not
	 * checked, and a link with fewer than three segments or no "=" throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] parseImageIds(WeiboBean bean) {
		String link = bean.getLink();
		String[] ids = new String[2];
		String[] split = link.split("&");
		String[] split2 = split[1].split("=");
		String[] split3 = split[2].split("=");
		ids[0] = split2[1];
		ids[1] = split3[1];
		return ids;
	}

	private void openPicActivity(String pid, String uid) {
		Intent intent2 = new Intent(this, PicActivity.class);
		intent2.putExtra("pid", pid);
		intent2.putExtra("uid", uid);
		startActivity(intent2);
	}

	@Override
	protected void onPause() {
		// The player is released on every pause and the next play creates a new one; the bean's
		// play flags are not reset here.
		if (audioPlayer != null) {
			audioPlayer.destroy();
			audioPlayer = null;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Drops a pending delayed expression-keyboard show so it can't run after the activity
			// is gone.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	private void startLoadingAnimation(ImageView imgView) {
		imgView.setImageResource(R.drawable.audio_loading);
		// ObjectAnimator is used from API 14 up; older versions fall back to a view animation from
		// resources.
		if (Build.VERSION.SDK_INT >= 14) {
			// One full turn per second, repeated 100 more times, so the spinner runs about 101
			// seconds unless stopped.
			animator = ObjectAnimator.ofFloat(imgView, "rotation", 0, 359)
					.setDuration(1000);
			animator.setRepeatCount(100);
			animator.start();
		} else {
			Animation rotaAnimation1 = AnimationUtils.loadAnimation(this,
					R.anim.progress_rotation_animation);
			LinearInterpolator lir = new LinearInterpolator();
			rotaAnimation1.setInterpolator(lir);
			imgView.setAnimation(rotaAnimation1);
			rotaAnimation1.startNow();
		}
	}

	@SuppressLint("NewApi")
	private void stopLoadingAnimation(ImageView imgView) {
		if (Build.VERSION.SDK_INT >= 14) {
			if (animator != null) {
				animator.end();
				animator = null;
			}
		} else {
			Animation animation = imgView.getAnimation();
			if (animation != null) {
				animation.cancel();
				imgView.clearAnimation();
			}
		}
		// Restores the play icon that startLoadingAnimation replaced with the loading image.
		imgView.setImageResource(R.drawable.audio_start);
	}

	final void hideLoadingView() {
		// The loading layout is hidden only while its progress bar is visible, and nothing here
		// shows it again.
		if (progressBar.getVisibility() == View.VISIBLE) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	private void initExpressionKeyboard() {
		expressionKeyboard.disableExpress();
		expressionKeyboard.disableFinishButton();
		expressionKeyboard
				.setOnOperateListener(new ExpressionKeyboard.OnOperateListener() {

					@Override
					public void onDelete() {
						// A synthetic DEL key press makes deletion go through the EditText's own
						// key handling at the cursor.
						inputEdit
								.onKeyDown(KeyEvent.KEYCODE_DEL,
										new KeyEvent(KeyEvent.ACTION_DOWN,
												KeyEvent.KEYCODE_DEL));
					}

					@Override
					public void onHideKeyboard() {
						hideExpressionKeyboard();
					}
				});
	}

	final void showExpressionKeyboard() {
		// An anchor of 0 removes the rule; hideExpressionKeyboard sets it again with a nonzero
		// value.
		imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		expressionKeyboard.setVisibility(View.VISIBLE);
		expressionButton
				.setBackgroundResource(R.drawable.rooms_third_room_keyboard);
	}

	final void hideExpressionKeyboard() {
		// Does nothing when already hidden, so callers can invoke it freely.
		if (isExpressionKeyboardVisible()) {
			imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			expressionKeyboard.setVisibility(View.GONE);
			expressionButton
					.setBackgroundResource(R.drawable.rooms_third_expression_white);
		}
	}

	private boolean isExpressionKeyboardVisible() {
		return expressionKeyboard.getVisibility() == View.VISIBLE;
	}

	final void scrollToTopPos() {
		// 只在首次加载时自动定位
		if (isAutoScrollTop) {
			// When a header exists it takes list position 0, so position 1 is the first reply.
			int entryCount = weiBoListMsgBean == null ? 0 : 1;
			int height = ListViewUtils.getTotalHeigh(mListView, entryCount);
			int fdHeight = rootView.getHeight() - titleBar.getHeight();
			// With a 1800 px root and a 150 px title, the area is 1650. Content of 1700 gives 1750
			// > 1650 and selects position 1 so the first reply sits at the top; content of 1500
			// selects 0.
			if (height + 50 > fdHeight && weiBoListMsgBean != null) {
				mListView.setSelection(1);
			} else {
				mListView.setSelection(0);
			}
			isAutoScrollTop = false;
		}
	}

	public boolean isEmptyComment() {
		return isEmptyComment;
	}

	public void setEmptyComment(boolean isEmptyComment) {
		this.isEmptyComment = isEmptyComment;
	}

	final void showSoftInput() {
		// Focus comes first so the input method targets this field.
		inputEdit.requestFocus();
		inputMgr.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
	}

	final void hideSoftInput() {
		// HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open.
		inputMgr.hideSoftInputFromWindow(inputEdit.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
