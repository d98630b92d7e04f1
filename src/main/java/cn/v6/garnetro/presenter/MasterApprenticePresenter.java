/*
 * Fetches one page of the master-apprentice home list and sends master-apprentice actions,
 * reporting each outcome to the view passed in at construction. Both methods start from the shared
 * base parameter list, add the stored encpass and their own fields, and post through the network
 * singleton with a Handler on the main looper, so the view is called on the UI thread. The reply
 * text comes back in the message bundle under "result". The literal "fail" or an unparseable body
 * becomes errorCode(1007), flag "001" is success, and any other flag goes to handleErrorInfo with
 * the server's content. The view reference is the only state, and the two calls can be made in any
 * order.
 */
package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.MasterApprenticeBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.view.interfaces.MasterApprenticeInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 师徒系统主页获取数据
 */
public class MasterApprenticePresenter implements MasterApprenticeInterface.IMasterApprenticePresenter {

    /**
     * Receives every reply; it is set once by the constructor and never replaced.
     */
    MasterApprenticeInterface.IMasterApprenticeView view;
    public MasterApprenticePresenter(MasterApprenticeInterface.IMasterApprenticeView view){
        this.view = view;
    }
    @Override
    public void loadData(int page) {
        // The list from getBaseParamList is extended here, so the extra fields are sent alongside
        // the common request parameters.
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        paramList.add(new BasicNameValuePair("page", String.valueOf(page)));
        // task_type is sent as 1 on every list request.
        paramList.add(new BasicNameValuePair("task_type", String.valueOf(1)));
        // The endpoint is selected through the padapi query string appended to the shared index
        // URL.
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=teacher-list.php";
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                // The transport reports failure with the literal string "fail" instead of a body,
                // so that is checked before any parsing.
                if(!"fail".equals(result)){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        // Only flag "001" counts as success; the whole reply is then mapped onto
                        // MasterApprenticeBean, not just its content field.
                        if("001".equals(flag)){
                            MasterApprenticeBean bean = JsonParseUtils.json2Obj(result,MasterApprenticeBean.class);
                            // A reply that maps to no bean, or to a bean without content, is
                            // reported the same way as a transport failure, as 1007.
                            if(bean==null||bean.getContent() == null){
                                view.errorCode(1007);
                                return;
                            }
                            if(view!=null){
                                view.loadDataSucess(bean);
                            }
                        }else{
                            // Any other flag passes the server's "content" text on. If "content"
                            // is absent, getString throws, the exception is logged and the
                            // view gets errorCode(1007).
                            if(view!=null)
                            view.handleErrorInfo(flag, jsonObject.getString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(view!=null)
                        view.errorCode(1007);
                    }
                }else{
                    if(view!=null)
                    view.errorCode(1007);
                }
            }
        }, url, paramList);
    }

    @Override
    public void opMasterApprentice(String act,String id) {
        List<BasicNameValuePair> paramList = HttpParamUtils.getBaseParamList();
        paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        paramList.add(new BasicNameValuePair("act", act));
        // A null or empty id is sent as an empty string, so the id field is always present.
        paramList.add(new BasicNameValuePair("id", TextUtils.isEmpty(id)?"":id));
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=teacher-operation.php";
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                // Reply handling matches loadData, except that success passes the content string
                // through rather than a bean.
                if(!"fail".equals(result)){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // content is read with getString before the flag is checked, so a reply
                        // without "content" ends in errorCode(1007) for success and failure alike.
                        String content = jsonObject.getString("content");
                        String flag = jsonObject.optString("flag");
                        if("001".equals(flag)){
                            if(view!=null)
                            view.opMasterApprenticeSucess(content);
                        }else{
                            if(view!=null)
                            view.handleErrorInfo(flag, content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(view!=null)
                        view.errorCode(1007);
                    }
                }else{
                    if(view!=null)
                    view.errorCode(1007);
                }
            }
        }, url, paramList);
    }

}
