/*
 * Loads the apprentice list and the master info, posts a guestbook message and sends a convene
 * request, each as a Retrofit call to UrlStrs.URL_RADIO_BASE through RadioApi. Every call puts a
 * "padapi" entry naming the server script in one map, and the HttpParamUtils base parameters plus
 * encpass in the other. Each observer treats flag "001" as success and calls the matching view
 * method with the bean's content. Other flags go to handleErrorInfo with the bean's toString, and
 * BaseObserver's server and system errors go to handleErrorInfo and error. The four methods share
 * only the view field and can be called in any order.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.CardApprenticeBean;
import cn.v6.garnetro.bean.CardMasterBean;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.view.interfaces.CardMasterInterface;

import java.util.HashMap;
import java.util.Map;

/**
 *<p> 卡片-师徒
 */
public class CardMasterPresenter implements CardMasterInterface.IPresenter {

	/**
	 * Receives every result; each callback checks it for null before use because responses arrive
	 * asynchronously.
	 */
	CardMasterInterface.IView view;

	public CardMasterPresenter(CardMasterInterface.IView view) {
		this.view = view;
	}

	@Override
	public void loadApprenticeData() {
		Map<String, String> paramsMap = new HashMap<>();
		// The padapi value picks the server script; it is the only entry in the first map.
		paramsMap.put("padapi", "teacher-myDisciple.php");

		Map<String, String> baseMap = HttpParamUtils.getBaseParamMap();
		// encpass is read from Provider on every call, so each request carries the value stored at
		// that moment.
		baseMap.put("encpass", Provider.readEncpass());

		// A Retrofit instance with the GSON converter is obtained per call, and rxSchedulerToMain
		// is applied before subscribing so that the observer's callbacks follow that scheduler
		// setup.
		RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class)
				.loadApprenticeInfo(paramsMap, baseMap)
				.compose(RxSchedulersUtil.rxSchedulerToMain())
				.subscribe(new BaseObserver() {
					@Override
					public void onNext(Object baseBean) {
						// The cast assumes the converter produced a HttpContentBean whose content
						// is a CardApprenticeBean.
						handleApprenticeResult((HttpContentBean<CardApprenticeBean>) baseBean);
					}

					@Override
					public void onServerError(String errorType, String errorMsg) {
						if (view != null) {
							view.handleErrorInfo(errorType, errorMsg);
						}
					}

					@Override
					public void onSystemError(Throwable e) {
						if (view != null) {
							view.error(e);
						}
					}

					public void handleApprenticeResult(HttpContentBean<CardApprenticeBean> baseBean) {
						String flag = baseBean.getFlag();
						// Only "001" is success; "001".equals is null-safe, so a null flag takes
						// the error branch, with the bean's toString as the message.
						if ("001".equals(flag)) {
							if (view != null) {
								view.loadApprenticeDataSucess(baseBean.getContent());
							}
						} else {
							if (view != null) {
								view.handleErrorInfo(flag, baseBean.toString());
							}
						}
					}
				});
	}

	@Override
	public void loadMasterData() {
		Map<String, String> paramsMap = new HashMap<>();
		// Same flow as loadApprenticeData, but with the teacher-myMaster.php script and a
		// CardMasterBean content.
		paramsMap.put("padapi", "teacher-myMaster.php");

		Map<String, String> baseMap = HttpParamUtils.getBaseParamMap();
		baseMap.put("encpass", Provider.readEncpass());

		RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class)
				.loadMasterInfo(paramsMap, baseMap)
				.compose(RxSchedulersUtil.rxSchedulerToMain())
				.subscribe(new BaseObserver() {
					@Override
					public void onNext(Object baseBean) {
						handleMasterResult((HttpContentBean<CardMasterBean>) baseBean);
					}

					@Override
					public void onServerError(String errorType, String errorMsg) {
						if (view != null) {
							view.handleErrorInfo(errorType, errorMsg);
						}
					}

					@Override
					public void onSystemError(Throwable e) {
						if (view != null) {
							view.error(e);
						}
					}

					public void handleMasterResult(HttpContentBean<CardMasterBean> baseBean) {
						String flag = baseBean.getFlag();
						if ("001".equals(flag)) {
							if (view != null) {
								// Hands the CardMasterBean content to the view only when the flag
								// is "001".
								view.loadMasterDataSucess(baseBean.getContent());
							}
						} else {
							if (view != null) {
								view.handleErrorInfo(flag, baseBean.toString());
							}
						}
					}
				});
	}

	@Override
	public void leaveMessage(String msg) {
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("padapi", "teacher-guestbook.php");

		Map<String, String> baseMap = HttpParamUtils.getBaseParamMap();
		baseMap.put("encpass", Provider.readEncpass());
		// msg is added as given; null or empty text is not checked here.
		baseMap.put("msg", msg);

		// Goes through RadioApi.loadOneKeyCall; the teacher-guestbook.php padapi value and the msg
		// field set this request apart from oneKeyCall.
		RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class)
				.loadOneKeyCall(paramsMap, baseMap)
				.compose(RxSchedulersUtil.rxSchedulerToMain())
				.subscribe(new BaseObserver() {
					@Override
					public void onNext(Object baseBean) {
						// The content of this response is read as a plain String.
						handleLeaveMessageResult((HttpContentBean<String>) baseBean);
					}

					@Override
					public void onServerError(String errorType, String errorMsg) {
						if (view != null) {
							view.handleErrorInfo(errorType, errorMsg);
						}
					}

					@Override
					public void onSystemError(Throwable e) {
						if (view != null) {
							view.error(e);
						}
					}

					public void handleLeaveMessageResult(HttpContentBean<String> baseBean) {
						String flag = baseBean.getFlag();
						if ("001".equals(flag)) {
							if (view != null) {
								view.loadLeaveMessageSuccess(baseBean.getContent());
							}
						} else {
							if (view != null) {
								view.handleErrorInfo(flag, baseBean.toString());
							}
						}
					}
				});

	}

	@Override
	public void oneKeyCall() {
		Map<String, String> paramsMap = new HashMap<>();
		// The convene request sends no fields beyond the base parameters and encpass.
		paramsMap.put("padapi", "teacher-convene.php");

		Map<String, String> baseMap = HttpParamUtils.getBaseParamMap();
		baseMap.put("encpass", Provider.readEncpass());

		RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE).create(RadioApi.class)
				.loadOneKeyCall(paramsMap, baseMap)
				.compose(RxSchedulersUtil.rxSchedulerToMain())
				.subscribe(new BaseObserver() {
					@Override
					public void onNext(Object baseBean) {
						handleOneKeyCallResult((HttpContentBean<String>) baseBean);
					}

					@Override
					public void onServerError(String errorType, String errorMsg) {
						if (view != null) {
							view.handleErrorInfo(errorType, errorMsg);
						}
					}

					@Override
					public void onSystemError(Throwable e) {
						if (view != null) {
							view.error(e);
						}
					}

					public void handleOneKeyCallResult(HttpContentBean<String> baseBean) {
						String flag = baseBean.getFlag();
						// On "001" the String content goes to loadOneKeyCallSuccess; any other
						// flag is reported as an error.
						if ("001".equals(flag)) {
							if (view != null) {
								view.loadOneKeyCallSuccess(baseBean.getContent());
							}
						} else {
							if (view != null) {
								view.handleErrorInfo(flag, baseBean.toString());
							}
						}
					}
				});


	}
}
