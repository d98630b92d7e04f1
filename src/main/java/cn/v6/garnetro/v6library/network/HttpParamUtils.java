package cn.v6.garnetro.v6library.network;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Both methods read DT_VER at call time and return a new collection, so callers can add their own
 * parameters to it.
 */
public class HttpParamUtils {
    /**
     * 数据类型版本
     */
    public static String DT_VER = "5.7";
    
    /**
     * 获取基础参数列表
     *
     * @return list
     */
    @SuppressWarnings("unchecked")
    public static <T extends NameValuePair> ArrayList<T> getBaseParamList() {
        // Typed by the caller: some keep List<NameValuePair>, others List<BasicNameValuePair>.
        // Every element is a BasicNameValuePair, which is both.
        ArrayList<T> params = new ArrayList<>();
        params.add((T) new BasicNameValuePair("dtver", DT_VER));
        return params;
    }
    
    /**
     * 获取基础参数map
     *
     * @return map
     */
    public static HashMap<String, String> getBaseParamMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("dtver", DT_VER);
        return params;
    }

}
