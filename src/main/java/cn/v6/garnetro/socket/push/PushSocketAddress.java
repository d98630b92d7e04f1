/*
 * Process-wide singleton holding the push server list and a cursor into it; the receive thread
 * advances the cursor after each failed connect, wrapping back to the start.
 */
package cn.v6.garnetro.socket.push;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.AddressBean;

import java.util.List;

/**
 * 推送服务器地址 
 */
public class PushSocketAddress {
	private static volatile PushSocketAddress instance;
	private List<String> addressList;
	private int index = 0;

	private PushSocketAddress() {
	}

	public static PushSocketAddress getInstance() {
		if (instance == null) {
			synchronized (PushSocketAddress.class) {
				if (instance == null) {
					instance = new PushSocketAddress();
				}
			}
		}
		return instance;
	}

	/**
	 * 将 "host:port" 形式的地址解析为 AddressBean
	 */
	public AddressBean getAddress(List<String> addressList,int index) {
		// Splits at the first colon, so "host:8000" gives that host and port 8000. An empty entry
		// returns null, an entry with no colon returns a bean with nothing set, and a non-numeric
		// port throws.
		AddressBean addressBean = null;
		String address = addressList.get(index);
		if (!TextUtils.isEmpty(address)) {
			addressBean = new AddressBean();
			int i = address.indexOf(":");
			if (i != -1) {
				addressBean.setAddress(address.substring(0, i));
				addressBean.setPort(Integer.parseInt(address.substring(i + 1)));
			}
		}
		return addressBean;
	}

	public AddressBean getCurrentPushAddress() {

		int pushAddressLength = addressList.size();

		if (index > pushAddressLength - 1) {
			index = 0;
		}

		return getAddress(addressList,index);
	}

	public AddressBean getNextPushAddress() {

		int pushAddressLength = addressList.size();

		// With three entries, index 2 becomes 3 and wraps to 0.
		index = index + 1;

		if (index > pushAddressLength - 1) {
			index = 0;
		}

		return getCurrentPushAddress();
	}

	public List<String> getPushAddressList() {
		return addressList;
	}

	public void setPushAddressList(List<String> pushAddressList) {
		// Resetting the cursor makes a new list start from its first entry.
		this.index = 0;
		this.addressList = pushAddressList;
	}


}
