/*
 * Parses a lottery-result socket message into a RadioLotteryResultSocketBean and hands it to the
 * radio listener after the base class's callback has run.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.radio.RadioLotteryResultSocketBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioLotteryResultManager
  extends CommonMessageBeanManager<RadioLotteryResultSocketBean, RadioMsgListener>
{
  public RadioLotteryResultSocketBean onProcessMessageBean(JSONObject jsonObject, int msgType)
    throws JSONException
  {
    // The raw message is logged before parsing, so it is recorded even if the formatting step
    // throws JSONException.
    LogUtils.i("青木", "3401消息  RadioLotteryResultManager：" + jsonObject);
    return JsonFormatUtils.formatMessageBean(jsonObject.toString(), msgType, RadioLotteryResultSocketBean.class);
  }

  public void processCallBack(RadioLotteryResultSocketBean bean, RadioMsgListener listener)
  {
    super.processCallBack(bean, listener);
    // The listener must be non-null, because it is dereferenced directly.
    listener.receiveLotteryResult(bean);
  }
}
