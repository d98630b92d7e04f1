/*
 * Loads a channel's integral details, and its monthly rank, from the radio API through the
 * Handler-based network service. Both load methods build the same parameter list (base parameters
 * plus encpass, crid and page) and differ only in the padapi script. Both route the reply message
 * to handleIntegralResult, so both replies are parsed as IntegralDetailBean. That method turns the
 * "result" string into one of three view calls: loadIntegralDetailsSucess with the bean, error
 * with a code, or handleErrorInfo with the server's flag and content. No page state is kept here;
 * the caller passes the page each time.
 */
package cn.v6.garnetro.presenter.radio;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.IntegralDetailBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.IntegralDetailIntrface;

import org.json.JSONObject;

import java.util.List;

public class IntegralDetailPresenter
  implements IntegralDetailIntrface.IIntegralDetailPresenter
{
  /**
   * May be null; each view call in handleIntegralResult checks it first.
   */
  IntegralDetailIntrface.IIntegralDetailView view;
  
  public IntegralDetailPresenter(IntegralDetailIntrface.IIntegralDetailView integralDetailView)
  {
    this.view = integralDetailView;
  }
  
  @Override
  public void loadIntegralDetails(String crid, int page)
  {
    String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "channel-integralDetail.php");
    List paramList = HttpParamUtils.getBaseParamList();
    paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
    // A null or empty crid is sent as an empty string, so the parameter is always present.
    paramList.add(new BasicNameValuePair("crid", !TextUtils.isEmpty(crid) ? crid : ""));
    paramList.add(new BasicNameValuePair("page", String.valueOf(page)));
    // A Handler created with no arguments binds to the calling thread's Looper, so handleMessage
    // runs on the thread that started the request.
    NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler()
    {
      @Override
      public void handleMessage(Message message)
      {
        handleIntegralResult(message, "loadIntegralDetails:");
        super.handleMessage(message);
      }
    }, url, paramList);
  }
  
  @Override
  public void loadloadIntegralDetailsMonthRank(String crid, int page)
  {
    String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "channel-integralMonthRank.php");
    List paramList = HttpParamUtils.getBaseParamList();
    paramList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
    paramList.add(new BasicNameValuePair("crid", !TextUtils.isEmpty(crid) ? crid : ""));
    paramList.add(new BasicNameValuePair("page", String.valueOf(page)));
    NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler()
    {
      @Override
      public void handleMessage(Message message)
      {
        handleIntegralResult(message, "loadloadIntegralDetailsMonthRank:");
        super.handleMessage(message);
      }
    }, url, paramList);
  }
  
  // Parses the "result" string of a request reply and passes it on to the view
  private void handleIntegralResult(Message message, String logTag)
  {
    String result = message.getData().getString("result");
    LogUtils.d(logTag, result);
    // The literal "fail" is handled apart from any JSON reply and reported as code 1006.
    if (result.equals("fail")) {
      if (view != null) {
        view.error(1006);
      }
    } else {
      try {
        JSONObject jsonObject = new JSONObject(result);
        String flag = jsonObject.getString("flag");
        String content = jsonObject.getString("content");
        // Flag "001" leads to parsing "content" as an IntegralDetailBean; a null bean from that
        // parse gives code 1007.
        if (flag.equals("001")) {
          IntegralDetailBean integralDetailBean = JsonParseUtils.json2Obj(content, IntegralDetailBean.class);
          if (integralDetailBean != null) {
            if (view != null) {
              view.loadIntegralDetailsSucess(integralDetailBean);
            }
          } else if (view != null) {
            view.error(1007);
          }
        } else if (view != null) {
          // Other flags pass the content text to the view unparsed.
          view.handleErrorInfo(flag, jsonObject.getString("content"));
        }
      } catch (Exception e) {
        // Missing "flag" or "content", or a reply that will not parse as JSON, also ends as code
        // 1007, the same code as a null bean.
        if (view != null) {
          view.error(1007);
        }
        e.printStackTrace();
      }
    }
  }
}
