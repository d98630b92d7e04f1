package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.IImproveUserInfoInterface;

import java.util.List;

/**
 * Presenter for the improve-user-info screen. Each request is sent asynchronously, and its result
 * comes back to one of the Handler classes ImproveUserInfoPresenter$1, $2 or $3, which read the
 * view field directly.
 */
public class ImproveUserInfoPresenter implements IImproveUserInfoInterface.IImproveUserInfoPresenter{
    /**
     *  修改用户信息
     */
	private String addUserInfoPath = "user-addUserInfo.php";
	private String birthdayChangePath = "label-birthdayChangeLabel.php";
	private String updateBirthdayPath = "user-updateUserBirthday.php";
	private String labelListPath = "label-labelList.php";
	/**
	 * Package-private so the result handlers can reach it. It may be null, so most callers check
	 * it before use.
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
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new ImproveUserInfoPresenter$1(this), url, params);
	}
	@Override
	public void updateUserInfo() {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX,
				addUserInfoPath);
		NetworkServiceSingleton
				.createInstance()
				.sendAsyncRequest(new ImproveUserInfoPresenter$2(this), url, buildUserInfoParams());
	}

	/**
	 * 修改用户生日
	 */
	@Override
	public void updateBirthday(String aliasContent, boolean isChangeLabel) {
		String url;
		// isChangeLabel only picks the endpoint. Both endpoints get the same encpass and birthday
		// parameters.
		if (isChangeLabel){
			url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, birthdayChangePath);
		}else {
			url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, updateBirthdayPath);
		}
		List<NameValuePair> params = HttpParamUtils.getBaseParamList();
		NameValuePair uid = new BasicNameValuePair("encpass",
				Provider.readEncpass());
		// A null or empty aliasContent is sent as an empty birthday value, never as null.
		NameValuePair nameValuePair = new BasicNameValuePair("birthday",TextUtils.isEmpty(aliasContent)?"":aliasContent);
		params.add(uid);
		params.add(nameValuePair);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new ImproveUserInfoPresenter$3(this), url, params);
	}


	/**
	 * Package-private so the result handlers can report through it. The handlers send 1006 when
	 * the result is "fail" and 1007 when the response cannot be parsed. Nothing happens when view
	 * is null.
	 */
	final void reportUpdateError(int code) {
		if (view !=null) {
			view.updateUserInfoError(code);
		}

	}

	/** 构建更新用户数据的请求参数 */
	private List<NameValuePair> buildUserInfoParams() {
		// Every value is read from view at call time, so view must be non-null when updateUserInfo
		// runs.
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
		// These constant fields go with every update, alongside the statistic page and module.
		params.add(new BasicNameValuePair("av", "1.3"));
		params.add(new BasicNameValuePair("userfrom", "0"));
		params.add(new BasicNameValuePair("from_module",StatisticValue.getInstance().getRadioFromMoudle()));
		params.add(new BasicNameValuePair("page", RStatisticInfo.PAGE_ME));
		params.add(new BasicNameValuePair("module", "addUserInfo"));
		return params;
	}
}
