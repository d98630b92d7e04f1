/*
 * Wraps the mini-game and skill HTTP calls for a single view. Each request puts the endpoint name
 * under "padapi" in the base parameter map and adds its own fields to a second map. It then posts
 * both to URL_RADIO_BASE_INDEX, with callbacks delivered by sendPostRequestOnMain, and a reply
 * counts as success only when its "flag" is "001". Buying is two chained calls: createOrder reads
 * the order id from the reply and passes it to onPay, and pay() enters that chain with a count of
 * one. Failures mostly reach the view through payError, with either the server's content text or a
 * fixed message, plus error for exceptions.
 */
package cn.v6.garnetro.presenter.order;

import android.text.TextUtils;

import cn.v6.garnetro.bean.RoomMiniGameListBean;
import cn.v6.garnetro.bean.RoomMiniGameStatusBean;
import cn.v6.garnetro.bean.skill.PunishmentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 小游戏presenter
 *
 */
public class MiniGamePresenter {

	/**
	 * Callbacks for the requests here. Most requests use payError for a non-"001" flag, not only
	 * payment, and it receives either the server's content text or a fixed message.
	 */
	public interface viewInterface {
		void onPayOk(String order);

		void onStartGameOk(boolean isStart, String pancel);

		void payError(String errorInfo);

		void error(Throwable e);

		void onGetPunishmentList(PunishmentBean bean);

		void onPunishmentOk();

		void onGetMiniGameListOk(RoomMiniGameListBean bean);

		void onGetMiniGameStatusOk(RoomMiniGameStatusBean bean);

	}

	/**
	 * Set once in the constructor. Most later callbacks check it for null, while createOrder,
	 * onPay and the non-success paths of getPunishmentList call it directly.
	 */
	viewInterface view;

	public MiniGamePresenter(viewInterface view) {
		this.view = view;

	}

	/**
	 * 小游戏下单
	 *
	 */
	public void createOrder(String gameid, int num, String ptype) {
		// The padapi entry names the endpoint; every method here posts to the same base URL and
		// differs only in this value and the body map.
		HashMap<String, String> baseParams = HttpParamUtils.getBaseParamMap();
		baseParams.put("padapi", "minigame-order_add.php");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("encpass", Provider.readEncpass());
		params.put("gameid", gameid);
		// num is sent as its decimal text, so 1 becomes "1".
		params.put("num", String.valueOf(num));
		params.put("ptype", ptype);

		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// On "001" the order id is read from content.oid and handed straight to onPay,
					// so one createOrder call leads to a second request that pays the order.
					if ("001".equals(jsonObject.getString("flag"))) {
						String order = jsonObject.getJSONObject("content").getString("oid");
						// An empty oid stops the chain and reports a fixed message instead of
						// paying.
						if (!TextUtils.isEmpty(order)) {
							onPay(order);
						} else {
							// 订单号缺失
							view.payError("订单号缺失");
						}
					} else {
						view.payError(jsonObject.getString("content"));
					}
				} catch (JSONException e) {
					view.error(e);
					view.payError("支付失败");
					e.printStackTrace();
				}

			}

			@Override
			public void error(Throwable e) {
				view.payError("支付失败");
				view.error(e);
			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, baseParams, params);

	}

	/**
	 * 支付订单
	 */
	public void onPay(String order) {
		HashMap<String, String> baseParams = HttpParamUtils.getBaseParamMap();
		baseParams.put("padapi", "order-order_handler.php");
		// The order id travels in the base map, while encpass is the only field in the body map.
		baseParams.put("oid", order);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("encpass", Provider.readEncpass());

		// order-order_handler.php
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {

				try {
					JSONObject jsonObject = new JSONObject(result);
					if ("001".equals(jsonObject.getString("flag"))) {
						// onPayOk receives the reply's content text, not a parsed object.
						view.onPayOk(jsonObject.getString("content"));
					} else {
						view.payError(jsonObject.getString("content"));
					}
				} catch (JSONException e) {
					view.error(e);
					view.payError("支付失败");
					e.printStackTrace();
				}

			}

			@Override
			public void error(Throwable e) {
				view.payError("支付失败");
				view.error(e);
			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, baseParams, params);
	}

	
	/**
	 * //获取惩罚列表
	 */
	public void getPunishmentList() {
		HashMap<String, String> baseParams = HttpParamUtils.getBaseParamMap();
		baseParams.put("padapi", "minigame-penalty_list.php");
		// The body is left empty, so this list is requested without encpass.
		HashMap<String, String> params = new HashMap<String, String>();
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);

					if ("001".equals(jsonObject.getString("flag"))) {
						// The whole reply, not just its content, is converted to PunishmentBean; a
						// null bean or view means no callback.
						PunishmentBean bean = JsonParseUtils.json2Obj(result, PunishmentBean.class);
						if (view != null && bean != null) {
							view.onGetPunishmentList(bean);

						}
					} else {
						view.payError(jsonObject.getString("content"));
					}
				} catch (JSONException e) {
					view.error(e);
					view.payError("支付失败");
					e.printStackTrace();
				}

			}

			@Override
			public void error(Throwable e) {
				view.payError("支付失败");
				view.error(e);
			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, baseParams, params);
	}

	/**
	 * //请求开始游戏
	 */
	public void requestGame(final String gameid, String tuid, final String act, String scene, String roomid) {
		HashMap<String, String> baseParams = HttpParamUtils.getBaseParamMap();
		baseParams.put("padapi", "minigame-playing.php");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("encpass", Provider.readEncpass());
		params.put("gameid", gameid);
		params.put("tuid", tuid);
		params.put("act", act);
		params.put("scene", scene);
		params.put("roomid", roomid);
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);

					if ("001".equals(jsonObject.getString("flag"))) {
						if (view != null) {
							// isStart is true only when act is "2", and the second argument is
							// content.point as text. If content or point is missing, the getters
							// throw and the catch reports error only, with no payError.
							view.onStartGameOk("2".equals(act), jsonObject.getJSONObject("content").getString("point"));
						}
					} else {
						if (view != null) {
							view.payError(jsonObject.getString("content"));
						}
					}
				} catch (JSONException e) {
					if (view != null) {
						view.error(e);
					}
					e.printStackTrace();
				}

			}

			@Override
			public void error(Throwable e) {
				if (view != null) {
					view.payError("支付失败");
					view.error(e);
				}
			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, baseParams, params);
	}

	/**
	 * 发送惩罚
	 */
	public void sendChengfa(String gameid, String tuid, String act, String penalty) {
		HashMap<String, String> baseParams = HttpParamUtils.getBaseParamMap();
		baseParams.put("padapi", "minigame-penalty.php");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("encpass", Provider.readEncpass());
		params.put("gameid", gameid);
		params.put("tuid", tuid);
		params.put("act", act);
		params.put("penalty", penalty);
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);

					// Only the flag matters on success; onPunishmentOk gets nothing from the
					// reply.
					if ("001".equals(jsonObject.getString("flag"))) {
						if (view != null) {
							view.onPunishmentOk();
						}
					} else {
						if (view != null) {
							view.payError(jsonObject.getString("content"));
						}
					}
				} catch (JSONException e) {
					if (view != null) {
						view.error(e);
					}
					e.printStackTrace();
				}

			}

			@Override
			public void error(Throwable e) {
				if (view != null) {
					view.payError("支付失败");
					view.error(e);
				}
			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, baseParams, params);
	}

	/**
	 * 获取小游戏状态
	 *
	 */
	public void getRoomMiniGameStatus(String rid) {
		HashMap<String, String> baseParams = HttpParamUtils.getBaseParamMap();
		baseParams.put("padapi", "minigame-runningGame.php");
		HashMap<String, String> params = new HashMap<String, String>();
		// Only the room id is sent in the body, with no encpass.
		params.put("rid", rid);
		

		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);

					if ("001".equals(jsonObject.getString("flag"))) {
						JSONObject contentObject = jsonObject.getJSONObject("content");
						if (contentObject != null) {
							// A "001" reply whose content has no gameid produces no callback at
							// all, so the view is simply not called for it.
							if(contentObject.has("gameid")){
								
								RoomMiniGameStatusBean bean = JsonParseUtils.json2Obj(result, RoomMiniGameStatusBean.class);
								if (view != null && bean != null) {
									view.onGetMiniGameStatusOk(bean);

								}
							
							}
						}
					} else {
						if (view != null) {
							view.payError(jsonObject.getString("content"));
						}
					}
				} catch (JSONException e) {
					if (view != null) {
						view.error(e);
					}
					e.printStackTrace();
				}

			}

			@Override
			public void error(Throwable e) {
				// Unlike the other requests, a network failure here reports only the exception,
				// not payError.
				if (view != null) {
					view.error(e);
				}

			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, baseParams, params);
	}

	/**
	 * //获取小游戏列表
	 */
	public void getRoomMiniGameList() {
		HashMap<String, String> baseParams = HttpParamUtils.getBaseParamMap();
		baseParams.put("padapi", "minigame-game_list.php");
		HashMap<String, String> params = new HashMap<String, String>();
		// The same endpoint as getMiniGameList, but sent without tuid.
		params.put("encpass", Provider.readEncpass());
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {

			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);

					if ("001".equals(jsonObject.getString("flag"))) {
						RoomMiniGameListBean bean = JsonParseUtils.json2Obj(result, RoomMiniGameListBean.class);
						if (view != null && bean != null) {
							view.onGetMiniGameListOk(bean);
						}
					} else {
						if (view != null) {
							view.payError(jsonObject.getString("content"));
						}
					}
				} catch (JSONException e) {
					if (view != null) {
						view.error(e);
					}
					e.printStackTrace();
				}

			}

			@Override
			public void error(Throwable e) {
				if (view != null) {
					view.payError("支付失败");
					view.error(e);
				}

			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, baseParams, params);
	}

	/**
	 * The mini games offered in a private chat with tuid (same list as the room's, for that
	 * user); the result goes to onGetMiniGameListOk.
	 */
	public void getMiniGameList(String tuid) {
		HashMap<String, String> baseParams = HttpParamUtils.getBaseParamMap();
		baseParams.put("padapi", "minigame-game_list.php");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("encpass", Provider.readEncpass());
		// A null tuid is sent as an empty string; apart from this field the request matches
		// getRoomMiniGameList.
		params.put("tuid", tuid == null ? "" : tuid);
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// optString yields "" for a missing flag, so such a reply goes to payError
					// with the content text, or "" if that is missing too, instead of throwing.
					if ("001".equals(jsonObject.optString("flag"))) {
						RoomMiniGameListBean bean = JsonParseUtils.json2Obj(result, RoomMiniGameListBean.class);
						if (view != null && bean != null) {
							view.onGetMiniGameListOk(bean);
						}
					} else if (view != null) {
						view.payError(jsonObject.optString("content"));
					}
				} catch (JSONException e) {
					if (view != null) {
						view.error(e);
					}
				}
			}

			@Override
			public void error(Throwable e) {
				if (view != null) {
					view.error(e);
				}
			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, baseParams, params);
	}

	/**
	 * Optional view of the skill requests: a view that also implements this gets the raw
	 * content of skill-anchorSkillList.php (getSkillList) or skill-getSkill.php (getSkillOther).
	 */
	public interface SkillViewInterface {
		void onGetSkillList(String content);

		void onGetSkillOther(String content);
	}

	/** Skills of tuid (the chat partner), for the order panel of the chat. */
	public void getSkillList(String tuid) {
		requestSkills("skill-anchorSkillList.php", tuid, true);
	}

	/** The other skills the chat partner can be ordered for. */
	public void getSkillOther(String tuid) {
		requestSkills("skill-getSkill.php", tuid, false);
	}

	/**
	 * Shared by both skill requests. Nothing is sent unless the view implements
	 * SkillViewInterface, and own picks which of its two callbacks receives the content string.
	 */
	private void requestSkills(String padapi, String tuid, final boolean own) {
		if (!(view instanceof SkillViewInterface)) {
			return;
		}
		HashMap<String, String> baseParams = HttpParamUtils.getBaseParamMap();
		baseParams.put("padapi", padapi);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("encpass", Provider.readEncpass());
		// The partner id is sent under the key uid here, not tuid; null becomes an empty string.
		params.put("uid", tuid == null ? "" : tuid);
		RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
			@Override
			public void onSucceed(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Replies with any flag other than "001" are dropped without a callback.
					if ("001".equals(jsonObject.optString("flag")) && view instanceof SkillViewInterface) {
						String content = jsonObject.optString("content");
						if (own) {
							((SkillViewInterface) view).onGetSkillList(content);
						} else {
							((SkillViewInterface) view).onGetSkillOther(content);
						}
					}
				} catch (JSONException e) {
					if (view != null) {
						view.error(e);
					}
				}
			}

			@Override
			public void error(Throwable e) {
				if (view != null) {
					view.error(e);
				}
			}
		}, UrlStrs.URL_RADIO_BASE_INDEX, baseParams, params);
	}

	/**
	 * Sends the chosen punishment (penaltyId) of game gameId to tuid; onPunishmentOk on success.
	 */
	public void requestPunishment(String gameId, String tuid, String penaltyId) {
		// Sends act "1" through sendChengfa, with the penalty id in the penalty field.
		sendChengfa(gameId, tuid, "1", penaltyId);
	}

	/**
	 * Buys one play of a mini game (the room's pay dialog): orders it (minigame-order_add.php,
	 * num 1, the discounted price as ptype "1" when one is given) and pays the order; the result
	 * goes to onPayOk / payError. uid, price, title and url only describe the purchase.
	 */
	public void pay(String uid, String price, String disPrice, String title, String url, String gameId) {
		// ptype is "0" when disPrice is empty or equal to price, and "1" otherwise. Price "10"
		// with disPrice "8" gives "1", while disPrice "10" or "" gives "0". Only gameId and these
		// two prices affect the request.
		createOrder(gameId, 1, TextUtils.isEmpty(disPrice) || TextUtils.equals(disPrice, price) ? "0" : "1");
	}
}
