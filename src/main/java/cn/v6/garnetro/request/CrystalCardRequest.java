/*
 * Fetches the price configuration for one fixed shop item and hands it to the caller as a
 * ShopPayInfoBean. getCrastalCardInfo posts the query to the index endpoint, and the anonymous
 * handler parses the reply and reports through the shared callback field. onDestory cancels and
 * clears that field, so replies that arrive later are dropped by the null checks.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.CrystalInfo;
import cn.v6.garnetro.bean.ShopPayInfoBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CrystalCardRequest {

	/**
	 * Appended to the URL as the padapi query parameter, while the other parameters go in the POST
	 * body map.
	 */
	public static String PADAPI = "user-prop-buyRmbProp.php";

	SimpleCancleableImpl<ShopPayInfoBean> callback;

	public CrystalCardRequest(SimpleCancleableImpl<ShopPayInfoBean> callback) {
		this.callback = callback;
	}

	public void getCrastalCardInfo() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("act", "priceConf");
		map.put("itemid", "8662");
		map.put("typeid", "alipaylessnew");
		map.put("client", "2");
		map.put("logiuid", UserInfoUtils.getLoginUID());
		map.put("encpass", Provider.readEncpass());

		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String flag = jsonObject.getString("flag");
					// Read before the flag is checked, so a reply without content fails with a
					// JSONException and goes to onSystemError even when the flag is 001.
					String content = jsonObject.getString("content");
					if ("001".equals(flag)) {
						CrystalInfo obj = JsonParseUtils.json2Obj(content, CrystalInfo.class);
						ShopPayInfoBean bean = new ShopPayInfoBean();
						ShopPayInfoBean.PayMoney payMoney = new ShopPayInfoBean.PayMoney();
						ShopPayInfoBean.CardInfo cardInfo = new ShopPayInfoBean.CardInfo();

						payMoney.setPrice(obj.getPrice());
						payMoney.setOvalue(obj.getOvalue());
						// No separate real price is taken from the reply, so real_price repeats
						// the list price.
						payMoney.setReal_price(obj.getPrice());
						cardInfo.setId(obj.getItem());
						cardInfo.setName(obj.getItemName());

						bean.setPayMoney(payMoney);
						bean.setCardInfo(cardInfo);

						if (null != callback) {
							callback.onNext(bean);
						}
					} else {
						if (null != callback) {
							callback.onServerError(flag, content);
						}
					}
				} catch (Exception e) {
					// Catches Exception rather than only JSONException, so errors while mapping
					// content into the bean are also reported as system errors.
					e.printStackTrace();
					if (null != callback) {
						callback.onSystemError(e);
					}
				}
			}

			@Override
			public void error(Throwable e) {
				LogUtils.e("TAG", e.getMessage());
				if (null != callback) {
					callback.onSystemError(e);
				}
			}

		}, UrlStrs.URL_INDEX_INFO + "?padapi=" + PADAPI, null, map);

	}

	public void onDestory() {
		if (null != callback) {
			callback.cancel();
		}
		callback = null;
	}
}
