/*
 * Hosts a rotating banner of room events whose pages are web views, and handles what those pages
 * ask the app to do. An adapter's JavaScript callbacks resize the pager, open an event, open a URL
 * or open a gift, and each runs on the UI thread. Opening an event either goes straight to its
 * sign URL or fetches its status and shows a vote dialog. setSocketListener wires the room chat
 * socket so that vote updates reach the dialog and raw messages reach the web pages. The
 * SlideTypeCallback methods run a captcha request and then submit the verification.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CaptchaBean;
import cn.v6.garnetro.bean.CommonEventStatusBean;
import cn.v6.garnetro.bean.RoomEventFloatBean;
import cn.v6.garnetro.engine.CaptchaEngine;
import cn.v6.garnetro.engine.CommonEventStatusEngine;
import cn.v6.garnetro.engine.VerifyEngine;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.listener.FreeVoteNumListener;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.socket.chat.CommonEventVoteMsgCallBack;
import cn.v6.garnetro.ui.phone.BaseRoomActivity;
import cn.v6.garnetro.ui.view.BannerJsCallBack;
import cn.v6.garnetro.ui.view.BannnerCallBack;
import cn.v6.garnetro.v6library.bean.FreeVoteNumBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.socketcore.AllMessageListener;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SlideTypeManager;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.BannerLayout;
import cn.v6.garnetro.widgets.phone.CommonEventDialog;

import java.util.List;

/**
 * Besides the banner role, it serves as the captcha callback: getGtParas starts a captcha request,
 * and gtResult or smResult submits the answer.
 */
public class RoomBannerLayout extends BannerLayout<RoomEventFloatBean> implements SlideTypeManager.SlideTypeCallback {
	private CommonEventDialog eventDialog;
	private CommonEventStatusEngine eventStatusEngine;
	private boolean autoPlay;
	private CaptchaEngine captchaEngine;
	private VerifyEngine verifyEngine;
	/**
	 * Last height passed to refreshViewPagerHeight; the resize callback compares against it before
	 * changing the pager.
	 */
	int pagerHeight = 0;
	String roomId;
	RoomActivityBusinessable from;
	BannnerCallBack cb;
	/**
	 * Status from the latest event query, handed to the dialog each time it is shown.
	 */
	CommonEventStatusBean bean;
	SlideTypeManager smt;
	/**
	 * Event whose status was last requested; the shared status callback reads it when the result
	 * arrives.
	 */
	private RoomEventFloatBean queriedEvent;

	public RoomBannerLayout(Context context) {
		super(context);
	}

	public RoomBannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoomBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void initBannerView(List<RoomEventFloatBean> events) {
		super.initBannerView(events);
	}

	@Override
	public int getTimerDelay() {
		// The first tick and every later tick both use 15,000, so the first page stays up as long
		// as the rest.
		return 15 * 1000;
	}

	@Override
	public int getTimerperiod() {
		return 15 * 1000;
	}

	@Override
	protected void refreshViewPagerHeight(int height) {
		super.refreshViewPagerHeight(height);
		pagerHeight = height;
	}

	@Override
	public void getPagerAdapter() {
		// autoPlay is read only here, so changing it after the adapter is built does not reach the
		// adapter.
		bannerAdapter = new BannerRoomEventAdapter<>(getContext(), events, new BannerJsCallBack() {

			@Override
			  public void changeSize(final int index, int ww, final int hh) {
				if (pagerHeight != index) return;
				// Each bridge callback is moved to the UI thread because it changes views or
				// starts activities.
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
					@Override
					public void doOnUIThread() {
						ViewGroup.LayoutParams wwvLayoutParams = bannerPager.getLayoutParams();
						// hh is taken as dp and converted to pixels before it becomes the pager
						// height.
						wwvLayoutParams.height = DensityUtil.dip2px(hh);
						bannerPager.setLayoutParams(wwvLayoutParams);
					}
				});
			}

			@Override
			public void appOpenEventOverlay(final String eid) {
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
					@Override
					public void doOnUIThread() {
						openEventById(eid);
					}
				});
			}

			@Override
			public void appOpenUrl(final String url) {
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
					@Override
					public void doOnUIThread() {
						IntentUtils.gotoEvent(getActivity(), url, "");
					}
				});
			}

			@Override
			public void appOpenChest(final String gid) {
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
					@Override
					public void doOnUIThread() {
						// Opening a gift needs a listener from setBannerJsCallBack; without one
						// the request is dropped.
						if (cb == null) return;
						cb.appOpenGift(gid);
					}
				});
			}
		}, autoPlay);
	}

	@Override
	public void next() {

	}

	@Override
	public int getScrollDuration() {
		return 1000;
	}

	public void setBannerJsCallBack(BannnerCallBack cb) {
		this.cb = cb;
	}

	private void openEventById(final String eid) {
		// An empty or null id is ignored, so the lookup below never compares against null.
		if (TextUtils.isEmpty(eid)) return;
		int p = 0;
		// The last event with a matching id wins; if none matches, p stays 0 and the first event
		// is used.
		for (int i = 0; i < events.size(); i++) {
			if (eid.equals(events.get(i).getEid())) {
				p = i;
			}
		}
		// Status "0" opens the event's sign URL directly; any other status fetches live status and
		// then shows the vote dialog.
		if ("0".equals(events.get(p).getStatus())) {
			IntentUtils.gotoEvent(getActivity(), events.get(p).getSignurl(), "");
		} else {
			queryEventStatus(events.get(p));
		}
	}

	@Override
	protected int getInflateLayout() {
		return R.layout.widget_roomevent_banner;
	}

	/**
	 * Must be called before any free-vote click, since the dialog's listener sends through from's
	 * socket.
	 */
	public void setSocketListener(RoomActivityBusinessable from, String roomId) {
		this.from = from;
		this.roomId = roomId;
		// from and roomId are stored even when there is no socket yet, so later queries still have
		// the room id.
		ChatMsgSocket socket = this.from.getChatSocket();
		if (socket == null) {
			return;
		}
		socket.setCommonEventListener(new CommonEventVoteMsgCallBack() {

			@Override
			public void onCommonEventStatusUpdate(final CommonEventStatusBean bean) {
				// Socket callbacks are posted to the view so that dialog updates run on
				// the main thread.
				post(new Runnable() {
					@Override
					public void run() {
						updateVoteMsg(bean);
					}
				});
			}
		});
		socket.addAllMessageListener(new AllMessageListener() {
			@Override
			public void onReceiveMessage(final int socketType, final String msg) {
				// Every socket message is passed to the adapter, which decides what to forward to
				// its web pages; before the adapter exists, messages are dropped.
				RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<String>() {
					@Override
					public void doOnUIThread() {
						if (bannerAdapter == null) return;
						((BannerRoomEventAdapter) bannerAdapter).filterSocketSendToWebview(socketType, msg);
					}
				});
			}
		});
		socket.setFreeVoteNumListener(new FreeVoteNumListener() {
			@Override
			public void onFreeVoteNum(final FreeVoteNumBean bean) {
				post(new Runnable() {
					@Override
					public void run() {
						// Only "vote_vote" messages with flag "001" update the free-vote count in
						// the dialog.
						if ("vote_vote".equals(bean.getT())) {
							if ("001".equals(bean.getFlag())) {
								updateFreeVoteNum(bean.getContent());
							} else if ("407".equals(bean.getFlag())) {
							}
						}
					}
				});
			}
		});
	}

	// 查询dialog数据
	private void queryEventStatus(final RoomEventFloatBean bean) {
		// One engine and callback are made on first use; the callback reads queriedEvent rather
		// than a captured event so that later queries show the right event.
		if (eventStatusEngine == null) {
			eventStatusEngine = new CommonEventStatusEngine(new CommonEventStatusEngine.CallBack() {
				@Override
				public void result(CommonEventStatusBean statusBean) {
					RoomBannerLayout.this.bean = statusBean;
					showEventDialog(queriedEvent);
				}

				@Override
				public void handleErrorInfo(String code, String msg) {
					HandleErrorUtils.handleErrorResult(code, msg, getActivity());
				}

				@Override
				public void error(int errorCode) {
					HandleErrorUtils.showErrorToast(errorCode);

				}
			});
		}
		// Set before the request so the result callback pairs the status with this event.
		queriedEvent = bean;
		// The request carries the room, the event id and the logged-in user's uid and stored
		// credential.
		eventStatusEngine.getCommonEventStatus(roomId, bean.getEid(), UserInfoUtils.getLoginUID(),
				Provider.readEncpass());
	}

	// 展示弹窗
	final void showEventDialog(RoomEventFloatBean bean) {
		// The dialog is built once, with the event it was first given; cb.setEid runs only at that
		// point, so later events keep the first one until resetDialog clears it.
		if (eventDialog == null) {
			if (cb != null) {
				cb.setEid(bean.getEid());
			}
			eventDialog = new CommonEventDialog(getActivity(), bean, this.bean, new CommonEventDialog.VoteClickListener() {
				@Override
				public void onVoteClick(String giftid) {
					if (cb != null) cb.appOpenGift(giftid);
				}

				@Override
				public void onFreeVoteClick(String voteType) {
					from.getChatSocket().sendFreeVoteRequest(roomId, voteType);
				}
			});
		}
		// The status is refreshed on every call, even when the dialog already exists.
		eventDialog.setmEventStatusbean(this.bean);
		// A dialog shown for a finishing activity can fail with a window token error, so it is
		// skipped then.
		if (getActivity() != null && !getActivity().isFinishing()) {
			eventDialog.show();
		}
	}

	protected void updateFreeVoteNum(String content) {
		if (eventDialog != null && content != null) {
			eventDialog.updateFreeVoteNum(content);
		}
	}

	/**
	 * Vote updates that arrive before any dialog exists are dropped.
	 */
	protected void updateVoteMsg(CommonEventStatusBean bean2) {
		if (eventDialog != null && bean2 != null) {
			eventDialog.updateVoteMsg(bean2.getVoteMsg());
		}
	}

	/**
	 * The view must be inflated with a BaseRoomActivity context, or this cast throws.
	 */
	final BaseRoomActivity getActivity() {
		return (BaseRoomActivity) getContext();
	}

	/**
	 * Dropping the reference makes the next showEventDialog build a new dialog with the new event
	 * and eid.
	 */
	public void resetDialog() {
		if (eventDialog != null) eventDialog = null;
	}

	/**
	 * begin极验验证码
	 */
	@Override
	public void getGtParas() {
		requestCaptcha();
	}

	@Override
	public void smResult(boolean flag, String sm, String ticket) {
		// A failed result submits nothing.
		if (flag)
			submitVerify("", "", "", sm, ticket, "1");
	}

	@Override
	public void gtResult(String gt, String challenge, String ticket) {
		submitVerify(gt, challenge, ticket, "", "", "1");
	}

	private void requestCaptcha() {
		if (captchaEngine == null) {
			captchaEngine = new CaptchaEngine(new CaptchaEngine.CallBack() {
				@Override
				public void result(CaptchaBean captchaBean) {
					// The captcha is shown only when a slide-type manager is set and the server
					// returned data.
					if (smt != null && captchaBean != null) {
						smt.showGt(captchaBean.getGt(), captchaBean.getChallenge());
					}
				}

				@Override
				public void handleErrorInfo(String code, String msg) {
					HandleErrorUtils.handleErrorResult(code, msg, getActivity());
				}

				@Override
				public void error(int to) {
					HandleErrorUtils.showErrorToast(to);
				}
			});
		}
		captchaEngine.initCaptcha(UserInfoUtils.getLoginUID(), Provider.readEncpass());
	}

	/**
	 * Only one pair of fields is filled: gtResult sends gt, challenge and ticket, and smResult
	 * sends sm and ticket, both with type "1".
	 */
	private void submitVerify(String gt, String challenge, String geetest, String sm, String ticket, String type) {
		if (verifyEngine == null) {
			verifyEngine = new VerifyEngine(new VerifyEngine.CallBack() {
				@Override
				public void result(String result) {
					// The server's result text is shown as a toast.
					ToastUtils.showToast(result);
				}

				@Override
				public void handleErrorInfo(String code, String msg) {
					HandleErrorUtils.handleErrorResult(code, msg, getActivity());
				}

				@Override
				public void error(int to) {
					HandleErrorUtils.showErrorToast(to);
				}
			});
		}
		verifyEngine.postCaptcha(gt, challenge, geetest, sm, ticket, type, UserInfoUtils.getLoginUID(),
				Provider.readEncpass());
	}

	/**
	 * end极验验证码
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter is released after the base class's own teardown.
		if (bannerAdapter != null && bannerAdapter instanceof BannerRoomEventAdapter) {
			((BannerRoomEventAdapter)bannerAdapter).onDestory();
		}
	}
}
