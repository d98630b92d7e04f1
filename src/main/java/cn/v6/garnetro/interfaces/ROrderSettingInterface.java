package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.order.OrderSettingBean;

/**
 * The two error callbacks order their arguments differently: error takes listOrItem last,
 * handleErrorInfo takes it first.
 */
public interface ROrderSettingInterface {
	
	/**
     * 错误弹出框
     * @param type
     * @param listOrItem 列表或item
     */
    void error(int type, int listOrItem);
    
    /**
	 * 错误信息处理
	 * 
	 * @param code
	 * @param msg
	 * @param listOrItem 列表或item
	 */
	void handleErrorInfo(int listOrItem,String code, String msg);
	
	/**
	 * 加载设置成功
	 * @param orderSettingBean
	 */
	void loadOrderSettingSucess(OrderSettingBean orderSettingBean);
	
	/**
	 * 预约设置成功
	 * @param data
	 * @param pos
	 */
	void settingSucess(String data, int pos);
	
	/**
     * 选择菜单项
     */
	void onOptionsSelect(String costItem);
	
	/**
	 * 选择预约周
	 * @param week
	 */
	void selectWeek(String week);
	/**
	 * show loading
	 */
	void showLoading();

	/**
	 * hide loading
	 */
	void hideLoading();
}
