/*
 * Sends three asynchronous requests to the radio pad API: loading the tag list, submitting the
 * whole user profile, and updating the birthday. Each reply goes to a static Handler subclass that
 * keeps a reference back to this presenter. Every request starts from the base parameter list plus
 * the encpass read from Provider. The profile request also reads every field from the view at the
 * moment it is sent. Each handler treats a "result" string of "fail" as a network error and
 * otherwise parses the JSON reply and calls back into the view.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.UpdateUserBirthdayBean;
import cn.v6.garnetro.bean.UserTagsBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.IImproveUserInfoInterface;

import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for the improve-user-info screen. Each request is sent asynchronously, and its result
 * comes back to one of the Handler classes UserTagsHandler, UpdateUserInfoHandler or
 * UpdateBirthdayHandler, which read the view field directly.
 */
public class ImproveUserInfoPresenter implements IImproveUserInfoInterface.IImproveUserInfoPresenter{
    /**
     *  修改用户信息
     */
	private String addUserInfoPath = "user-addUserInfo.php";
	/**
	 * updateBirthday sends to this path when isChangeLabel is true and to updateBirthdayPath
	 * otherwise.
	 */
	private String birthdayChangePath = "label-birthdayChangeLabel.php";
	private String updateBirthdayPath = "user-updateUserBirthday.php";
	private String labelListPath = "label-labelList.php";
	/**
	 * Set once in the constructor. The three handlers read it directly when a reply arrives, so
	 * most of their view calls are guarded by a null check.
	 */
	IImproveUserInfoInterface.IImproveUserInfoView view ;
	public ImproveUserInfoPresenter(IImproveUserInfoInterface.IImproveUserInfoView view) {
		super();
		this.view = view;
	}

	@Override
	public void loadUserTags() {
		String url = UrlUtils
		.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, labelListPath);
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		NameValuePair uid = new BasicNameValuePair("encpass",
				Provider.readEncpass());
		params.add(uid);
		// A new handler is created for each request, so each reply reaches the presenter that sent
		// it.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new UserTagsHandler(this), url, params);
	}
	@Override
	public void updateUserInfo() {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX,
				addUserInfoPath);
		// The parameters are built now, from the view's current getter values, so the view must be
		// set and filled in before this is called.
		NetworkServiceSingleton
				.createInstance()
				.sendAsyncRequest(new UpdateUserInfoHandler(this), url, buildUserInfoParams());
	}

	/**
	 * 修改用户生日
	 */
	@Override
	public void updateBirthday(String aliasContent, boolean isChangeLabel) {
		String url;
		// For example, updateBirthday("1990-01-01", true) posts to label-birthdayChangeLabel.php,
		// and with false it posts to user-updateUserBirthday.php. Both send the same parameters.
		if (isChangeLabel){
			url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, birthdayChangePath);
		}else {
			url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, updateBirthdayPath);
		}
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		NameValuePair uid = new BasicNameValuePair("encpass",
				Provider.readEncpass());
		// A null or empty aliasContent is sent as an empty birthday rather than being left out.
		NameValuePair nameValuePair = new BasicNameValuePair("birthday",TextUtils.isEmpty(aliasContent)?"":aliasContent);
		params.add(uid);
		params.add(nameValuePair);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new UpdateBirthdayHandler(this), url, params);
	}


	/**
	 * Each handler sends its network failures through here, so a reply that arrives with no view
	 * attached does nothing.
	 */
	final void reportUpdateError(int code) {
		if (view !=null) {
			view.updateUserInfoError(code);
		}

	}

	/** 构建更新用户数据的请求参数 */
	private List<NameValuePair> buildUserInfoParams() {
		// The base list is extended in place. The order of the additions below only sets the order
		// of the parameters in the request.
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		params.add(new BasicNameValuePair("logiuid",view.getLoginUid()));
		params.add(new BasicNameValuePair("alias", view.getUserAlias()));
		params.add(new BasicNameValuePair("pic", view.getUserSpic()));
		params.add(new BasicNameValuePair("bpic", view.getUserBSpic()));
		params.add(new BasicNameValuePair("sex", view.getUserSex()));
		params.add(new BasicNameValuePair("is_upload_pic", view.is_upload_pic()));
		params.add(new BasicNameValuePair("birthday", view.getBirthday()));
		params.add(new BasicNameValuePair("year_label_id", view.getYearLableId()));
		params.add(new BasicNameValuePair("constellation_label_id", view.getXingzuoId()));
		params.add(new BasicNameValuePair("label_ids", view.getUserLabs()));
		params.add(new BasicNameValuePair("love_label_ids", view.getUserLoveLabels()));
		// These are fixed values, sent unchanged with every profile update.
		params.add(new BasicNameValuePair("av", "1.3"));
		params.add(new BasicNameValuePair("userfrom", "0"));
		// The from_module, page and module fields carry statistics context alongside the profile
		// data.
		params.add(new BasicNameValuePair("from_module",StatisticValue.getInstance().getRadioFromMoudle()));
		params.add(new BasicNameValuePair("page", RStatisticInfo.PAGE_ME));
		params.add(new BasicNameValuePair("module", "addUserInfo"));
		return params;
	}

	/** 处理用户标签列表请求的结果 */
	static class UserTagsHandler extends Handler {
		final ImproveUserInfoPresenter presenter;

		UserTagsHandler(ImproveUserInfoPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void handleMessage(Message msg) {
			// The network layer puts the reply body under the "result" key, with the literal
			// "fail" marking a failed request.
			String result = msg.getData().getString("result");
			if(this.presenter.view != null) {
				// The loading indicator is hidden before branching, so it stops on success, on
				// network failure and on parse failure alike.
				this.presenter.view.controlLoadingView(false);
			}

			if(result.equals("fail")) {
				this.presenter.reportUpdateError(HandleErrorUtils.NET_ERROR);
			} else {
				LogUtils.i("userTags", "result：" + result);
				if(this.presenter.view != null) {
					// A parse failure is reported as error 1007.
					try {
						// Because onGetUserTags sits inside the same try, an exception thrown by
						// the view is also reported as a parse error.
						UserTagsBean userTagsBean = JsonParseUtils.json2Obj(result, UserTagsBean.class);
						this.presenter.view.onGetUserTags(userTagsBean);
					} catch (Exception ignore) {
						this.presenter.reportUpdateError(HandleErrorUtils.JSON_PARSE_ERROR);
					}
				}
			}

			super.handleMessage(msg);
		}
	}

	/** 处理更新用户信息请求的结果 */
	static class UpdateUserInfoHandler extends Handler {
		final ImproveUserInfoPresenter presenter;

		UpdateUserInfoHandler(ImproveUserInfoPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = msg.getData().getString("result");
			// Unlike the other two handlers, this one never changes the loading view.
			if(result.equals("fail")) {
				this.presenter.reportUpdateError(HandleErrorUtils.NET_ERROR);
			} else {
				LogUtils.i("更新用户信息", "result：" + result);

				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					// A flag of "001" means success. Any other flag is passed on to
					// handleErrorInfo together with the server's content text.
					if(flag.equals("001")) {
						if(this.presenter.view != null) {
							this.presenter.view.updateUserInfoOK(jsonObject.getString("content"));
						}
					} else if(this.presenter.view != null) {
						this.presenter.view.handleErrorInfo(flag, jsonObject.getString("content"));
					}
				} catch (Exception e) {
					// This also covers replies that lack a "flag" or "content" key, because
					// getString throws when a key is absent.
					this.presenter.reportUpdateError(HandleErrorUtils.JSON_PARSE_ERROR);
					e.printStackTrace();
				}

			}
		}
	}

	/** 处理更新用户生日请求的结果 */
	static class UpdateBirthdayHandler extends Handler {
		final ImproveUserInfoPresenter presenter;

		UpdateBirthdayHandler(ImproveUserInfoPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void handleMessage(Message msg) {
			String result = msg.getData().getString("result");
			this.presenter.view.controlLoadingView(false);
			if(result.equals("fail")) {
				this.presenter.reportUpdateError(HandleErrorUtils.NET_ERROR);
			} else {
				LogUtils.i("更新用户生日", "result：" + result);
				if(this.presenter.view != null) {
					try {
						UpdateUserBirthdayBean bean = JsonParseUtils.json2Obj(result, UpdateUserBirthdayBean.class);
						this.presenter.view.updateBirthdaySucess(bean);
					} catch (Exception e) {
						// A parse failure here shows a toast instead of reporting an error code.
						this.presenter.view.showToast("更新失败");
					}
				}
			}

			super.handleMessage(msg);
		}
	}
}
