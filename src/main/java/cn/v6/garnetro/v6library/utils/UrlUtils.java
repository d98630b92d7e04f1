/*
 * Builds request URLs: getUrl appends each name and value, UTF-8 URL-encoded, as name=value pairs
 * joined by & after a ?, and getPadapiUrl appends a single padapi parameter.
 */
package cn.v6.garnetro.v6library.utils;

import cn.v6.garnetro.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class UrlUtils {
	public static String getUrl(String url, List<? extends NameValuePair> pairs){
		StringBuffer buffer = new StringBuffer();
		buffer.append(url);
		// A null or empty list returns the URL unchanged, with no ?.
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
			buffer.append(encode(name));
			buffer.append("=");
			buffer.append(encode(value));
			buffer.append("&");
		}
		// Drops the trailing &; for example pairs (a,1) and (b,x y) give "url?a=1&b=x+y".
		buffer.deleteCharAt(buffer.length() - 1);
		return buffer.toString();
	}

	private static String encode(String s) {
		// A null name or value becomes empty, so the pair renders as "name=".
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
	
	public static String getPadapiUrl(String url, String padapi) {
		// padapi is appended as given, without encoding.
		return new StringBuffer().append(url).
				append("?").
				append("padapi=").
				append(padapi).
				toString();
	}

}
