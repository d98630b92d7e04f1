/*
 * Fetches a user's feed ("dynamic") pages, their page counts and single feed items from the
 * server, turns the JSON replies into bean trees and reports every outcome through the CallBack
 * given at construction. Each public method builds a parameter list, sends an async request and
 * handles the reply in an anonymous Handler. The Handler maps the network layer's "fail" string to
 * error 1006, a JSON parse failure to 1007 and a non-"001" server flag to handleErrorInfo.
 * Successful feed items go through parseMsgList, then parseMsgBean, then parseDetails, which picks
 * fields by the item's type string. Own-feed requests also write read and newid markers into the
 * "dynamic_cache" shared preferences.
 */
package cn.v6.garnetro.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.WeiBoDetailsBean;
import cn.v6.garnetro.bean.WeiBoForwardPicBean;
import cn.v6.garnetro.bean.WeiBoListMsgBean;
import cn.v6.garnetro.bean.WeiBoMp3Bean;
import cn.v6.garnetro.bean.WeiBoPicBean;
import cn.v6.garnetro.bean.WeiBoRootMsgBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak") 
public class WeiBoEngine {
	/**
	 * Listener shared by all requests of this engine; every reply handler calls it, so it must be
	 * non-null by the time any response arrives.
	 */
	CallBack	callBack;
	protected final static String TAG = "WeiBoEngine";
	
	public WeiBoEngine(CallBack callBack){
		this.callBack=callBack;
	}
	/**
	 * Error codes passed to error(): 1006 when the network layer reports "fail", 1007 when the
	 * reply is not the expected JSON, and 1111 when a feed page comes back with empty content.
	 */
	public interface CallBack {
		void result(WeiBoRootMsgBean weibo);
		void resultSumPage(String pageCount);
		void error(int errCode);
		void handleErrorInfo(String flag, String result);
		void addSingleItem(WeiBoListMsgBean weibo);
		void updateSingleItem(WeiBoListMsgBean weibo);
	}
	
	/**
	 * Own-feed parameters: the base list plus encpass, page number p, the logged-in user's id as
	 * "logiuid" and av "2.5". It expects UserInfoUtils.getUserBean() to return a user, because the
	 * id is read from it directly.
	 */
	private List<NameValuePair> buildParams(String encpass, String p) {
		List<NameValuePair> list = HttpParamUtils.getBaseParamList();
		NameValuePair nameValuePair1 = new BasicNameValuePair("encpass",encpass);
		NameValuePair nameValuePair2 = new BasicNameValuePair("p",p);
		String uid=UserInfoUtils.getUserBean().getId();
		NameValuePair nameValuePair3 = new BasicNameValuePair("logiuid",uid);
		NameValuePair nameValuePair4 = new BasicNameValuePair("av","2.5");
		list.add(nameValuePair1);
		list.add(nameValuePair2);
		list.add(nameValuePair3);
		list.add(nameValuePair4);
		return list;
	}
	
	/**
	 * Parameters for another user's feed, in this order: p, target uid, then encpass and logiuid
	 * only when a user bean exists, then av "2.5". Without a logged-in user the request carries no
	 * encpass at all.
	 */
	private List<NameValuePair> buildParamsWithUid(String encpass, String p, String uid) {
		List<NameValuePair> list = HttpParamUtils.getBaseParamList();
		NameValuePair nameValuePair = new BasicNameValuePair("p",p);
		NameValuePair nameValuePair1 = new BasicNameValuePair("uid",uid);
		NameValuePair namePair2 = new BasicNameValuePair("encpass", encpass);
		NameValuePair nameValuePair3 = new BasicNameValuePair("av","2.5");
		list.add(nameValuePair);
		list.add(nameValuePair1);
		if(UserInfoUtils.getUserBean()!=null){			
			NameValuePair nameValuePair2=new BasicNameValuePair("logiuid", UserInfoUtils.getUserBean().getId());
			list.add(namePair2);
			list.add(nameValuePair2);
		}
		list.add(nameValuePair3);
		return list;
	}
	
	/**
	 * flag 0 asks the own-feed endpoint and flag 1 asks the home endpoint for uid. Any other value
	 * leaves url empty and sends only the base list. Only the page count is reported, through
	 * resultSumPage.
	 */
	public void getDynamicCount(String p, String uid, int flag, String encpass) {
		String url="";
		List<NameValuePair> list;
		list = HttpParamUtils.getBaseParamList();
		if(flag==0){
			url=UrlStrs.URL_INDEX_INFO + "?padapi=message-message_get.php" ;
			// The list is cleared first because the build methods start from their own base list;
			// adding to the uncleared one would send every base parameter twice.
			list.clear();
			list.addAll(buildParams(encpass,p));
		}else if(1==flag){
			url=UrlStrs.URL_INDEX_INFO + "?padapi=message-message_home_get.php" ;
			list.clear();
			list.addAll(buildParamsWithUid(encpass, p, uid));
		}
		
		// A Handler built with no Looper binds to the calling thread's Looper, so this must be
		// called from a thread that has one. All callbacks then run on that thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result_WeiBoEngine=="+result);
				if(!"fail".equals(result)){
					try {
						JSONObject jobject = new JSONObject(result);
						// This local hides the method's int flag; it holds the server's status
						// string, where "001" means success.
						String flag = jobject.getString("flag");
						if ("001".equals(flag)) {
							WeiBoRootMsgBean rootMsgBean=new WeiBoRootMsgBean();
							JSONObject contentJSONObject = jobject.getJSONObject("content");
							@SuppressWarnings("unused")
							String pageId=contentJSONObject.optString("p");
							String pageCount = contentJSONObject.optString("pageCount");
							callBack.resultSumPage(pageCount);
						}else{
							// On any other server flag, content is read as a plain string and
							// handed over with the flag for the listener to show or act on.
							String content = jobject.getString("content");
							callBack.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						// Only JSONException reports 1007. Any other exception is printed and no
						// callback fires, so the listener hears nothing for that request.
						callBack.error(1007);
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					callBack.error(1006);
				}
				
			}
			
		}, url,list);
	}
	
	/**
	 * Unlike getDynamicCount, any flag other than 0 selects the home endpoint with uid.
	 */
	public void getDynamicMsg(String p, int flag, String uid, String encpass) {
		String url;
		List<NameValuePair> list;
		list = HttpParamUtils.getBaseParamList();
		if(flag==0){
			 url=UrlStrs.URL_INDEX_INFO + "?padapi=message-message_get.php" ;
			 list.clear();
			 list.addAll(buildParams(encpass,p)) ;
			 // Asking for page "1" of the own feed marks the cache as read as soon as the request
			 // is sent, before any reply arrives.
			 if("1".equals(p)){
				 SharedPreferencesUtils.put("dynamic_cache", 0, "read", true);
			 }
		}else {
			url=UrlStrs.URL_INDEX_INFO + "?padapi=message-message_home_get.php" ;
			list.clear();
			list.addAll(buildParamsWithUid(encpass,p,uid)) ;
		}
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result_WeiBoEngine=="+result);
				if(!"fail".equals(result)){
					try {
						JSONObject jobject = new JSONObject(result);
						String flag = jobject.getString("flag");
						if ("001".equals(flag)) {
							JSONArray msgJSONArray=null;
							// An empty feed comes back as the literal array "[]" rather than an
							// object, and getJSONObject would throw on it. Comparing the raw
							// string sends it to error 1111 instead of 1007.
							if(jobject.getString("content").equals("[]")){
								callBack.error(1111);
							}else{								
								WeiBoRootMsgBean rootMsgBean=new WeiBoRootMsgBean();
								JSONObject contentJSONObject = jobject.getJSONObject("content");
								String pageId=contentJSONObject.optString("p");
								String pageCount = contentJSONObject.optString("pageCount");
								// The page count goes out before result(), so the listener knows
								// the total before the list arrives.
								callBack.resultSumPage(pageCount);
								String newid=contentJSONObject.optString("newid");
								// newid is stored only when it is non-empty and not "0". For
								// example, a reply with newid "0" keeps whatever id was stored
								// earlier.
								if(!TextUtils.isEmpty(newid)&&!"0".equals(newid)){									
									SharedPreferencesUtils.put("dynamic_cache", 0, "newid", newid);
								}
								rootMsgBean.setP(pageId);
								rootMsgBean.setPageCount(pageCount);
								rootMsgBean.setNewid(newid);
								// The item array sits under a second "content" key inside the
								// outer content object.
								msgJSONArray = contentJSONObject.getJSONArray("content");
								rootMsgBean.setContent(parseMsgList(msgJSONArray));
								callBack.result(rootMsgBean);
							}
						}else{
							String content = jobject.getString("content");
							callBack.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						callBack.error(1007);
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					callBack.error(1006);
				}
				
			}
			
		}, url,list);
	}

	/**
	 * mode 0 delivers the item through addSingleItem and any other mode through updateSingleItem.
	 * This request sends the logged-in user's id as "uid" with av "1.3", and it needs a user bean
	 * because the id is read from it directly.
	 */
	public void getSingleWeiboInfo(String tid, String encpass, final int mode) {
		String url=UrlStrs.URL_INDEX_INFO + "?padapi=message-message_home_get_one.php" ;
		List<NameValuePair> list = HttpParamUtils.getBaseParamList();
		NameValuePair nameValuePair1 = new BasicNameValuePair("tid",tid);
		NameValuePair nameValuePair2 = new BasicNameValuePair("encpass",encpass);
		String uid=UserInfoUtils.getUserBean().getId();
		NameValuePair nameValuePair3 = new BasicNameValuePair("uid",uid);
		NameValuePair nameValuePair4 = new BasicNameValuePair("av","1.3");
		list.add(nameValuePair1);
		list.add(nameValuePair2);
		list.add(nameValuePair3);
		list.add(nameValuePair4);
		
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result_WeiBoEngine_single=="+result);
				if(!"fail".equals(result)){
					try {
						JSONObject jobject = new JSONObject(result);
						String flag = jobject.getString("flag");
						if ("001".equals(flag)) {
							// An empty reply still reaches the listener: a null item goes to
							// whichever callback mode selects, and then the handler returns.
							if(jobject.getString("content").equals("[]")){
								if(mode==0){									
									callBack.addSingleItem(null);
								}else{									
									callBack.updateSingleItem(null);
								}
								return;
							}
							JSONObject content = jobject.getJSONObject("content");
							JSONArray contentArray = content.getJSONArray("content");
							// Only the first element of the returned array is used, and an empty
							// array throws a JSONException that is reported as 1007.
							JSONObject weiboObject = contentArray.getJSONObject(0);
							// parseMsgBean can return null for a hidden type or a dropped forward,
							// and that null is passed on as the item.
							WeiBoListMsgBean listMsgBean = parseMsgBean(weiboObject);
							if(mode==0){
								callBack.addSingleItem(listMsgBean);
							}else{
								callBack.updateSingleItem(listMsgBean);
							}
						}else{
							String content = jobject.getString("content");
							callBack.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						callBack.error(1007);
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					callBack.error(1006);
				}
			}
			
		}, url,list);
	}

	/**
	 * Keeps server order and skips items that parseMsgBean drops. For example, three entries where
	 * the second has type "100" give a two-item list, and an empty array gives an empty list.
	 */
	private ArrayList<WeiBoListMsgBean> parseMsgList(JSONArray msgJSONArray) throws Exception {
		ArrayList<WeiBoListMsgBean> weiBoListMsgsList = new ArrayList<WeiBoListMsgBean>();
		JSONObject weiBoListMsgJSON;
		for (int i = 0; i < msgJSONArray.length(); i++) {
			weiBoListMsgJSON=msgJSONArray.getJSONObject(i);
			WeiBoListMsgBean weiBoListMsgBean=parseMsgBean(weiBoListMsgJSON);
			if(weiBoListMsgBean!=null){				
				weiBoListMsgsList.add(weiBoListMsgBean);
			}
		}
		return weiBoListMsgsList;
	}

	/**
	 * Returns null for type "100". The fields "type", "id" and "content" are required, so
	 * getString or getJSONObject throws if any is missing, while the rest default to "" through
	 * optString. Type "18" is a forward: its nested "forward" object becomes a second bean that is
	 * attached to this one.
	 */
	private WeiBoListMsgBean parseMsgBean(JSONObject weiBoListMsgJSON) throws JSONException, UnsupportedEncodingException {
			WeiBoListMsgBean weiBoListMsgBean=new WeiBoListMsgBean();
			String type = weiBoListMsgJSON.getString("type");
			if("100".equals(type)){
				return null;
			}
			String id = weiBoListMsgJSON.getString("id");
			String commnum = weiBoListMsgJSON.optString("commnum");
			String forwardnum = weiBoListMsgJSON.optString("forwardnum");
			String tm = weiBoListMsgJSON.optString("tm");
			String uid = weiBoListMsgJSON.optString("uid");
			String rid = weiBoListMsgJSON.optString("rid");
			String alias = weiBoListMsgJSON.optString("alias");
			String userpic = weiBoListMsgJSON.optString("userpic");
			WeiBoDetailsBean detailsBean;
			// The content object is read before the forward branch, so a missing "content" fails
			// the item even when it is a forward.
			JSONObject contentObject = weiBoListMsgJSON.getJSONObject("content");
			if("18".equals(type)){
				JSONObject forwordObject = weiBoListMsgJSON.optJSONObject("forward");
				// A forward item with no "forward" object is still returned, just without a
				// forwarded bean.
				if(forwordObject!=null){					
					WeiBoListMsgBean forwardBean=new WeiBoListMsgBean();
					String forwordType = forwordObject.optString("type");
					// If the forwarded item has type "100" or "101", the whole forwarding item is
					// dropped, not only its inner part.
					if("100".equals(forwordType) || "101".equals(forwordType)){
						return null;
					}
					String forwordId = forwordObject.optString("id");
					String forwordCommunmnum = forwordObject.optString("commnum");
					String forwordForwordnum = forwordObject.optString("forwardnum");
					String forwordTm = forwordObject.optString("tm");
					String forwordUid = forwordObject.optString("uid");
					String forwordRid = forwordObject.optString("rid");
					String forwordalias = forwordObject.optString("alias");
					String forwordUserpic = forwordObject.optString("userpic");
					// The forwarded content is parsed with the forwarded item's own type, which
					// can differ from "18".
					WeiBoDetailsBean forwordDetailsBean = parseDetails(forwordObject.getJSONObject("content"),forwordType);
					
					forwardBean.setType(forwordType);
					forwardBean.setId(forwordId);
					forwardBean.setCommnum(forwordCommunmnum);
					forwardBean.setForwardnum(forwordForwordnum);
					forwardBean.setTm(forwordTm);
					forwardBean.setUid(forwordUid);
					forwardBean.setRid(forwordRid);
					forwardBean.setAlias(forwordalias);
					forwardBean.setUserpic(forwordUserpic);
					forwardBean.setMsgBean(forwordDetailsBean);
					
					weiBoListMsgBean.setForWardBean(forwardBean);
				}
			}
			// The outer content is always parsed with the outer type; for a forward this reads the
			// message, mid, rootid and picture fields.
			detailsBean = parseDetails(contentObject,type);
			weiBoListMsgBean.setType(type);
			weiBoListMsgBean.setId(id);
			weiBoListMsgBean.setCommnum(commnum);
			weiBoListMsgBean.setForwardnum(forwardnum);
			weiBoListMsgBean.setTm(tm);
			weiBoListMsgBean.setUid(uid);
			weiBoListMsgBean.setRid(rid);
			weiBoListMsgBean.setAlias(alias);
			weiBoListMsgBean.setUserpic(userpic);
			weiBoListMsgBean.setMsgBean(detailsBean);
			return weiBoListMsgBean;
	}
	
	/**
	 * Fills only the fields that belong to the given type and reads them all with optString, so
	 * missing keys become "". An unknown type returns an empty bean rather than null.
	 */
	private WeiBoDetailsBean parseDetails(JSONObject object, String type) throws JSONException, UnsupportedEncodingException {
		WeiBoDetailsBean detailsBean=new WeiBoDetailsBean();
		if("1".equals(type)){
			String msg = object.optString("msg");
			// For type "1" a picture bean is always set, empty when there is no "pic" object,
			// while the mp3 bean stays null unless "mp3" is present.
			WeiBoPicBean picBean=new WeiBoPicBean();
			JSONObject picObject = object.optJSONObject("pic");
			if(picObject!=null){
				String url = picObject.optString("url");
				String pid = picObject.optString("pid");
				String link = picObject.optString("link");
				picBean.setUrl(url);
				picBean.setPid(pid);
				picBean.setLink(link);
			}
			WeiBoMp3Bean mp3Bean=null;
			JSONObject mp3Object = object.optJSONObject("mp3");
			if(mp3Object!=null){
				String audname = mp3Object.optString("audname");
				String aid = mp3Object.optString("aid");
				String link = mp3Object.optString("link");
				mp3Bean=new WeiBoMp3Bean();
				mp3Bean.setAid(aid);
				mp3Bean.setAudname(audname);
				mp3Bean.setLink(link);
			}
			detailsBean.setMsg(msg);
			detailsBean.setPic(picBean);
			detailsBean.setMp3(mp3Bean);
		}else if("2".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String url = object.optString("url");
			String pid = object.optString("pid");
			String link = object.optString("link");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setUrl(url);
			detailsBean.setPid(pid);
			detailsBean.setLink(link);
		}else if("3".equals(type)){	//语音
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String audname = object.optString("audname");
			String aid = object.optString("aid");
			String link = object.optString("link");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setAudname(audname);
			detailsBean.setAid(aid);
			detailsBean.setLink(link);
		}else if("4".equals(type) || "20".equals(type)){	//视频
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String url = object.optString("url");
			String link = object.optString("link");
			String vid = object.optString("vid");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setUrl(url);
			detailsBean.setLink(link);
			detailsBean.setVid(vid);
			detailsBean.setTitle(object.optString("title"));
		}
		else if("5".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
		}else if("6".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String tuid = object.optString("tuid");
			String talias = object.optString("talias");
			String gift = object.optString("gift");
			String num = object.optString("num");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setTuid(tuid);
			detailsBean.setTalias(talias);
			detailsBean.setGift(gift);
			detailsBean.setNum(num);
		}else if("7".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String fuid = object.optString("fuid");
			String falias = object.optString("falias");
			String gift = object.optString("gift");
			String num = object.optString("num");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setFuid(fuid);
			detailsBean.setFalias(falias);
			detailsBean.setGift(gift);
			detailsBean.setNum(num);
		}else if("8".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String fuid = object.optString("fuid");
			String falias = object.optString("falias");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setFuid(fuid);
			detailsBean.setFalias(falias);
		}else if("9".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String num = object.optString("num");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setNum(num);
		}else if("10".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String num = object.optString("num");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setNum(num);
		}else if("11".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String num = object.optString("num");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setNum(num);
		}else if("12".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String num = object.optString("num");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setNum(num);
		}else if("13".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String fname = object.optString("fname");
			String fuid = object.optString("fuid");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setFname(fname);
			detailsBean.setFuid(fuid);
		}else if("14".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String fname = object.optString("fname");
			String fuid = object.optString("fuid");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setFname(fname);
			detailsBean.setFuid(fuid);
		}else if("15".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String tuid = object.optString("tuid");
			String talias = object.optString("talias");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setTuid(tuid);
			detailsBean.setTalias(talias);
		}else if("16".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String tuid = object.optString("tuid");
			String talias = object.optString("talias");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setTuid(tuid);
			detailsBean.setTalias(talias);
		}else if("17".equals(type)){
			String uid = object.optString("uid");
			String ualias = object.optString("ualias");
			String game = object.optString("game");
			String num = object.optString("num");
			String gift = object.optString("gift");
			detailsBean.setUid(uid);
			detailsBean.setUalias(ualias);
			detailsBean.setGame(game);
			detailsBean.setNum(num);
			detailsBean.setGift(gift);
		}else if("18".equals(type)){	//转发
			String msg = object.optString("msg");
			String mid = object.optString("mid");
			String rootid = object.optString("rootid");
			JSONObject pic = object.optJSONObject("pic");
			// The forward picture bean is always set, so callers get an empty bean rather than
			// null when "pic" is absent.
			WeiBoForwardPicBean weiboPicBean=new WeiBoForwardPicBean();
			if(pic!=null){
				String url = pic.optString("url");
				String smpicw = pic.optString("smpicw");
				String smpich = pic.optString("smpich");
				weiboPicBean.setUrl(url);
				weiboPicBean.setSmpich(smpich);
				weiboPicBean.setSmpicw(smpicw);
			}
			detailsBean.setMsg(msg);
			detailsBean.setMid(mid);
			detailsBean.setRootid(rootid);
			detailsBean.setForwardPic(weiboPicBean);
		}
		
		return detailsBean;
	}
}
