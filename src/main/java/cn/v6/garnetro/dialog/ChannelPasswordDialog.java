/*
 * Prompts for a channel password and either saves it or checks it with the server, depending on
 * the type given to the constructor. The type picks the title and hint. submit routes set and
 * change to ChannelSettingPresenter, and enter and child channel to an async auth request. Success
 * reaches the caller through CallBack.onSucceed and closes the dialog. A dismiss listener can
 * finish the host Activity when needFinishActivity is on and no auth has succeeded.
 */
package cn.v6.garnetro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelPasswordDialog extends Dialog {
    
    EditText passwordEdit;
    
    private TextView titleView;
    
    CallBack callBack;
    
    /**
     * needFinishActivity is set through setIsNeedFinishActivity; succeeded turns true only in the
     * auth response handler. The dismiss listener reads both at dismiss time.
     */
    boolean needFinishActivity,succeeded=false;
    
    /**
     * The values are not in declaration order: enter 1, change 2, set 3, child channel 4. Any
     * other type keeps the layout's title and hint, and submit then does nothing after validation.
     */
    public static final int TYPE_ENTER = 1,TYPE_SET = 3,TYPE_CHANGE=2,TYPE_CHILD_CHANNEL=4;
    
    private String roomId;
    private int type;

    
    public ChannelPasswordDialog(@NonNull Context context, String roomId,int type) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.dialog_channel_password);
        this.roomId=roomId;
        this.type=type;
        titleView = (TextView) findViewById(R.id.tv_title);
        passwordEdit = (EditText) findViewById(R.id.edittext);
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               submit();
            }
        });
        if (type==TYPE_ENTER) {
            titleView.setText("请输入管理密码");
            passwordEdit.setHint("请输入管理密码");
		}else if (type==TYPE_SET) {
			titleView.setText("请设置管理密码");
			passwordEdit.setHint("请设置6位数密码");
		}else if (type==TYPE_CHANGE) {
			titleView.setText("更改管理密码");
			passwordEdit.setHint("请设置6位数密码");
		}else if (type==TYPE_CHILD_CHANNEL) {
			titleView.setText("请输入该频道密码");
			passwordEdit.setHint("请输入该频道密码");
		}
        setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// This runs on every dismissal, including cancel and the success paths. Only a
				// context that is an Activity is finished.
				if (context instanceof Activity && needFinishActivity) {
					if (!succeeded) {
						((Activity)context).finish();
					}
				}
			}
		});
    }
    
    public void setIsNeedFinishActivity(boolean finish){
    	needFinishActivity=finish;
    }
    
    /**
     * Validation runs before any request. Empty input and anything shorter than 6 characters stop
     * with a toast, so "12345" is rejected while "1234567" passes, since there is no upper limit.
     */
    final  void submit(){
    	 final String password = passwordEdit.getText().toString().trim();
         if (TextUtils.isEmpty(password)) {
             ToastUtils.showToast("请输入密码");
             return;
         }
         if (password.length()<6) {
 			ToastUtils.showToast("您输入的密码不足6位");
 			return;
         }
         if (type==TYPE_SET || type==TYPE_CHANGE) {
        	 // On success the server content is toasted, the callback gets the typed password, and
        	 // the dialog closes; succeeded is not set on this path.
        	 ChannelSettingPresenter channelSettingPresenter = new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
                 @Override
                 public void onSuccess(String content) {
                     ToastUtils.showToast(content);
                     if (callBack!=null) {
                    	 callBack.onSucceed(password);
                     }
                     dismiss();
                 }
             });
             channelSettingPresenter.sendModifyInfo(getContext(),roomId,"password",password);
		}else if (type==TYPE_ENTER) {
			// The third argument becomes the request's "type" field: "1" for entering a channel,
			// "2" for a child channel.
			sendAuthPassword(password,roomId,"1");
		}else if (type==TYPE_CHILD_CHANNEL) {
			sendAuthPassword(password,roomId,"2");
		}
    }
    
    private void sendAuthPassword(final String password,String rid,String type){
    	 List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
         params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
         params.add(new BasicNameValuePair("password", password));
         params.add(new BasicNameValuePair("type", type));
         params.add(new BasicNameValuePair("crid", rid));
         String url = UrlStrs.URL_RADIO_BASE_INDEX+"?padapi=channel-authPassword.php";
         // The handler is bound to the main looper, so the toast, the callback and dismiss run on
         // the UI thread.
         NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()){
             @Override
             public void handleMessage(Message msg) {
                 super.handleMessage(msg);
                 String result = msg.getData().getString("result");
                 // A "fail" result is skipped without feedback. Flag "001" counts as success, and
                 // the callback gets the response's content field, not the password. Any other
                 // flag toasts content and clears the input.
                 if (!"fail".equals(result)) {
                     try {
                         JSONObject jsonObject = new JSONObject(result);
                         if ("001".equals(jsonObject.optString("flag"))) {
                        	 succeeded=true;
                        	 if (callBack!=null) {
                        		 callBack.onSucceed(jsonObject.optString("content"));
                        	 }
                        	 dismiss();
                         }else {
                             ToastUtils.showToast(jsonObject.optString("content"));
                             passwordEdit.setText("");
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                 }
             }
         },url,params);

    }
    
    public void setCallBack(CallBack callBack){
    	this.callBack=callBack;
    }
    
    public interface CallBack{    	
    	void onSucceed(String password);
    }
}
