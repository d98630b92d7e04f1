/*
 * Loads one page of the home recommendation feed and builds a RecommendHomePlayBean from it. The
 * JSON 'content' object supplies the page counters and a 'list' of typed entries, which become
 * voice or card beans. Its 'reclist' and 'starlist' arrays are read by Gson into room and star
 * lists. The finished bean goes to loadDataSucess, and a flag other than "001" goes to
 * handErorInfo. A transport failure or a JSON error ends quietly with no callback.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.HomeRecommendRoomBean;
import cn.v6.garnetro.bean.sing.RecommendCardVoiceBean;
import cn.v6.garnetro.bean.sing.RecommendHomePlayBean;
import cn.v6.garnetro.bean.sing.RecommendPlayVoiceBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindPlayNewEngine {

    /**
     * May be null; both callback calls check it first.
     */
    RMainPlayCallback callBack;

    public FindPlayNewEngine(RMainPlayCallback callBack) {
        this.callBack = callBack;
    }

    public void getDataFromNet(String page) {
        List<NameValuePair> nameValuePairs = HttpParamUtils.getBaseParamList();
        // page is sent as given, as a string parameter on top of the base parameter list.
        nameValuePairs.add(new BasicNameValuePair("page", page));
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=index-recommend.php";
        // The handler is bound to the main Looper, so parsing and callbacks run on the main thread
        // whatever thread calls getDataFromNet.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");
                // A failed request returns here without telling the callback.
                if ("fail".equals(result)) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    // optString yields an empty string when 'flag' is missing, so such a reply
                    // takes the error branch instead of throwing.
                    String flag = obj.optString("flag");
                    if ("001".equals(flag)) {
                        // content, page, page_total, list and reclist are all required. If any one
                        // is missing, the code throws and the catch block drops the whole page.
                        JSONObject contentJson = obj.getJSONObject("content");
                        String page = contentJson.getString("page");
                        String page_total = contentJson.getString("page_total");
                        //解析data
                        JSONArray dataJA = contentJson.getJSONArray("list");
                        JSONArray reclistJA = contentJson.getJSONArray("reclist");
                        RecommendHomePlayBean recommendHomePlayBean = new RecommendHomePlayBean();
                        List<RecommendHomePlayBean.RecommendPlayBean> recommendPlayBeanList = new ArrayList<RecommendHomePlayBean.RecommendPlayBean>();
                        // Only data_type "0" (voice) and "1" or "2" (card) produce an entry, and
                        // other types are skipped. For types "0", "3", "2" the result holds two
                        // beans: first a voice bean, then a card bean.
                        for (int i = 0; i < dataJA.length(); i++) {
                            JSONObject dataJO = dataJA.getJSONObject(i);
                            String data_type = dataJO.getString("data_type");
                            JSONObject dataJSon = dataJO.getJSONObject("data");
                            RecommendHomePlayBean.RecommendPlayBean recommendPlayBean = new RecommendHomePlayBean.RecommendPlayBean();
                            recommendPlayBean.setData_type(data_type);
                            if ("0".equals(data_type)) {
                                RecommendPlayVoiceBean recommendPlayVoiceBean = JsonParseUtils.json2Obj(dataJSon.toString(), RecommendPlayVoiceBean.class);
                                recommendPlayBean.setRecommendPlayVoiceBean(recommendPlayVoiceBean);
                                recommendPlayBeanList.add(recommendPlayBean);
                            } else if ("1".equals(data_type) || "2".equals(data_type)) {
                                RecommendCardVoiceBean recommendCardVoiceBean = JsonParseUtils.json2Obj(dataJSon.toString(), RecommendCardVoiceBean.class);
                                recommendPlayBean.setRecommendCardVoiceBean(recommendCardVoiceBean);
                                recommendPlayBeanList.add(recommendPlayBean);
                            }
                        }

                        recommendHomePlayBean.setPage(page);
                        recommendHomePlayBean.setPage_total(page_total);
                        recommendHomePlayBean.setData(recommendPlayBeanList);


                        Gson gson = new Gson();
                        // The TypeToken subclass keeps the generic List type, so Gson builds
                        // HomeRecommendRoomBean elements.
                        List<HomeRecommendRoomBean> homeRoomList = gson.fromJson(reclistJA.toString(), new TypeToken<List<HomeRecommendRoomBean>>() {
                        }.getType());
                        if (null != homeRoomList) {
                            recommendHomePlayBean.setReclist(homeRoomList);
                        }

                        // starlist is read only after the other lists are built, yet a missing
                        // starlist still discards everything, because the throw skips the
                        // callback.
                        JSONArray starlistJA = contentJson.getJSONArray("starlist");
                        List<RecommendHomePlayBean.MainStarListBean> starHomeRoomList = gson.fromJson(starlistJA.toString(), new TypeToken<List<RecommendHomePlayBean.MainStarListBean>>() {
                        }.getType());
                        if (null != starHomeRoomList) {
                            recommendHomePlayBean.setStarlist(starHomeRoomList);
                        }
                        if (null != callBack) {
                            callBack.loadDataSucess(recommendHomePlayBean);
                        }

                    } else {
                        if (null != callBack) {
                            String content = obj.optString("content");
                            callBack.handErorInfo(flag, content);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, url, nameValuePairs);
    }

    /**
     * Describes the type List<elementClass> at run time, with no owner type, so Gson can
     * deserialize a list whose element class is passed as a value.
     */
    private class ParameterizedTypeImpl implements ParameterizedType {
        Class elementClass;

        public ParameterizedTypeImpl(Class elementClass) {
            this.elementClass = elementClass;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementClass};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

    }

    /**
     * Wraps elementClazz in a List type and lets Gson fill it. For an array of two objects and
     * HomeRecommendRoomBean.class, it returns a two-element List<HomeRecommendRoomBean>. The cast
     * to List<T> is unchecked, so T must match elementClazz.
     */
    public <T> List<T> parseString2List(String arrayStr, Class elementClazz) {
        Type type = new ParameterizedTypeImpl(elementClazz);
        List<T> list = new Gson().fromJson(arrayStr, type);
        return list;
    }

    /**
     * Has no error method, so callers get no signal for failed requests or unparsable replies.
     */
    public interface RMainPlayCallback {
        void loadDataSucess(RecommendHomePlayBean recommendHomePlayBean);

        void handErorInfo(String flag, String content);
    }
}
