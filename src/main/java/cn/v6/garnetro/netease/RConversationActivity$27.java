/*
 * Handler on the given looper that reads a Bundle string under the key result and sets the
 * activity's isMuted flag from it.
 */
package cn.v6.garnetro.netease;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class RConversationActivity$27 extends Handler
{
  final RConversationActivity activity;

  RConversationActivity$27(RConversationActivity paramRConversationActivity, Looper paramLooper)
  {
    super(paramLooper);
    this.activity = paramRConversationActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    String str = paramMessage.getData().getString("result");
    // The literal fail marks a failed request and leaves isMuted unchanged; any other string is
    // parsed as JSON.
    if (!"fail".equals(str))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(str);
        // Only flag 001 changes the flag: content.mute equal to 0 clears isMuted and any other
        // value sets it, so {flag: 001, content: {mute: 1}} gives true.
        if ("001".equals(localJSONObject.optString("flag")))
            if ("0".equals(localJSONObject.optJSONObject("content").optString("mute")))
              this.activity.isMuted = false;
            else
              this.activity.isMuted = true;
      }
      catch (JSONException localJSONException)
      {
        // Malformed JSON is only printed, and isMuted keeps its previous value.
        localJSONException.printStackTrace();
      }
    }
  }
}
