/*
 * Holds the room's gift configuration in memory. initGiftTypeData fetches a list of gift ids and a
 * prop whitelist from the server. It matches the ids against the locally read gift catalogue and
 * stores the matches as one untagged gift type. getRadioGiftList and getPropWhiteList read that
 * shared state, so both return empty lists until a successful response has been parsed. One
 * instance is created lazily under a class lock.
 */
package cn.v6.garnetro.common.room.gift;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.GiftTypes;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class RGiftManager {
    /**
     * Holds either nothing or the single gift type built from the last usable server list.
     */
    List<GiftTypes.WrapGiftType> wrapGiftTypes = new ArrayList<GiftTypes.WrapGiftType>();
    //解锁道具白名单
    List<String> mWhiteList = new ArrayList<>();
    private static RGiftManager instance;

    /**
     * The null check is repeated inside the lock so that two threads racing here still create only
     * one instance.
     */
    public static RGiftManager getInstance() {
        if (instance == null) {
            synchronized (RGiftManager.class) {
                if (instance == null) {
                    instance = new RGiftManager();
                }
            }
        }
        return instance;
    }

    private RGiftManager() {
    }


    /**
     * 请求礼物配置
     */
    public void initGiftTypeData() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("padapi", "config-giftList.php"));
        // The endpoint name travels as a query parameter on the base URL, and the GET request has
        // no body parameters.
        String giftConfigUrl = UrlUtils.getUrl(UrlStrs.URL_RADIO_BASE_INDEX, nameValuePairs);

        RequestHelper.getInstance().sendGetRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws when "flag" is absent, and the catch below swallows that,
                    // so such a response changes nothing.
                    String flag = jsonObject.getString("flag");
                    JSONObject contentObj = jsonObject.optJSONObject("content");
                    // Only flag "001" with an object in "content" counts as success. Everything
                    // else falls to the toast branch.
                    if ("001".equals(flag) && contentObj != null) {
                        // getJSONArray throws when "list" is missing, so the prop whitelist below
                        // is then never parsed either.
                        JSONArray jsonArray = contentObj.getJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<String> ids = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // List entries are cast to String, so each one must be a JSON
                                // string. Empty strings are skipped.
                                if (!TextUtils.isEmpty((String) jsonArray.get(i))) {
                                    ids.add((String) jsonArray.get(i));
                                }
                            }
                            if (ids.size() > 0) {
                                List<Gift> radioSourceGifts = new ArrayList<>();
                                // The server ids are matched against every gift in the locally
                                // read display catalogue.
                                List<GiftTypes.WrapGiftType> allGiftTypes = new ReadGiftEngine().getDisplayGiftTypeList(true);
                                for (GiftTypes.WrapGiftType giftType : allGiftTypes) {
                                    for (Gift gift : giftType.getTypeGiftList()) {
                                        if (gift != null) {
                                            // A gift is added once for each matching id, so an id
                                            // that appears twice in the list adds the same gift
                                            // twice.
                                            for (String id : ids) {
                                                if (id.equals(gift.getId())) {
                                                    radioSourceGifts.add(gift);
                                                }
                                            }
                                        }
                                    }
                                }
                                GiftTypes.WrapGiftType specialType = new GiftTypes.WrapGiftType();
                                specialType.setTypeGiftList(radioSourceGifts);
                                specialType.setTag("");
                                // The old list is replaced only here, so when no usable ids
                                // arrive, the previous gift list is kept.
                                wrapGiftTypes.clear();
                                wrapGiftTypes.add(specialType);
                            }
                        }
                        //parse prop
                        JSONArray propJsonArray = contentObj.getJSONArray("prop");
                        // The whitelist is cleared and refilled only when the prop array is
                        // non-empty, so an empty array keeps the old entries.
                        if (propJsonArray != null && propJsonArray.length() > 0){
                            mWhiteList.clear();
                            for (int i = 0; i < propJsonArray.length(); i ++){
                                mWhiteList.add((String)propJsonArray.get(i));
                            }
                        }
                    } else {
                        // On failure, the server's "content" value is shown as the toast text, and
                        // getString throws if it is missing.
                        ToastUtils.showToast(jsonObject.getString("content"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(Throwable throwable) {
                ToastUtils.showToast("数据有问题~~");
            }
        }, giftConfigUrl, null);
    }

    /**
     * Returns a new outer list that holds the same stored gift type objects. Every gift's
     * selection is reset to false first, which changes the shared gifts in place.
     */
    public List<GiftTypes.WrapGiftType> getRadioGiftList() {
        List<GiftTypes.WrapGiftType> giftTypeList = new ArrayList<GiftTypes.WrapGiftType>();
        for (GiftTypes.WrapGiftType giftType : wrapGiftTypes) {
            for (Gift gift : giftType.getTypeGiftList()) {
                gift.setSelected(false);
            }
            giftTypeList.add(giftType);
        }
        return giftTypeList;
    }

    public List<String> getPropWhiteList(){
        // Returns the stored list itself rather than a copy, so changes made by a caller affect
        // later reads.
        return mWhiteList;
    }
}
