/*
 * Holds five integer membership flags for a user, read and written through plain getters and
 * setters; the no-arg constructor leaves every flag at 0, while the full constructor takes all
 * five in the order green card, VIP, super VIP, silver, gold.
 */
package cn.v6.garnetro.bean;

public class UserPermissionBean {
	private int isGreenCard;
	private int isVip;
	private int isSuperVip;
	private int isSilver;
	private int isGold;
	
	public UserPermissionBean() {
		super();
	}
	/**
	 * Argument order matches field order, and since all five are ints, swapping two of them still
	 * compiles without any error.
	 */
	public UserPermissionBean(int isGreenCard, int isVip, int isSuperVip, int isSilver, int isGold) {
		super();
		this.isGreenCard = isGreenCard;
		this.isVip = isVip;
		this.isSuperVip = isSuperVip;
		this.isSilver = isSilver;
		this.isGold = isGold;
	}
	public int getIsGreenCard() {
		return isGreenCard;
	}
	public void setIsGreenCard(int isGreenCard) {
		this.isGreenCard = isGreenCard;
	}
	public int getIsVip() {
		return isVip;
	}
	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}
	public int getIsSuperVip() {
		return isSuperVip;
	}
	public void setIsSuperVip(int isSuperVip) {
		this.isSuperVip = isSuperVip;
	}
	public int getIsSilver() {
		return isSilver;
	}
	public void setIsSilver(int isSilver) {
		this.isSilver = isSilver;
	}
	public int getIsGold() {
		return isGold;
	}
	public void setIsGold(int isGold) {
		this.isGold = isGold;
	}
}
