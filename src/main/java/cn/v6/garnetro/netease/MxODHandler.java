package cn.v6.garnetro.netease;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reply handler for NetworkServiceSingleton requests of the chat screen. A "001" reply goes to
 * handleData typed by the subclass's type argument: JSONObject gets the whole reply, a bean class
 * gets the content parsed into it, Object (or no type argument) gets the content text. Other
 * flags go to handleErrorInfo; a failed request gives errorCode(1006), an unreadable reply 1007.
 * Nothing is delivered while isLongClickEnabled() is false.
 */
public abstract class MxODHandler<T> extends Handler {

    public MxODHandler(Looper looper) {
        super(looper);
    }

    public abstract void handleData(T data);

    public abstract boolean isLongClickEnabled();

    public abstract void errorCode(int code);

    public abstract void handleErrorInfo(String code, String info);

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!isLongClickEnabled()) {
            return;
        }
        String result = msg.getData().getString("result");
        if (result == null || "fail".equals(result)) {
            errorCode(1006);
            return;
        }
        T data;
        try {
            JSONObject root = new JSONObject(result);
            String flag = root.optString("flag");
            if (!"001".equals(flag)) {
                handleErrorInfo(flag, root.optString("content"));
                return;
            }
            Type type = dataType();
            if (type == JSONObject.class) {
                data = (T) root;
            } else if (type instanceof Class && type != Object.class && type != String.class) {
                data = (T) JsonParseUtils.json2Obj(root.optString("content"), (Class<?>) type);
            } else {
                data = (T) root.optString("content");
            }
        } catch (Exception e) {
            errorCode(1007);
            return;
        }
        handleData(data);
    }

    private Type dataType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
