/*
 * Parses a recommended car-team socket message into a RadioRecommendCarTeamSocketBean and delivers
 * it to the radio listener after the base class's callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.radio.RadioRecommendCarTeamSocketBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioRecommendCarTeamManager
  extends CommonMessageBeanManager<RadioRecommendCarTeamSocketBean, RadioMsgListener>
{
  public RadioRecommendCarTeamSocketBean onProcessMessageBean(JSONObject jsonObject, int msgType)
    throws JSONException
  {
    // Logging comes before parsing, so the raw message is recorded even if the formatting step
    // fails.
    LogUtils.i("青木", "3306消息  RadioRecommendCarTeamManager：" + jsonObject);
    return JsonFormatUtils.formatMessageBean(jsonObject.toString(), msgType, RadioRecommendCarTeamSocketBean.class);
  }

  public void processCallBack(RadioRecommendCarTeamSocketBean bean, RadioMsgListener listener)
  {
    super.processCallBack(bean, listener);
    // The listener must be non-null, because it is invoked directly.
    listener.receiveRecommendCarTeam(bean);
  }
}
