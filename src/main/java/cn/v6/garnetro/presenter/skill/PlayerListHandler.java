/*
 * Handles one page of the player list on the main thread. A reply is parsed into FindPlayerBean
 * only when it is not "fail", has flag "001" and has a content.lastid that is neither empty nor
 * "0". A non-empty list goes to onGetPlayerListOk, and its lastid becomes the presenter's cursor
 * for the next request. Every other outcome, including "fail", other flags and bad JSON, ends
 * without any call to the view.
 */
package cn.v6.garnetro.presenter.skill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.skill.FindPlayerBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PlayerListHandler extends Handler {
    final FindPlayerPresenter presenter;
    PlayerListHandler(FindPlayerPresenter findPlayerPresenter, Looper mainLooper) {
        super(mainLooper);
        this.presenter = findPlayerPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle dataBundle = msg.getData();
        String result = dataBundle.getString("result");
        if (!"fail".equals(result)) {
            try {
                //code != fail
                JSONObject jsonObject = new JSONObject(result);
                String flag = jsonObject.optString("flag");
                if ("001".equals(flag)) {
                    JSONObject contentObject = jsonObject.getJSONObject("content");
                    String lastid = contentObject.getString("lastid");
                    // An empty or "0" lastid is read as the end of the list, so the view gets
                    // nothing and the cursor keeps its old value.
                    if (TextUtils.isEmpty(lastid) || "0".equals(contentObject.getString("lastid"))) {
                        return;
                    } else {
                        FindPlayerBean findPlayerBean = JsonParseUtils.json2Obj(result, FindPlayerBean.class);
                        if (presenter.view != null
                                && findPlayerBean != null
                                && findPlayerBean.getContent() != null
                                && findPlayerBean.getContent().getList() != null
                                && findPlayerBean.getContent().getList().size() > 0) {
                            presenter.view.onGetPlayerListOk(findPlayerBean.getContent().getList());
                            // Set after the view call and only for non-empty pages, so an empty
                            // list keeps the old cursor.
                            presenter.lastId = findPlayerBean.getContent().getLastid();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
