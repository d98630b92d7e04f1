package cn.v6.garnetro.v6library.utils;

import cn.v6.garnetro.NameValuePair;

import java.util.List;

public class UrlUtils {
	public static String getUrl(String url, List<? extends NameValuePair> pairs){
		StringBuffer buffer = new StringBuffer();
		buffer.append(url);
		if (pairs == null) {
			return buffer.toString();
		}
		
		if (pairs.size() == 0) {
			return buffer.toString();
		}
		buffer.append("?");
		for (NameValuePair nameValuePair : pairs) {
			String name = nameValuePair.getName();
			String value = nameValuePair.getValue();
			buffer.append(name);
			buffer.append("=");
			buffer.append(value);
			buffer.append("&");
		}
		buffer.deleteCharAt(buffer.length() - 1);
		return buffer.toString();
	}
	
	public static String getPadapiUrl(String url, String padapi) {
		return new StringBuffer().append(url).
				append("?").
				append("padapi=").
				append(padapi).
				toString();
	}

}
