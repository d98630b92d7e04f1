/*
 * Holds one safe box account summary: the wallet and coin6 balances, the frozen amount, the count
 * and list of rid entries, one page of coin log entries with their paging values, and a flag that
 * asks for password verification. Amounts, counts and page numbers stay as strings and are not
 * parsed here; shouldVerify is the only method that interprets a value instead of passing it
 * through.
 */
package cn.v6.garnetro.bean;

import java.util.List;

public class SafeBoxAccountBean {
	//用户钱包的土豪币或知秀币余额
	private String coffer_left_coin;
	//用户6币余额
	private String left_coin6;
	//冻结金额(已提现成功,已凌冻，待支出,提现，手续费，税)
	private String freezeCoin;
	//好号和靓号总数
	private String ridNum;
	//好号和靓号列表
	private List<SafeBoxAccountRidBean> ridArr;
	//金币流水类型1本周2之前
	private List<SafeBoxAccountLogBean> logArr;
	//金币流水总页数
	private String total_page_number;
	//当前页码
	private String pageIndex;
	//1则跳登陆验证密码页面
	private String gotologin;
	
	public String getCoffer_left_coin() {
		return coffer_left_coin;
	}
	public void setCoffer_left_coin(String coffer_left_coin) {
		this.coffer_left_coin = coffer_left_coin;
	}
	public String getLeft_coin6() {
		return left_coin6;
	}
	public void setLeft_coin6(String left_coin6) {
		this.left_coin6 = left_coin6;
	}
	public String getFreezeCoin() {
		return freezeCoin;
	}
	public void setFreezeCoin(String freezeCoin) {
		this.freezeCoin = freezeCoin;
	}
	/**
	 * The accessor pair is named RidAry while the field is ridArr, so tools that map by field name
	 * see ridArr and tools that map by bean property see ridAry.
	 */
	public List<SafeBoxAccountRidBean> getRidAry() {
		return ridArr;
	}
	public void setRidAry(List<SafeBoxAccountRidBean> ridAry) {
		this.ridArr = ridAry;
	}
	public String getRidNum() {
		return ridNum;
	}
	public void setRidNum(String ridNum) {
		this.ridNum = ridNum;
	}
	public List<SafeBoxAccountLogBean> getLogArr() {
		return logArr;
	}
	public void setLogArr(List<SafeBoxAccountLogBean> logAry) {
		this.logArr = logAry;
	}
	public String getTotal_page_number() {
		return total_page_number;
	}
	public void setTotal_page_number(String total_page_number) {
		this.total_page_number = total_page_number;
	}
	public String getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}
	/**
	 * True only when gotologin is exactly "1"; null or any other value gives false. The class has
	 * no setter for gotologin, so it is filled only by direct field access.
	 */
	public boolean shouldVerify() {
		return "1".equals(gotologin);
	}
}
