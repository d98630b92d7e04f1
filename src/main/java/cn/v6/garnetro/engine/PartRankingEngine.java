/*
 * Fetches ranking lists for every area from the server and hands them to a CallBack as a
 * SparseArray keyed by area number. getPartRanking sends the request through
 * NetworkServiceSingleton with a Handler that receives the raw response string. Any response other
 * than "fail" is parsed on a background thread by an AsyncTask, and the result comes back to the
 * UI thread in onPostExecute. That result is delivered as either the filled array or error code
 * 1006. The callback passed to the constructor is the only output channel, and handleErrorInfo is
 * never called here.
 */
package cn.v6.garnetro.engine;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import cn.v6.garnetro.bean.PartBean;
import cn.v6.garnetro.bean.PartRankingBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 获取分区排名接口引擎类
 */
public class PartRankingEngine {

    /**
     * 根据标记处理不同业务逻辑的回调接口
     */
    CallBack callBack;

    /**
     * 根据标记处理不同业务逻辑的回调接口对象
     */
    public PartRankingEngine(CallBack cb) {
        // Every outcome is reported through this reference, so a null callback throws a
        // NullPointerException when the response arrives rather than at construction.
        this.callBack = cb;
    }

    /**
     * Sent as the padapi query parameter appended to URL_INDEX_INFO.
     */
    private final String rankingApiPath = 	"top-getSubareaTop.php";

    public void getPartRanking() {

        // A Handler built without a Looper argument binds to the calling thread's Looper, so
        // getPartRanking must be called from a thread that has one, typically the main thread;
        // handleMessage then runs there.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The network layer puts the literal "fail" under "result" to signal a failed
                // request; any other value is treated as a JSON body.
                String result = msg.getData().getString("result");
                if (!"fail".equals(result)) {  //请求成功
                    // Parsing runs in doInBackground off the UI thread, and the callback is
                    // invoked only from onPostExecute back on the UI thread.
                    new AsyncTask<String,Void, SparseArray<PartBean>>(){

                        protected SparseArray<PartBean> parseResponse(String... params) {
                            try {
                                // The top-level object maps each area number (as a string key) to
                                // an object holding "gift" and "custom" arrays, each of which is
                                // an array of ranking arrays.
                                JSONObject jsonObject = new JSONObject(params[0]);
                                Iterator<String> it = jsonObject.keys();
                                SparseArray<PartBean> rankingLiveList = new SparseArray<>();
                                while (it.hasNext()) {
                                    String partKey = it.next();
                                    JSONObject jsonObjPartItem = jsonObject.getJSONObject(partKey);
                                    // getJSONArray throws when "gift" or "custom" is missing,
                                    // which abandons the whole parse, including areas already
                                    // read, and yields null, reported as 1006.
                                    JSONArray jsonArray_gift = jsonObjPartItem.getJSONArray("gift");
                                    JSONArray jsonArray_custom = jsonObjPartItem.getJSONArray("custom");

                                    PartBean bean = new PartBean();

                                    for (int i = 0; i <jsonArray_gift.length(); i++) {
                                        JSONArray jsonArray_gift_item = jsonArray_gift.optJSONArray(i);
                                        List<PartRankingBean> jsonList;
                                        // The anonymous TypeToken subclass keeps the
                                        // List<PartRankingBean> type argument available at runtime
                                        // for list deserialization.
                                        Type type = new TypeToken<List<PartRankingBean>>() {}.getType();
                                        jsonList = (ArrayList<PartRankingBean>) JsonParseUtils.json2List(jsonArray_gift_item.toString(), type);
                                        // Position selects the period, e.g. gift [[d],[w],[m]]
                                        // gives day=d, week=w, month=m; a fourth inner array is
                                        // still parsed but matches no case and is dropped, and
                                        // with fewer elements the missing periods stay unset.
                                        switch (i) {
                                            case 0://日榜
                                                bean.setDayGift(jsonList);
                                                break;
                                            case 1://周榜
                                                bean.setWeekGift(jsonList);
                                                break;
                                            case 2://月榜
                                                bean.setMonthGift(jsonList);
                                                break;
                                        }

                                    }

                                    // Same position-to-period mapping as for "gift", filling the
                                    // custom lists of the same bean.
                                    for (int i = 0; i <jsonArray_custom.length(); i++) {
                                        JSONArray jsonArray_custom_item = jsonArray_custom.optJSONArray(i);
                                        List<PartRankingBean> jsonList;
                                        Type type = new TypeToken<List<PartRankingBean>>() {}.getType();
                                        jsonList = (ArrayList<PartRankingBean>) JsonParseUtils.json2List(jsonArray_custom_item.toString(), type);

                                        switch (i) {
                                            case 0://日榜
                                                bean.setDayCustom(jsonList);
                                                break;
                                            case 1://周榜
                                                bean.setWeekCustom(jsonList);
                                                break;
                                            case 2://月榜
                                                bean.setMonthCustom(jsonList);
                                                break;
                                        }
                                    }
                                    // A non-numeric area key falls back to 0 instead of failing
                                    // the parse, e.g. key "abc" is stored at 0.
                                    int key = 0;
                                    try {
                                        key = Integer.parseInt(partKey);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    // append accepts keys in any order; if two keys map to the
                                    // same number (say "abc" and "0"), the later one replaces the
                                    // earlier bean.
                                    rankingLiveList.append(key, bean);
                                }
                                 return rankingLiveList;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Null is the signal for a parse failure; deliverResult turns it into
                            // an error callback.
                            return null;
                        }

                        @Override
                        protected SparseArray<PartBean> doInBackground(String... params) {
                            // params[0] is the response string handed to execute().
                            return parseResponse(params);
                        }

                        @Override
                        protected void onPostExecute(SparseArray<PartBean> partBeanSparseArray) {
                            deliverResult(partBeanSparseArray);
                        }

                        protected void deliverResult(SparseArray<PartBean> partBeanSparseArray) {
                            super.onPostExecute(partBeanSparseArray);
                            // A null result (JSON failure) is reported with 1006, the same code as
                            // a network failure, so the caller cannot tell the two apart.
                            if (partBeanSparseArray != null) {
                                callBack.rankingLiveList(partBeanSparseArray);
                            } else {
                                callBack.error(1006);
                            }
                        }
                    }.execute(result);
                } else {  //请求失败
                    // Network failure path, reached without starting the AsyncTask.
                    callBack.error(1006);
                }
            }
        }, UrlStrs.URL_INDEX_INFO + "?padapi=" + rankingApiPath, HttpParamUtils.getBaseParamList());

    }

    /**
     * @Description 根据回调状态进行不同的处理
     */
    public interface CallBack {
        /**
         * @param rankingLiveList 按分区编号存放的排名数据
         */
        void rankingLiveList(SparseArray<PartBean> rankingLiveList);
        /**
         * @param errorType 错误类型
         * @param message   错误信息
         */
        void handleErrorInfo(String errorType, String message);

        /**
         * 1006 网络错误
         * 1007 解析异常
         *
         * @param nErrCode 错误代码
         */
        void error(int nErrCode);
    }
}
