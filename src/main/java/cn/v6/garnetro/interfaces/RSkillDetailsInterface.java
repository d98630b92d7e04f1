package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.skill.SkillDetailsBean;

/**
 * Callbacks here are view-side only: an int error type, a code and message, or the loaded details.
 */
public interface RSkillDetailsInterface {
	
	/**
     * 错误弹出框
     * @param type
     */
    void error(int type);
    
    /**
	 * 错误信息处理
	 * 
	 * @param code
	 * @param msg
	 */
	void handleErrorInfo(String code, String msg);
	
	/**
	 * 加载技能详情成功
	 * @param skillDetailsBean
	 */
	void loadSkillDetailsSucess(SkillDetailsBean skillDetailsBean);
}
