/*
 * Sends the two group requests a creation screen needs, creating a group and applying to join one,
 * and reports results to an attached view. Each request builds a padapi map and a base parameter
 * map carrying encpass, subscribes through a GSON Retrofit on the radio base URL, and hands a
 * parsed response to a private handler. A flag of "001" counts as success. Other flags and both
 * error callbacks go to view.handleErrorInfo or view.error.
 */
package cn.v6.garnetro.presenter.radio;

import android.text.TextUtils;

import cn.v6.garnetro.bean.radio.ApplyEntryGroupSucessBean;
import cn.v6.garnetro.bean.radio.GroupCreateBean;
import cn.v6.garnetro.interfaces.GroupCreateInterface;
import cn.v6.garnetro.request.api.RadioApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.util.HashMap;

import retrofit2.Retrofit;

public class GroupCreatePresenter implements GroupCreateInterface.IPresenter {

	/**
	 * Receives every result and may be null, so each callback checks it before use.
	 */
	GroupCreateInterface.IView view;

	public GroupCreatePresenter(GroupCreateInterface.IView view){
		this.view = view;
	}

	@Override
	public void groupCreate() {
		// The padapi entry names the server script for this request and is passed apart from the
		// body parameters in baseParamMap.
		HashMap<String,String> urlParamsMap = new HashMap<>();
		urlParamsMap.put("padapi", "group-create.php");
		HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
		// encpass is put after the shared base parameters are fetched, so it replaces any encpass
		// entry that map already holds.
		baseParamMap.put("encpass", Provider.readEncpass());
		Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE);
		retrofit.create(RadioApi.class)
				.createGroup(urlParamsMap, baseParamMap)
				.compose(RxSchedulersUtil.<HttpContentBean<GroupCreateBean>>rxSchedulerToMain())
				.subscribe(new BaseObserver<HttpContentBean<GroupCreateBean>>() {
					@Override
					public void onNext(HttpContentBean<GroupCreateBean> response) {
						handleCreateResult(response);
					}
					// Server-reported errors skip handleCreateResult and reach the view with the
					// server's own code and message.
					@Override
					public void onServerError(String code, String message) {
						if (view != null) {
							view.handleErrorInfo(code, message);
						}
					}
					@Override
					public void onSystemError(Throwable e) {
						if (view != null) {
							view.error(e);
						}
					}
				});
	}
	@Override
	public void applyEntryGroup(String gid) {
		HashMap<String,String> urlParamsMap = new HashMap<>();
		urlParamsMap.put("padapi", "group-request.php");
		HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
		baseParamMap.put("encpass", Provider.readEncpass());
		// A null or empty gid is sent as an empty string rather than left out, so the gid key is
		// present on every apply request.
		baseParamMap.put("gid", TextUtils.isEmpty(gid) ? "" : gid);
		Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE);
		retrofit.create(RadioApi.class)
				.applyEntryGroup(urlParamsMap, baseParamMap)
				.compose(RxSchedulersUtil.<HttpContentBean<ApplyEntryGroupSucessBean>>rxSchedulerToMain())
				.subscribe(new BaseObserver<HttpContentBean<ApplyEntryGroupSucessBean>>() {
					@Override
					public void onNext(HttpContentBean<ApplyEntryGroupSucessBean> response) {
						handleApplyResult(response);
					}
					@Override
					public void onServerError(String code, String message) {
						if (view != null) {
							view.handleErrorInfo(code, message);
						}
					}
					@Override
					public void onSystemError(Throwable e) {
						if (view != null) {
							view.error(e);
						}
					}
				});
	}


	/**
	 * Only flag "001" counts as success and hands the content bean to the view. Any other flag is
	 * reported with the flag as the error code and the content's string form as the message.
	 */
	private void handleCreateResult(HttpContentBean<GroupCreateBean> response) {
		GroupCreateBean groupInfo = response.getContent();
		if("001".equals(response.getFlag())){
			if (view != null) {
				view.getGroupCreateData(groupInfo);
			}
		}else{
			if (view != null) {
				view.handleErrorInfo(response.getFlag(), groupInfo.toString());
			}
		}
	}
	/**
	 * On success only the content's message text reaches the view. Other flags report the string
	 * form of the whole response, not just its content.
	 */
	private void handleApplyResult(HttpContentBean<ApplyEntryGroupSucessBean> response) {
		// An exception while reading the response, such as null content on a "001" flag, is
		// reported through view.error instead of escaping onNext.
		try {
			String flag = response.getFlag();
			if("001".equals(flag)){
				if (view != null) {
					LogUtils.e("张三", "进群申请：" + response.getContent().getMsg());
					view.applyEntryGroupSucess(response.getContent().getMsg());
				}
			}else{
				if (view != null) {
					view.handleErrorInfo(flag, response.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (view != null) {
				view.error(e);
			}
		}
	}

}
