/*
 * Lets the user pick team members from a horizontal list and follow them all in one request.
 * setData fills the adapter. Pressing the close button reads the adapter's selected ids, sends the
 * follow request if the selection is long enough, and dismisses the dialog either way. The
 * server's reply is handled on the main thread, and its content text is shown as a toast.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.CarTeamAttentionStatusAdapter;
import cn.v6.garnetro.bean.CarTeamAttentionStatusBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 车队-关注状态
 */
public class CarTeamAttentionStatusDialog extends Dialog {

    private ImageView closeButton;
    private CarTeamAttentionStatusAdapter adapter;
    private RecyclerView recyclerView;

    public CarTeamAttentionStatusDialog(@NonNull Context context) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        setContentView(R.layout.dialog_car_team_attention_status);

        recyclerView = findViewById(R.id.recyclerView);
        closeButton = findViewById(R.id.iv_btn);
        adapter = new CarTeamAttentionStatusAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following runs before dismiss, so the toast for an empty selection still appears
                // as the dialog closes.
                attentionSelected();
                dismiss();
            }
        });

    }

    /**
     * Replaces the adapter's rows and captain flag, then refreshes the whole list. The constructor
     * always sets adapter and the shown code never clears it, so the null check never skips.
     */
    public void setData(List<CarTeamAttentionStatusBean.ContentBean> contentBeans, boolean isCaptain) {
        if (adapter != null) {
            adapter.setData(contentBeans, isCaptain);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 关注被选中的人
     */
    final void attentionSelected() {
        if (adapter == null) {
            return;
        }
        String uids = adapter.getSelectIds();
        // An id string of two characters or fewer counts as no selection: a toast asks for at
        // least one person and no request is sent.
        if (uids.length() <= 2) {
            ToastUtils.showToast("请选择至少一个对象");
            return;
        }
        attentionCarTeamMembers(uids);
    }


    /**
     * 关注车队成员
     */
    public void attentionCarTeamMembers(String uids) {
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("padapi", "v2-driving-index.php"));
        params.add(new BasicNameValuePair("logic", "allFollow"));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        params.add(new BasicNameValuePair("uids", uids));
        params.add(new BasicNameValuePair("source", "1001"));
        String url = UrlStrs.URL_RADIO_BASE_INDEX;

        // The handler is bound to the main looper, so the reply toast runs on the UI thread
        // whatever thread delivers the response.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String resultString = msg.getData().getString("result");
                // A "fail" result shows nothing. Otherwise the reply is parsed as JSON and only
                // its content field, if present, is shown. A parse error is logged and ignored.
                if (!"fail".equals(resultString)) {
                    try {
                        JSONObject object = new JSONObject(resultString);
                        if (object.has("content")) {
                            ToastUtils.showToast(object.optString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, params);

    }
}
