package cn.v6.garnetro.interfaces;

/**
 * 专业认证技能
 *
 */
public interface RAuthSkillInterface {


    /**
     * 加载认证技能协议成功
     * @param wzzxUrl
     * @param skillUrl
     */
    void getAuthSkillArgeementOK(String wzzxUrl, String skillUrl);

}
