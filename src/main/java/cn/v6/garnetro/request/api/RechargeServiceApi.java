package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.RechargeServiceBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
* <p>Description:  充值服务购买接口  </p>
*/
public interface RechargeServiceApi {

	/**
	 * 购买充值服务列表
	 * mode = personal.serviceList & page=0 & num=20 （获取服务列表）
	 */
	@GET("index.php")
	Observable<HttpContentBean<List<RechargeServiceBean>>> getRechargeService(@QueryMap Map<String, String> queryMap);
}
