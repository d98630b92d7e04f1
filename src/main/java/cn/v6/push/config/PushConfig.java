/*
 * Base for each vendor push config, holding the Context, the V6PushCallBack listener and the
 * vendor's app ID, key and secret. A subclass sets pushType and calls superInit, which walks
 * PropertyConfig's nested classes by reflection and copies matching String constants into the
 * three credential fields. The subclass's register then reads them through the getters. Until
 * superInit runs, all three getters return null.
 */
package cn.v6.push.config;

import android.content.Context;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.lang.reflect.Field;

/**
 * @Title: PushConfig
 * @Package cn.v6.push.config
 * @Description: 新建的规范的推送注册配置，使用的反射机制
 */
public abstract class PushConfig implements PushOperate {

    protected Context context;
    private String appId;
    private String appKey;
    private String appSecret;
    public String pushType;
    /**
     * Shared with subclasses, which check it for null before forwarding SDK results to it.
     */
    protected V6PushCallBack v6PushCallBack;

    public PushConfig(Context context) {
        this.context = context;
    }

    public V6PushCallBack getV6PushCallBack() {
        return v6PushCallBack;
    }


    public void setV6PushCallBack(V6PushCallBack v6PushCallBack) {
        this.v6PushCallBack = v6PushCallBack;
    }

    @Override
    public String toString() {
        return "PushConfig{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appSecret='" + (appSecret == null ? null : "***") + '\'' +
                '}';
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }



    public void superInit(String packageType) {
        // Every package name falls to the default branch, so the lookup always searches classes
        // named with PACKAGE_TYPE_SHILIU.
        String currentPushType = ContextHolder.getContext().getPackageName();
        int type = currentPushType.hashCode();
        switch (type) {
            default:
                getDetialPushSettins(packageType, PropertyConfig.PACKAGE_TYPE_SHILIU);
        }

    }


    /**
     *
     * @param targetType  目标值
     * @param pushOrigin  查找范围
     */
    public void getDetialPushSettins(String targetType, String pushOrigin) {
        try {
            // Example: targetType OPPO with pushOrigin Radio matches RadioPush, and OPPOAPPID,
            // OPPOAPPKEY and OPPOAPPSERCRET then set appId, appKey and appSecret. A vendor with no
            // field for a role leaves that credential unchanged; for example, HUAWEI leaves appKey
            // as it was.
            Class<?> clss[] = PropertyConfig.class.getDeclaredClasses();
            LogUtils.e(TAG, (clss.length) + "--");
            for (Class<?> cls : clss) {
                LogUtils.e(TAG, cls.getSimpleName() + "--" + pushOrigin);
                if (cls.getSimpleName().contains(pushOrigin)) {
                    Field[] fields = cls.getDeclaredFields();
                    for (Field field : fields) {
                        LogUtils.e(TAG, field.getName() + "--");
                        if (field.getName().contains(targetType)) {
                            String key = field.getName();
                            // The fields are static, so the object argument is ignored; the cast
                            // assumes every matching field is a String.
                            String value = (String) field.get(cls);

                            // APPID is tested first, so a field name containing more than one role
                            // is treated as the ID.
                            if (key.contains("APPID"))
                                appId = value;
                            else if (key.contains("APPKEY"))
                                appKey = value;
                            else if (key.contains("APPSERCRET"))
                                appSecret = value;

                        }
                    }
                }
            }


        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }


}
