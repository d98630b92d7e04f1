/*
 * Process-wide mutable statics with no synchronization; each reader sees whatever value was last
 * assigned to a field.
 */
package cn.v6.garnetro.v6library.utils;

public class GlobleValue {
    //0,暂停,1,开始
    public static boolean status = false;
    //小屏幕情况下的宽高比例
    public static float density;
    // 提示框是否显示
    public static boolean networkRoomHint = false;
    //是否移除提示框
    public static boolean networkRoomChange = false;
    //是否保持短连接
    public static boolean keep_ImSocket_Alive = false;
    //微信登录返回的code
    public static String weixinCode = "";
    //SafeActivity  backFromPersonal
    public static String RESULT_BACK_FROM_PERSONAL = null;
}
