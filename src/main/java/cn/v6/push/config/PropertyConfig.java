/*
 * Holds constants for push configuration: the package-type label, the push-type names that tell
 * vendors apart, a topic name and, in RadioPush, per-vendor credentials that PushConfig finds by
 * reflection on field names.
 */
package cn.v6.push.config;

/**
 * @Title: PropertyConfig
 * @Package cn.v6.push.config
 * @Description: 新建的规范的推送注册配置，使用的反射机制
 */
public class PropertyConfig {
    public static final String PACKAGE_TYPE_SHILIU = "Radio";
    public static final String RADIO_PACKAGE_NAME = "com.mizhi.radio";


    public static final String PUSH_XIAOMI = "XIAOMI";
    public static final String PUSH_HUAWEI = "HUAWEI";
    public static final String PUSH_OPPO = "OPPO";
    public static final String PUSH_VIVO = "VIVO";
    public static final String PUSH_JIGUANG = "JPUSH";


    public static final String TOPIC_GUEST = "topic_guest";


    /**
     * PushConfig selects this class because its simple name contains PACKAGE_TYPE_SHILIU. It then
     * reads each String field whose name contains a push type and one of APPID, APPKEY or
     * APPSERCRET, so renaming a field here changes which credential gets loaded.
     */
    public static class RadioPush {


        public static final String XIAOMIAPPSERCRET = "YOUR_XIAOMI_APP_SECRET";
        public static final String XIAOMIAPPKEY = "YOUR_XIAOMI_APP_KEY";
        public static final String XIAOMIAPPID = "YOUR_XIAOMI_APP_ID";

        public static final String VIVPAPPSERCRET = "YOUR_VIVO_APP_SECRET";
        public static final String VIVOAPPKEY = "YOUR_VIVO_APP_KEY";
        public static final String VIVOAPPID = "YOUR_VIVO_APP_ID";

        public static final String OPPOAPPSERCRET = "YOUR_OPPO_APP_SECRET";
        public static final String OPPOAPPKEY = "YOUR_OPPO_APP_KEY";
        public static final String OPPOAPPID = "YOUR_OPPO_APP_ID";

        public static final String JPUSHAPPSERCRET = "YOUR_JPUSH_APP_SECRET";
        public static final String JPUSHAPPKEY = "YOUR_JPUSH_APP_KEY";

        public static final String HUAWEIAPPSERCRET = "YOUR_HUAWEI_APP_SECRET";
        public static final String HUAWEIAPPID = "YOUR_HUAWEI_APP_ID";


    }

}
