/*
 * Requests a page of the location live list and turns the reply into rows for a two-column list.
 * getlivelistlocation builds the query, adds the recid StatisticValue stored for the previous
 * page, records the requested page under the caller's tag and sends through BaseEngine's handler.
 * processMessage handles the reply: it looks the page up by tag, packs radio, local and
 * recommended rooms into WrapperBean rows, stores the reply's recid for that page and calls
 * CallBack.onLivelistSuccess. The recid stored for one page is what the request for the next page
 * sends.
 */
package cn.v6.garnetro.engine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.LivelistLocationBean;
import cn.v6.garnetro.v6library.base.BaseEngine;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.LiveItemBean;
import cn.v6.garnetro.v6library.bean.WrapperBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LivelistLocationEngine extends BaseEngine {

	private static final String TAG = LivelistLocationEngine.class.getSimpleName();
	/**
	 * Maps a request tag to its requested page; a new request with the same tag overwrites the
	 * entry, so two pending requests sharing a tag both report the later page.
	 */
	private Map<String, String> pages = new HashMap<>();
	private CallBack callBack;
	public interface CallBack{

		/**
		 * type is always location, p is the page recorded for the tag, recid stays empty unless
		 * the reply carried one, and bean is null when json2Obj returned null.
		 */
		void onLivelistSuccess(LivelistLocationBean bean, String tag, String type, String p, String recid);

		/**
		 * 1006 for the fail string; 1007 when content is not JSON or any exception occurs while
		 * processing.
		 */
		void error(int error);

		void handleErrorInfo(String flag, String content);
	}

	public LivelistLocationEngine(CallBack callBack){
		super();
		this.callBack = callBack;
	}
	
	@Override
	public void processMessage(Message msg) {
		Bundle bundle = msg.getData();
		
		String result = bundle.getString("result");
		if (!"fail".equals(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String flag = jsonObject.getString("flag");
				String content = jsonObject.getString("content");
				LogUtils.d(TAG, "content---" + content);
				// The tag comes back in the reply bundle; a tag never registered by
				// getlivelistlocation yields a null page.
				String tag = bundle.getString("tag");
				// The page this response's own request asked for.
				String page = pages.get(tag);
				if ("001".equals(flag)) {
					if (JsonParseUtils.isJson(content)) {
						LivelistLocationBean bean = null;
						String recid = "";
						bean = JsonParseUtils.json2Obj(content, LivelistLocationBean.class);
						
						if (bean != null) {
							List<LiveItemBean> roomList = bean.getRoomList();
							List<LiveItemBean> recRoomList = bean.getRecRoomList();
							List<WrapperBean> wrapBeanList = new ArrayList<>();
							List<LiveItemBean> radioRec = bean.getRadioRec();
							// Radio entries get a type-12 header row followed by one type-10 row
							// holding the first entry and, if present, the second; later entries
							// are not placed in any row.
							if (radioRec != null && radioRec.size() > 0) {
								WrapperBean repWrapperBean01 = new WrapperBean();
								repWrapperBean01.setType(12);
								wrapBeanList.add(repWrapperBean01);	
								WrapperBean repWrapperBean02 = new WrapperBean();
								repWrapperBean02.setType(10);
								
								LiveItemBean left = radioRec.get(0);
								left.setRecid(bean.getRecid());
								left.setModule("fm");
								repWrapperBean02.setLeftLiveItem(left);
								
								if ( 1 < radioRec.size()) {
									LiveItemBean right = radioRec.get(1);
									right.setRecid(bean.getRecid());
									right.setModule("fm");
									repWrapperBean02.setRightLiveItem(right);						
								}
								wrapBeanList.add(repWrapperBean02);	
							}
							WrapperBean wrapBean2 = new WrapperBean();
							// A type-96 row is added whenever the bean is non-null, even if every
							// list is empty.
							wrapBean2.setType(96);
							wrapBeanList.add(wrapBean2);
							int  index = 0;
							if (roomList != null && roomList.size() > 0) {
								LiveItemBean item;
								WrapperBean wrapBean;
								// index is 1 when the room count is odd, meaning the last room row
								// has an empty right slot.
								if (roomList.size()%2 == 1) {
									index = 1;
								}
								// Rooms are paired two per row: five rooms give rows (0,1), (2,3)
								// and (4), with index set to 1.
								for (int i = 0; i < roomList.size(); i = i + 2) {
									wrapBean = new WrapperBean();
									item = roomList.get(i);
									wrapBean.setType(10);
									item.setRecid(bean.getRecid());
									item.setModule("location");
									wrapBean.setLeftLiveItem(item);
									
									if (i+1 < roomList.size()) {
										item = roomList.get(i+1);
										item.setRecid(bean.getRecid());
										item.setModule("location");
										wrapBean.setRightLiveItem(item);
									}
									wrapBeanList.add(wrapBean);
								}
							
							}
							if (recRoomList != null && recRoomList.size() > 0) {
								WrapperBean wrapBeanTemp;
								int index1;
								// Continuing the example, recommended room 0 fills the right slot
								// of row (4) and the loop starts at 1, so five recommended rooms
								// give rows (1,2) and (3,4).
								if (index == 0) {
									index1 = 0;
								} else {
									// fill the empty right slot of the last row with the first recommended room
									index1 = 1;
									wrapBeanTemp = wrapBeanList.get(wrapBeanList.size()-1);
									LiveItemBean item = recRoomList.get(0);
									item.setRecid(bean.getRecid());
									item.setModule("location");
									wrapBeanTemp.setRightLiveItem(item);
								}
								
								LiveItemBean item;
								WrapperBean wrapBean;
								for (int i = index1; i < recRoomList.size(); i = i + 2) {
									wrapBean = new WrapperBean();
									item = recRoomList.get(i);
									wrapBean.setType(10);
									item.setRecid(bean.getRecid());
									item.setModule("location");
									wrapBean.setLeftLiveItem(item);
		
									if (i+1 < recRoomList.size()) {
										item = recRoomList.get(i+1);
										item.setRecid(bean.getRecid());
										item.setModule("location");
										wrapBean.setRightLiveItem(item);
									}
									wrapBeanList.add(wrapBean);
								}
							}		
							// The bean carries both the raw lists and the built rows to the
							// callback.
							bean.setWrapperBeanList(wrapBeanList);
							if (!TextUtils.isEmpty(bean.getPagename())) {
								StatisticValue.getInstance().setHomeTypePage(bean.getPagename());
							}
							if (!TextUtils.isEmpty(bean.getRecid())) {
								recid = bean.getRecid();
								// Stores this reply's recid under its own page number, which
								// getlivelistlocation reads when the following page is requested.
								StatisticValue.getInstance().setLiveTypeRecid("location", page,recid);
							}	
							LogUtils.e(TAG, "type -> location  p -> " + page + "  pagename -> " + bean.getPagename() + "  recid -> " + bean.getRecid());
						}
						callBack.onLivelistSuccess(bean, tag, "location", page, recid);
					} else {
						callBack.error(1007);
					}
				
				} else {
					callBack.handleErrorInfo(flag, content);
				}
			} catch (Exception e) {
				callBack.error(1007);
				e.printStackTrace();
			}
		} else {
			callBack.error(1006);
		}
	}
	
	/**
	 * 拿到location直播列表
	 * @param p
	 * @param pid
	 * @param logiuid
	 * @param encpass
	 * @param tag
	 */
	public void getlivelistlocation(String p, String pid,String logiuid,String encpass, String tag) {
		List<NameValuePair> postArgs = HttpParamUtils.getBaseParamList();
		NameValuePair logiuidP = new BasicNameValuePair("logiuid", logiuid);
		NameValuePair encpassP = new BasicNameValuePair("encpass", encpass);
		postArgs.add(logiuidP);
		postArgs.add(encpassP);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair padapip = new BasicNameValuePair("padapi", "coop-mobile-getlivelistlocation.php");
		// Here the page size is 40 and is sent in the query with p, pid and av; credentials and
		// any recid go in the POST body.
		NameValuePair size = new BasicNameValuePair("size", "40");
		NameValuePair pagep = new BasicNameValuePair("p", p);
		NameValuePair pidp = new BasicNameValuePair("pid", pid);

		// A non-numeric p makes Integer.valueOf throw NumberFormatException before any request is
		// sent. For p = 3, index is 2, so the recid stored by the page-2 reply is sent; p of 1 or
		// less reads slot 0.
		int index = Integer.valueOf(p)-1;
		if (index <= 0) {
			index = 0;
		}
		if(!TextUtils.isEmpty(StatisticValue.getInstance().getLiveTypeRecid("location",index+""))){
			postArgs.add(new BasicNameValuePair("recid", StatisticValue.getInstance().getLiveTypeRecid("location",index+"")));
			LogUtils.e(TAG,"getLiveInfoByPage ----  type -> location  page  -> " + index + "  recid -> " + StatisticValue.getInstance().getLiveTypeRecid("location",index+""));
		}

		params.add(padapip);
		params.add(size);
		params.add(pagep);
		params.add(pidp);

		params.add(new BasicNameValuePair(
				"av", "3.1"));


		String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, params);

		// processMessage looks the page up by the tag its response carries, so a response
		// reports its own request's page even when a later request was sent before it arrived.
		pages.put(tag, p);
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				getEngineHandler(), url, postArgs, tag);
	}

	

}
