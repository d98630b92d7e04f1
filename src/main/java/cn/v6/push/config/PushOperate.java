/*
 * Declares the operations every vendor push config supports, from registration and pausing to
 * alias, tag and notification-status calls, plus destory to release resources; implementers may
 * leave some as no-ops.
 */
package cn.v6.push.config;

import java.util.List;

/**
 *
 * 主要定义推送的基本操作规范<br>
 *     使用此规范进行别名，标签设置以及注销注册等操作<br>
 *     此规范的父类设置此接口<b>{@link  cn.v6.push.config.PushConfig}</b></br>
 */

public interface PushOperate {
    /**
     * Log tag inherited by every implementing class.
     */
    String TAG = "推送Push";


    /**
     * 注册推送
     */
    void init();

    /**
     * 注销推送
     */
    void unregister();

    /**
     * 注册推送
     */
    void register();


    /**
     * 暂停推送
     */
    void pausePush();

    /**
     * 恢复推送
     */
    void resumePush();

    /**
     * 设置别名
     */
    void setAliases(List<String> aliases);

    /**
     * 移除别名
     */
    void unsetAliases(List<String> aliases);

    /**
     * 设置标签
     */
    void setTags(List<String> tags);

    /**
     * 取消标签
     */
    void unsetTags(List<String> tags);


    /**
     * 获取通知状态
     */
    void getNotificationStatus();

    /**
     * 释放资源
     */
    void destory();

}
