package cn.v6.garnetro.interfaces;

/**
 * switchSucess carries pos and a desc string besides data.
 */
public interface RSkillSwitchInterface {
	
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
	 * 开关设置成功
	 * @param data
	 * 
	 * @param pos
	 */
	void switchSucess(String data, int pos, String desc);
	
	
}
