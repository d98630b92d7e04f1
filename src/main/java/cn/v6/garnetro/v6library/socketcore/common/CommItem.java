/*
 * Holds one key/value pair parsed from a "key=value" string, splitting at the first '=' only.
 */
package cn.v6.garnetro.v6library.socketcore.common;

import java.io.Serializable;

/**
 * 线报项实体
 * 
 */
public class CommItem implements Serializable {
	String itemKey = "";
	String itemValue = "";

	public CommItem(String strItem) {
		initItem(strItem);
	}

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemValue() {
		return itemValue;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

	/**
	 * 初始化线报，将线报解析到item中
	 * 
	 * @param strItem
	 *            需要解析的线报value值
	 */
	public void initItem(String strItem) {
		// For "a=b=c" the key is "a" and the value "b=c"; "=b" leaves both fields unchanged, and
		// "a=" sets only the key.
		int eqIndex = strItem.indexOf('=');
		if (eqIndex > 0) {
			itemKey = strItem.substring(0, eqIndex);
			if (strItem.length() > (eqIndex + 1)) {
				itemValue = strItem.substring(eqIndex + 1);
			}
		}
	}
}
