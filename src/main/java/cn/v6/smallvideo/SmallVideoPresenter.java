/*
 * Sends the small-video screen's network requests and passes each result or failure to one
 * Callback. The requests cover page info, play URL, comment list and count, adding and deleting
 * comments, likes and like status, reporting, deleting the video, and share contents. Each request
 * goes through an engine or request object that is built once and whose listener forwards results
 * to the callback field. Screens can pass a Callback directly. They can also use the
 * PresenterCallback form, whose constructor installs an adapter Callback that turns state codes
 * and beans into PresenterCallback's string-based methods and also loads the report reasons.
 * Listeners read the callback field when a response arrives, so responses arriving after destroy()
 * are dropped rather than delivered.
 */
package cn.v6.smallvideo;

import android.app.Activity;
import android.content.Context;

import cn.v6.garnetro.bean.sing.ReportTypeBean;
import cn.v6.garnetro.interfaces.RadioReportInterface;
import cn.v6.garnetro.presenter.order.RadioReportPresenter;
import cn.v6.garnetro.v6library.base.CommonCallBack;
import cn.v6.garnetro.v6library.bean.ShareContentsBean;
import cn.v6.garnetro.v6library.engine.ShareContentsEngine;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.bean.AddCommentResultBean;
import cn.v6.smallvideo.bean.CommentListItemBean;
import cn.v6.smallvideo.bean.CommentListResultBean;
import cn.v6.smallvideo.bean.CommentNumBean;
import cn.v6.smallvideo.bean.MessageId;
import cn.v6.smallvideo.bean.MessagelistBean;
import cn.v6.smallvideo.bean.PlayVideoPageBean;
import cn.v6.smallvideo.bean.PraiseBean;
import cn.v6.smallvideo.bean.ReportInfo;
import cn.v6.smallvideo.bean.VideoUrl;
import cn.v6.smallvideo.bean.ZanStatusBean;
import cn.v6.smallvideo.engine.CommentListEngine;
import cn.v6.smallvideo.engine.CommentListNumEngine;
import cn.v6.smallvideo.engine.DelCommentEngine;
import cn.v6.smallvideo.engine.DelVideoEngine;
import cn.v6.smallvideo.engine.PraiseVideoEngine;
import cn.v6.smallvideo.engine.VideoPageInfoEngine;
import cn.v6.smallvideo.engine.VideoUrlEngine;
import cn.v6.smallvideo.request.AddCommentRequest;
import cn.v6.smallvideo.request.ReportVideoRequest;
import cn.v6.smallvideo.request.SmallVideoZanStatusRequest;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoPresenter {

	/**
	 * Receives every result and failure; the PresenterCallback constructor replaces it with an
	 * adapter, and destroy() sets it to null, which is why every listener checks it before use.
	 */
	Callback callback;
	Context context;

	/**
	 * These codes reach Callback.updateState; the adapter maps 10 to 13 to specific messages, and
	 * sends every other code, including 14 and 15, to the "video missing or deleted" message.
	 */
	public static final int STATE_COMMENT_ADD_ERROR = 10; // 评论添加失败
	public static final int STATE_COMMENT_DEL_ERROR = 11; // 评论删除失败
	public static final int STATE_COMMENT_LIST_ERROR = 12;// 评论列表
	public static final int STATE_VIDEO_URL_ERROR = 13;// 取得视频地址

	/**
	 * 从接口拿视频信息失败
	 */
	public static final int STATE_VIDEO_PAGE_INFO_SERVER_ERROR = 14;

	/**
	 * 从本地拿视频信息失败
	 */
	public static final int STATE_VIDEO_PAGE_INFO_LOCAL_ERROR = 15;

	// 分享Engine
	private ShareContentsEngine shareContentsEngine;

	// 视频信息Engine
	private VideoPageInfoEngine videoPageInfoEngine;

	// 视频地址Engine
	VideoUrlEngine videoUrlEngine;

	// 评论列表Engine
	private CommentListEngine commentListEngine;

	// 点赞Engine
	private PraiseVideoEngine praiseVideoEngine;
	// 评论Engine
	private AddCommentRequest addCommentRequest;
	private DelCommentEngine delCommentEngine;

	// 举报视频
	private ReportVideoRequest reportVideoRequest;

	// 删除视频
	private DelVideoEngine delVideoEngine;

	String lastVideoUrl;

	/**
	 * Built on the first requestZanStatus call rather than in the constructor, like
	 * commentListNumEngine in getCommentListNum.
	 */
	private SmallVideoZanStatusRequest zanStatusRequest;

	// 列表页评论个数engine
	private CommentListNumEngine commentListNumEngine;

	/**
	 * Builds every engine except the like-status and comment-count ones. Each init method returns
	 * early once its engine exists, so the request methods can call them again before sending
	 * without building a second engine.
	 */
	public SmallVideoPresenter(Context context, Callback callback) {
		super();
		this.callback = callback;
		this.context = context;
		initShareContentsEngine();
		initVideoPageInfoEngine();
		initVideoUrlEngine();
		initCommentListEngine();
		initPraiseVideoEngine();
		initDelVideoEngine();
		initAddCommentRequest();
		initReportVideoRequest();
		initDelCommentEngine();
	}


	/**
	 * The play screen's callbacks: report reasons and report results go to it (null in the other
	 * form).
	 */
	private PresenterCallback presenterCallback;

	/**
	 * The play screen's form (WatchSmallVideoController): the same requests, reported through
	 * PresenterCallback. Deleting the video closes the screen. The share contents follow each
	 * video's page info; the report reasons are the app's report types, loaded at once.
	 */
	public SmallVideoPresenter(final Context context, final PresenterCallback presenterCallback) {
		// The cast picks this overload, because a bare null would match both constructors. Engines
		// are built first with a null callback; their listeners read the field only when a
		// response arrives, so they see the adapter assigned below.
		this(context, (Callback) null);
		this.presenterCallback = presenterCallback;
		// A one-element array lets the anonymous adapter keep the last non-null page info it
		// received, since it can capture only effectively final locals. setShareUserBean takes
		// alias and rid from it, pairing share contents with whichever page info arrived last.
		final PlayVideoPageBean[] shown = new PlayVideoPageBean[1];
		callback = new Callback() {
			@Override
			public void updateState(int state) {
				// Example: STATE_VIDEO_PAGE_INFO_LOCAL_ERROR (15) has no case, so it falls to
				// default and the screen gets getVideoPageError("视频不存在或已删除").
				switch (state) {
					case STATE_COMMENT_ADD_ERROR:
						presenterCallback.onAddCommentFail("评论失败");
						break;
					case STATE_COMMENT_DEL_ERROR:
						presenterCallback.onDelCommentFail("删除失败");
						break;
					case STATE_COMMENT_LIST_ERROR:
						// Code "0" marks a load failure, unlike "1", which the interface doc
						// reserves for an empty comment list.
						presenterCallback.onGetCommentList("0", "评论加载失败");
						break;
					case STATE_VIDEO_URL_ERROR:
						presenterCallback.getVideoPageError("视频地址获取失败");
						break;
					default:
						presenterCallback.getVideoPageError("视频不存在或已删除");
						break;
				}
			}

			@Override
			public void updateVideoInfo(PlayVideoPageBean video) {
				// The page info is forwarded even when null, but only a non-null one starts the
				// share request. That builds the chain page info, then getShareContents, then
				// setShareUserBean, then onShareUrlSuccess.
				presenterCallback.onGetPageInfoSuccess(video);
				if (video != null) {
					shown[0] = video;
					getShareContents(video.getVid());
				}
			}

			@Override
			public void updateVideoPlayUrl(VideoUrl videoUrl) {
				// A null URL result is dropped without any call to the screen.
				if (videoUrl != null) {
					presenterCallback.onGetVideoUrlSuccess(videoUrl.getVideoUrl());
				}
			}

			@Override
			public void updateCommentList(CommentListResultBean result) {
				// Wraps the comments for the screen. A null result or null content becomes an
				// empty list, and a null result also gives vid "". Example: content null with id
				// "v1" gives no messages and vid "v1".
				MessagelistBean list = new MessagelistBean();
				List<CommentListItemBean> items = result == null || result.getContent() == null
						? new ArrayList<CommentListItemBean>() : result.getContent();
				list.setMessages(items);
				list.setVid(result == null ? "" : result.getId());
				presenterCallback.onGetCommentListSuccess(list);
			}

			@Override
			public void updateZanNum(PraiseBean praiseBean) {
				// A null bean or null count is reported as "1", so this path never sends the "0"
				// failure code described on PresenterCallback.
				String num = praiseBean == null ? null : praiseBean.getStarsNum();
				presenterCallback.onPraiseSuccess(num == null ? "1" : num);
			}

			@Override
			public void delVideoSuccess(String videoId) {
				ToastUtils.showToast("删除成功");
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}

			@Override
			public void updateAddedComment(AddCommentResultBean addCommentResultBean) {
				presenterCallback.onAddCommentSuccess("评论成功");
			}

			@Override
			public void updateDeleteComment(String commentId) {
				// Always reports code "1" and does not pass the deleted comment id to the screen.
				presenterCallback.onDelComment("1", "删除成功");
			}

			// This form ignores the like status and the praise animation.
			@Override
			public void updateZanStatus(boolean hasZan) {
			}

			@Override
			public void setShareUserBean(ShareContentsBean shareUserBean) {
				presenterCallback.onShareUrlSuccess(shareUserBean, shown[0].getAlias(), shown[0].getRid());
			}

			@Override
			public void showPraiseAnim() {
			}

			@Override
			public void updateCommentNum(CommentNumBean commentNumBean) {
				// The count is sent as text, for example a plnum of 12 becomes "12"; a null bean
				// sends nothing.
				if (commentNumBean != null) {
					presenterCallback.onGetCommentListNumSuccess(String.valueOf(commentNumBean.getPlnum()));
				}
			}
		};
		// Report reasons load once per construction. Its error handlers are empty, so a failed
		// load leaves the screen without reasons and shows no message.
		new RadioReportPresenter(new RadioReportInterface.IRadioPeportView() {
			@Override
			public void error(int type) {
			}

			@Override
			public void handErrorInfo(String code, String msg) {
			}

			@Override
			public void loadReportTypeOk(ReportTypeBean reportTypeBean) {
				// Each report type's id becomes the ReportInfo type, which the screen later
				// returns as text to reportVideo(String, String).
				List<ReportInfo> infos = new ArrayList<>();
				for (ReportTypeBean.ContentBean type : reportTypeBean.getContent()) {
					ReportInfo info = new ReportInfo();
					info.setType(type.getId());
					info.setTitle(type.getTitle());
					infos.add(info);
				}
				// Read through the field rather than the captured parameter, so reasons arriving
				// after destroy() are dropped.
				if (SmallVideoPresenter.this.presenterCallback != null) {
					SmallVideoPresenter.this.presenterCallback.onGetReportInfoCallback(infos);
				}
			}

			@Override
			public void uploadReportSucess(String data) {
			}
		}).loadReprerType();
	}

	/**
	 * Callbacks of the play screen. String codes follow the screen's use: onGetCommentList code
	 * "1" = no comments; onPraiseSuccess code "0" = failed, otherwise the new like count;
	 * onDelComment code "1" = deleted.
	 */
	public interface PresenterCallback {
		void onGetVideoUrlSuccess(String url);

		void onGetPageInfoSuccess(PlayVideoPageBean playVideoPageBean);

		void onShareUrlSuccess(ShareContentsBean shareContentsBean, String nickname, String rid);

		void onShareUrlError();

		void onAddCommentSuccess(String ret);

		void onAddCommentFail(String error);

		void onGetCommentListSuccess(MessagelistBean messagelistBean);

		void onGetCommentList(String code, String error);

		void onGetCommentListNumSuccess(String num);

		void getVideoPageError(String error);

		void onPraiseSuccess(String code);

		void onPraiseError();

		void onDelComment(String code, String error);

		void onDelCommentFail(String error);

		void undisposedDataList(String error);

		void onRequestPreViewBean(String error);

		void onGetReportInfoCallback(List<ReportInfo> infos);

		void onReportSuccess(String code, String error);

		void onGetPassedVideoSuccess();

		void onGetPassedVideoError();
	}

	/** Deletes the signed-in user's own video (same as delVideo). */
	public void deleteVideo(String videoId) {
		delVideo(videoId);
	}

	/** Reports the video for the reason type (a number as text). */
	public void reportVideo(String videoId, String type) {
		// Text that is not a number, or null, becomes type 0 because the NumberFormatException is
		// swallowed. Example: "3" reports type 3, and "abc" reports type 0.
		int t = 0;
		try {
			t = Integer.parseInt(type);
		} catch (NumberFormatException ignored) {
		}
		reportVideo(videoId, t);
	}

	/**
	 * The direct form of the listener. updateState receives only the STATE_ constants above, and
	 * every method is called on the listener threads of the engines.
	 */
	public interface Callback {
		public void updateState(int state);

		public void updateVideoInfo(PlayVideoPageBean video);

		public void updateVideoPlayUrl(VideoUrl videoUrl);

		public void updateCommentList(CommentListResultBean commentListResultBean);

		public void updateZanNum(PraiseBean praiseBean);

		public void delVideoSuccess(String videoId);

		public void updateAddedComment(AddCommentResultBean addCommentResultBean);

		public void updateDeleteComment(String commentId);

		public void updateZanStatus(boolean hasZan);

		void setShareUserBean(ShareContentsBean shareUserBean);

		// 执行点赞动画效果
		void showPraiseAnim();

		public void updateCommentNum(CommentNumBean commentNumBean);
	}

	/**
	 * Share results go to Callback.setShareUserBean. Server-side errors cast context to Activity,
	 * so that path needs an Activity context that destroy() has not cleared.
	 */
	private void initShareContentsEngine() {
		if (shareContentsEngine == null) {
		shareContentsEngine = new ShareContentsEngine(new ShareContentsEngine.CallBack() {
				@Override
				public void result(ShareContentsBean shareContentsBean) {
					if (callback != null) {
						callback.setShareUserBean(shareContentsBean);
					}
				}
	
				@Override
				public void error(int errorType) {
					HandleErrorUtils.showErrorToast(errorType);
				}
	
				@Override
				public void handleErrorInfo(String code, String msg) {
					HandleErrorUtils.handleErrorResult(code, msg, (Activity) context);
				}
			});
		}
	}
	
	/**
	 * error(int) is treated as a local failure and reported as 15, and handleErrorInfo as a server
	 * failure reported as 14; both also show a toast.
	 */
	private void initVideoPageInfoEngine() {
		if (null != videoPageInfoEngine) {
			return;
		}
		videoPageInfoEngine = new VideoPageInfoEngine(new CommonCallBack() {

			@Override
			public void handleInfo(Object object) {
				notifyVideoInfo((PlayVideoPageBean) object);
			}

			@Override
			public void error(int errorCode) {
				HandleErrorUtils.showErrorToast(errorCode);
				if (callback != null) {
					callback.updateState(STATE_VIDEO_PAGE_INFO_LOCAL_ERROR);
				}
			}

			@Override
			public void handleErrorInfo(String code, String msg) {
				ToastUtils.showToast(msg);
				if (callback != null) {
					callback.updateState(STATE_VIDEO_PAGE_INFO_SERVER_ERROR);
				}
			}
			
			void notifyVideoInfo(PlayVideoPageBean videoInfo) {
				if (null != callback) {
					callback.updateVideoInfo(videoInfo);
				}
			}
		});
	}

	private void initVideoUrlEngine() {
		if (null != videoUrlEngine) {
			return;
		}
		videoUrlEngine = new VideoUrlEngine(new CommonCallBack() {

			@Override
			public void handleInfo(Object object) {
				notifyVideoPlayUrl((VideoUrl) object);
			}

			void notifyVideoPlayUrl(VideoUrl videoUrl) {
				if (null != callback) {
					callback.updateVideoPlayUrl(videoUrl);
				}
			}

			// A failed URL request shows an error toast and is reported as STATE_VIDEO_URL_ERROR.
			@Override
			public void error(int errorCode) {
				HandleErrorUtils.showErrorToast(errorCode);
				if (callback != null) {
					callback.updateState(STATE_VIDEO_URL_ERROR);
				}
			}

			@Override
			public void handleErrorInfo(String code, String msg) {
				ToastUtils.showToast(msg);
				if (callback != null) {
					callback.updateState(STATE_VIDEO_URL_ERROR);
				}
			}
		});
	}

	private void initCommentListEngine() {
		if (null != commentListEngine) {
			return;
		}

		commentListEngine = new CommentListEngine(new CommonCallBack() {

			@Override
			public void handleInfo(Object object) {
				notifyCommentList((CommentListResultBean) object);
			}

			void notifyCommentList(CommentListResultBean commentListResultBean) {
				if (null != callback) {
					callback.updateCommentList(commentListResultBean);
				}
			}

			@Override
			public void error(int errorCode) {
				// The state is sent before the toast in both failure paths, so the screen can
				// react before the message shows.
				if (callback != null) {
					callback.updateState(STATE_COMMENT_LIST_ERROR);
				}
				HandleErrorUtils.showErrorToast(errorCode);
			}

			@Override
			public void handleErrorInfo(String code, String msg) {
				if (callback != null) {
					callback.updateState(STATE_COMMENT_LIST_ERROR);
				}
				HandleErrorUtils.handleErrorResult(code, msg, (Activity) context);
			}
		});
	}

	/**
	 * Like failures only show messages and never notify Callback. This class has no call to
	 * onPraiseError.
	 */
	private void initPraiseVideoEngine() {
		if (null != praiseVideoEngine) {
			return;
		}
		praiseVideoEngine = new PraiseVideoEngine(new CommonCallBack() {

			@Override
			public void handleInfo(Object object) {
				notifyZanNum((PraiseBean) object);
			}

			void notifyZanNum(PraiseBean praiseBean) {
				if (callback != null) {
					callback.updateZanNum(praiseBean);
				}
			}

			@Override
			public void error(int errorCode) {
				HandleErrorUtils.showErrorToast(errorCode);
			}

			@Override
			public void handleErrorInfo(String code, String msg) {

				HandleErrorUtils.handleErrorResult(code, msg, (Activity) context);
			}
		});
	}

	/**
	 * A failed delete only shows a message; success is the only case that reaches Callback.
	 */
	private void initDelVideoEngine() {
		if (null != delVideoEngine) {
			return;
		}

		delVideoEngine = new DelVideoEngine(new CommonCallBack() {

			@Override
			public void handleInfo(Object object) {
				notifyVideoDeleted((String) object);
			}

			void notifyVideoDeleted(String videoId) {
				if (null != callback) {
					callback.delVideoSuccess(videoId);
				}
			}

			@Override
			public void error(int errorCode) {
				HandleErrorUtils.showErrorToast(errorCode);
			}

			@Override
			public void handleErrorInfo(String code, String msg) {
				HandleErrorUtils.handleErrorResult(code, msg, (Activity) context);
			}
		});
	}

	private void initAddCommentRequest() {
		if (null != addCommentRequest) {
			return;
		}

		// Unlike the engines, this request reports transport failures as a Throwable; both failure
		// kinds report STATE_COMMENT_ADD_ERROR before showing the message.
		addCommentRequest = new AddCommentRequest(new RetrofitCallBack() {

			@Override
			public void onSucceed(Object object) {
				notifyAddedComment((AddCommentResultBean) object);
			}

			void notifyAddedComment(AddCommentResultBean addCommentResultBean) {
				if (null != callback) {
					callback.updateAddedComment(addCommentResultBean);
				}
			}

			@Override
			public void error(Throwable e) {
				if (callback != null) {
					callback.updateState(STATE_COMMENT_ADD_ERROR);
				}
				HandleErrorUtils.showSystemErrorByRetrofit(e, (Activity) context);
			}

			@Override
			public void handleErrorInfo(String code, String msg) {
				if (callback != null) {
					callback.updateState(STATE_COMMENT_ADD_ERROR);
				}
				HandleErrorUtils.handleErrorResult(code, msg, (Activity) context);
			}
		});
	}

	private void initReportVideoRequest() {
		if (null != reportVideoRequest) {
			return;
		}

		reportVideoRequest = new ReportVideoRequest(new RetrofitCallBack() {

			@Override
			public void onSucceed(Object object) {
				showMessage((String) object);
			}

			// In the PresenterCallback form, success goes to onReportSuccess with code "1" and the
			// server text; in the direct form it is only shown as a toast.
			void showMessage(String msg) {
				if (presenterCallback != null) {
					presenterCallback.onReportSuccess("1", msg);
				} else {
					ToastUtils.showToast(msg);
				}
			}

			@Override
			public void error(Throwable e) {
				HandleErrorUtils.showSystemErrorByRetrofit(e, (Activity) context);
			}

			@Override
			public void handleErrorInfo(String code, String msg) {
				HandleErrorUtils.handleErrorResult(code, msg, (Activity) context);
			}
		});
	}

	private void initDelCommentEngine() {
		if (null != delCommentEngine) {
			return;
		}

		// Deletion failures report STATE_COMMENT_DEL_ERROR before the message, mirroring the
		// comment-list engine.
		delCommentEngine = new DelCommentEngine(new CommonCallBack() {

			@Override
			public void handleInfo(Object object) {
				notifyCommentDeleted((String) object);
			}

			void notifyCommentDeleted(String commentId) {
				if (null != callback) {
					callback.updateDeleteComment(commentId);
				}
			}

			@Override
			public void error(int errorCode) {
				if (callback != null) {
					callback.updateState(STATE_COMMENT_DEL_ERROR);
				}
				HandleErrorUtils.showErrorToast(errorCode);
			}

			@Override
			public void handleErrorInfo(String code, String msg) {
				if (callback != null) {
					callback.updateState(STATE_COMMENT_DEL_ERROR);
				}
				HandleErrorUtils.handleErrorResult(code, msg, (Activity) context);
			}
		});
	}

	/**
	 * 获取操作者分享信息
	 * 
	 * @param videoId
	 */
	public void getShareContents(String videoId) {
		// Sends the stored encpass from Provider and a fixed type argument. The result arrives
		// through setShareUserBean, and in the PresenterCallback form that step reads the last
		// page info kept by the adapter.
		shareContentsEngine.getShareContents(Provider.readEncpass(), "2", videoId);
	}

	/**
	 * 获取视频信息
	 * 
	 * @param id
	 *            视频id
	 * @param pn
	 *            分页页码
	 * @param ps
	 *            分页大小
	 */

	public void getVideoPageInfo(String id, int pn, int ps) {
		initVideoPageInfoEngine();
		// The engine answers through updateVideoInfo or updateState(14 or 15), never with a return
		// value.
		videoPageInfoEngine.getVideoPageInfo(id, pn, ps);
	}

	/**
	 * 获取视频地址
	 * 
	 * @param videoPlayCode
	 *            视频code
	 */
	public void getVideoUrl(String videoPlayCode) {
		// Stored before the request as the last requested play code.
		lastVideoUrl = videoPlayCode;
		initVideoUrlEngine();
		videoUrlEngine.getVideoUrl(videoPlayCode);
	}

	/**
	 * 获取评论列表
	 * 
	 * @param msgId
	 *            消息id
	 * @param pn
	 *            加载页码
	 */
	public void getCommentList(MessageId msgId, int pn) {
		initCommentListEngine();
		commentListEngine.getCommentList(msgId, pn);
	}

	/**
	 * 点赞
	 * 
	 * @param videoId
	 *            视频id
	 * @param playVideoPageBean
	 *            视频对象
	 * @param playAnim
	 *            是否播放点赞动画
	 */
	public void zan(String videoId, PlayVideoPageBean playVideoPageBean, boolean playAnim) {
		// Checks in order: a null bean does nothing, a logged-out user gets a login toast, and
		// iszan "1" gets the already-liked toast. Only a logged-in user with any other iszan value
		// sends the request.
		if (playVideoPageBean == null) {
			return;
		}
		if (UserInfoUtils.isLogin()) {
			if (playVideoPageBean.getIszan().equals("1")) {
				ToastUtils.showToast("已经赞过了");
				return;
			}
			initPraiseVideoEngine();
			praiseVideoEngine.zan(videoId, playAnim);
		} else {
			ToastUtils.showToast("请先登录，再点赞");
		}
	}

	/**
	 * 发送评论
	 * 
	 * @param videoId
	 * @param content
	 * @param replayId
	 * @param replyUid
	 */
	public void addComment(String videoId, String content, String replayId, String replyUid) {
		initAddCommentRequest();
		addCommentRequest.addComment(videoId, content, replayId, replyUid);
	}

	/**
	 * 删除评论
	 * 
	 * @param videoId
	 *            视频id
	 * @param commentId
	 *            评论id
	 * @param uId
	 *            评论提交人uid
	 * @param videoUid
	 *            视频uid
	 */
	public void delComment(String videoId, String commentId, String uId, String videoUid) {
		initDelCommentEngine();
		delCommentEngine.delComment(videoId, commentId, uId, videoUid);
	}

	/**
	 * 删除视频
	 * 
	 * @param videoId
	 *            视频id
	 */
	public void delVideo(String videoId) {
		initDelVideoEngine();
		delVideoEngine.del(videoId);
	}

	/**
	 * 举报视频
	 * 
	 * @param videoId
	 *            视频id
	 * @param type
	 *            举报类型
	 */
	public void reportVideo(String videoId, int type) {
		initReportVideoRequest();
		reportVideoRequest.report(videoId, type);
	}
	
	/**
	 * 释放context和callback
	 */
	public void destroy() {
		// Only the references are cleared; requests already sent still complete, and their
		// listeners find null callbacks and drop the results.
		context = null;
		callback = null;
		presenterCallback = null;
	}

	public void getCommentListNum(String videoId) {
		// Built on first use and then reused. Failures are ignored without a toast or state, so
		// the screen's count stays unchanged.
		if (commentListNumEngine == null) {
			commentListNumEngine = new CommentListNumEngine(new CommonCallBack() {

				@Override
				public void handleInfo(Object object) {
					notifyCommentNum((CommentNumBean) object);
				}

				void notifyCommentNum(CommentNumBean commentNumBean) {
					if (null != callback) {
						callback.updateCommentNum(commentNumBean);
					}
				}

				@Override
				public void error(int errorCode) {
					
				}

				@Override
				public void handleErrorInfo(String code, String msg) {
					
				}
			});
		}
		commentListNumEngine.getCommentListNum(videoId);
	}

	void requestZanStatus(String videoId) {
		if (zanStatusRequest == null) {
			// The callback is wrapped in ObserverCancelableImpl. Success maps iszan "1" to true
			// and any other value to false, and both failure kinds report false and show a toast.
			zanStatusRequest = new SmallVideoZanStatusRequest(new ObserverCancelableImpl<>(new RetrofitCallBack() {
				@Override
				public void onSucceed(Object object) {
					notifyZanStatus((ZanStatusBean) object);
				}

				void notifyZanStatus(ZanStatusBean object) {
					if (callback != null) {
						callback.updateZanStatus(object.getIszan().equals("1"));
					}
				}

				@Override
				public void error(Throwable throwable) {
					if (callback != null) {
						callback.updateZanStatus(false);
					}
					ToastUtils.showToast("获取点赞状态失败");
				}

				@Override
				public void handleErrorInfo(String code, String msg) {
					if (callback != null) {
						callback.updateZanStatus(false);
					}
					ToastUtils.showToast(msg);
				}
			}));
		}
		zanStatusRequest.getZanStatus(videoId);
	}
}
