/*
 * Drives the passport handshake. The caller first sets a params object and the callbacks. It then
 * calls perLogin or perRegister to learn whether a slide check is needed, fills the check answers
 * into the params, and finally calls login or register. Every request goes through the private
 * send, which reduces the raw reply to one of three Reply outcomes. Each public method's anonymous
 * Reply forwards that outcome to the login or register callback, and drops it if onDestroy has
 * cleared the callback. All replies are handled on the main thread.
 */
package cn.v6.garnetro.login.engines;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.login.beans.GtParamsBean;
import cn.v6.garnetro.login.beans.PassportLoginAndRegisterParams;
import cn.v6.garnetro.login.interfaces.PassportLoginCallback;
import cn.v6.garnetro.login.interfaces.PassportRegisterCallback;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Passport (sso) client. perLogin asks whether a slide check is needed (content.type: 0 none,
 * 1 gt with gt/challenge, 2 shumei); login sends the credentials of the shared params object and
 * returns the passport ticket. perRegister/register do the same for a new account.
 * Replies are {flag, content}; flag "001" is success, any other flag carries the message.
 */
public class PassportLoginEngine {

    static final String TAG = PassportLoginEngine.class.getSimpleName();

    /**
     * Must be set before login or register, because credentials() reads it straight away with no
     * null check.
     */
    private PassportLoginAndRegisterParams mParams;
    private PassportLoginCallback loginCallback;
    private PassportRegisterCallback registerCallback;
    /**
     * Only its Looper is used: send builds each reply Handler on the main Looper, so callbacks run
     * on the main thread whichever thread started the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setmParams(PassportLoginAndRegisterParams params) {
        this.mParams = params;
    }

    public void setLoginCallback(PassportLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setRegisterCallback(PassportRegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    public void perLogin(String username) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("act", "login"));
        send(UrlStrs.APAD_PRE, params, new Reply() {
            @Override
            public void ok(JSONObject content) {
                if (loginCallback == null) {
                    return;
                }
                // type falls back to 0 when absent. Only type 1 is parsed into a GtParamsBean; for
                // example, {"type":2} yields perLoginSuccess(2, null).
                int type = content.optInt("type", 0);
                GtParamsBean bean = type == 1 ? JsonParseUtils.json2Obj(content.toString(), GtParamsBean.class) : null;
                loginCallback.perLoginSuccess(type, bean);
            }

            @Override
            public void fail(String flag, String message) {
                if (loginCallback != null) {
                    // The non-001 flag itself is dropped here; only the server's message text
                    // reaches the callback.
                    loginCallback.perLoginError(message);
                }
            }

            @Override
            public void error(int code) {
                if (loginCallback != null) {
                    loginCallback.error(code);
                }
            }
        });
    }

    public void login() {
        // The parameter list is built at call time, so changing the params object afterwards does
        // not affect a request already sent.
        send(UrlStrs.APAD_LOGIN, credentials(), new Reply() {
            @Override
            public void ok(JSONObject content) {
                if (loginCallback != null) {
                    // optString gives an empty string when ticket is missing, so a 001 reply
                    // without a ticket still reports success, with an empty ticket.
                    loginCallback.getTicketSuccess(content.optString("ticket"));
                }
            }

            @Override
            public void fail(String flag, String message) {
                if (loginCallback != null) {
                    loginCallback.getTicketError(message);
                }
            }

            @Override
            public void error(int code) {
                if (loginCallback != null) {
                    loginCallback.error(code);
                }
            }
        });
    }

    public void perRegister(String username) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("act", "reg"));
        send(UrlStrs.APAD_PRE, params, new Reply() {
            @Override
            public void ok(JSONObject content) {
                if (registerCallback != null) {
                    // Register reduces the check type to a boolean: any non-zero type, including
                    // an unknown one, means a check is needed, while an absent type means none.
                    registerCallback.perRegisterSuccess(content.optInt("type", 0) != 0);
                }
            }

            @Override
            public void fail(String flag, String message) {
                if (registerCallback != null) {
                    registerCallback.perRegisterError(message);
                }
            }

            @Override
            public void error(int code) {
                if (registerCallback != null) {
                    registerCallback.error(code);
                }
            }
        });
    }

    public void register() {
        send(UrlStrs.APAD_REG, credentials(), new Reply() {
            @Override
            public void ok(JSONObject content) {
                if (registerCallback != null) {
                    registerCallback.getTicketSuccess(content.optString("ticket"));
                }
            }

            @Override
            public void fail(String flag, String message) {
                if (registerCallback != null) {
                    registerCallback.getTicketError(message);
                }
            }

            @Override
            public void error(int code) {
                if (registerCallback != null) {
                    registerCallback.error(code);
                }
            }
        });
    }

    /**
     * username and password are always added, even when null. The five check fields are added only
     * when non-empty, and domain always comes last.
     */
    private List<NameValuePair> credentials() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", mParams.getUsername()));
        params.add(new BasicNameValuePair("password", mParams.getPassword()));
        addIfSet(params, "challenge", mParams.getChallenge());
        addIfSet(params, "validate", mParams.getValidate());
        addIfSet(params, "seccode", mParams.getSeccode());
        addIfSet(params, "rid", mParams.getRid());
        addIfSet(params, "deviceId", mParams.getDeviceId());
        params.add(new BasicNameValuePair("domain", UrlStrs.DOMAIN_lOGIN));
        return params;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either value leaves the key out entirely.
     */
    private static void addIfSet(List<NameValuePair> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.add(new BasicNameValuePair(key, value));
        }
    }

    private void send(String url, List<NameValuePair> params, final Reply reply) {
        // A new Handler is created per request on the main Looper, and the network layer posts the
        // reply message to it.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(handler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("result");
                LogUtils.i(TAG, "passport result: " + result);
                // The literal "fail" signals a transport failure and becomes error(1006) before
                // any parsing is tried.
                if ("fail".equals(result)) {
                    reply.error(1006);
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result);
                    // A missing flag makes getString throw, which lands in the catch and becomes
                    // error(1007).
                    String flag = root.getString("flag");
                    if ("001".equals(flag)) {
                        // A success without a content object is passed on as an empty JSONObject,
                        // so each ok() can use opt* reads without null checks.
                        JSONObject content = root.optJSONObject("content");
                        reply.ok(content == null ? new JSONObject() : content);
                    } else {
                        // optString returns content as text whatever its JSON type, or an empty
                        // string when content is absent.
                        reply.fail(flag, root.optString("content"));
                    }
                } catch (Exception e) {
                    reply.error(1007);
                }
            }
        }, url, params);
    }

    /**
     * Only the callbacks are cleared; requests already in flight still complete, and their replies
     * are dropped by the null checks in each Reply.
     */
    public void onDestroy() {
        loginCallback = null;
        registerCallback = null;
    }

    /**
     * Three-way result of send. ok is used for flag 001, with the content object. fail is used for
     * any other flag, with its message. error carries local code 1006 for a transport failure, or
     * 1007 for an unreadable reply or a thrown exception.
     */
    private interface Reply {
        void ok(JSONObject content);

        void fail(String flag, String message);

        void error(int code);
    }
}
