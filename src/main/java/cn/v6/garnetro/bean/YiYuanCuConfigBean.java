/*
 * Holds the settings for a small recharge offer: the money to pay and the coin6 credited, the
 * background and button images with their font sizes and colours, a countdown, the success image
 * and follow-up action values, the product channel, the status, and an OrderBean for the order.
 * Every value except orderBean is a String kept as received, so sizes, colours, the countdown and
 * the status are never parsed in this class and callers must handle null or malformed text.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.BaseBean;
import cn.v6.garnetro.v6recharge.bean.OrderBean;

public class YiYuanCuConfigBean extends BaseBean {

	private String rec_url;
	// 支付的金额
	private String money;
	// 充值的虚拟币值
	private String coin6;
	// 背景图
	private String img;
	// 背景图文字大小
	private String img_font_size;
	// 背景图文字颜色(RGB)
	private String img_font_color;
	// 按钮图
	private String ico;
	// 按钮图文字大小
	private String ico_font_size;
	// 按钮图文字颜色(RGB)
	private String ico_font_color;
	// 紧张剩余时长(毫秒)
	private String countdown;
	// 半屏充值成功后显示的图
	private String succ_img;
	// 充值对应的商品ID
	private String channel_type;
	// 实际支付的时间
	private String order_info;
	// 半屏充值成功跳转的页面的type
	private String actionType;
	// 发送红包的时候传的值
	private String actionVal;
	// 状态 2成功
	private String status;

	private OrderBean orderBean;//订单信息封装类
	/**
	 * Kept as a string with no values defined here; no method in this class reads it as a flag, so
	 * any meaning is applied by callers.
	 */
	private String isPolling;

	/**
	 * This setter sits apart from getOrder_info further down; the pair only stores and returns the
	 * string.
	 */
	public void setOrder_info(String order_info) {
		this.order_info = order_info;
	}

	public OrderBean getOrderBean() {
		return orderBean;
	}

	public void setOrderBean(OrderBean orderBean) {
		this.orderBean = orderBean;
	}

	public String getImg_font_size() {
		return img_font_size;
	}

	public void setImg_font_size(String img_font_size) {
		this.img_font_size = img_font_size;
	}

	public String getImg_font_color() {
		return img_font_color;
	}

	public void setImg_font_color(String img_font_color) {
		this.img_font_color = img_font_color;
	}

	public String getIco_font_size() {
		return ico_font_size;
	}

	public void setIco_font_size(String ico_font_size) {
		this.ico_font_size = ico_font_size;
	}

	public String getIco_font_color() {
		return ico_font_color;
	}

	public void setIco_font_color(String ico_font_color) {
		this.ico_font_color = ico_font_color;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSucc_img() {
		return succ_img;
	}

	public void setSucc_img(String succ_img) {
		this.succ_img = succ_img;
	}

	public String getRec_url() {
		return rec_url;
	}

	public void setRec_url(String rec_url) {
		this.rec_url = rec_url;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * The value is in milliseconds but held as text, so callers must parse it; null or non-numeric
	 * text is not handled here.
	 */
	public String getCountdown() {
		return countdown;
	}

	public void setCountdown(String countdown) {
		this.countdown = countdown;
	}

	/**
	 * Only "2" is named as success; there is no constant or helper for that check, so callers
	 * compare the string themselves.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsPolling() {
		return isPolling;
	}

	public void setIsPolling(String isPolling) {
		this.isPolling = isPolling;
	}

	public String getChannel_type() {
		return channel_type;
	}

	public void setChannel_type(String channel_type) {
		this.channel_type = channel_type;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getActionVal() {
		return actionVal;
	}

	public void setActionVal(String actionVal) {
		this.actionVal = actionVal;
	}

	public String getOrder_info() {
		return order_info;
	}

	public String getCoin6() {
		return coin6;
	}

	public void setCoin6(String coin6) {
		this.coin6 = coin6;
	}

    /**
     * These five fields have getters but no setters, so they stay null unless something writes the
     * fields directly, for example through reflection.
     */
    private String validtime;
    private String progress;
    private String showTips;
    private String giftcode;
    private String consume;

    public String getValidtime() {
        return validtime;
    }

    public String getProgress() {
        return progress;
    }

    public String getShowTips() {
        return showTips;
    }

    public String getGiftcode() {
        return giftcode;
    }

    public String getConsume() {
        return consume;
    }
}
