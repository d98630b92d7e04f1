/*
 * Converts between objects and JSON with one shared Gson instance and adds org.json lookups that
 * catch JSONException and return a fallback. getString falls back to an empty string, getInt to -1
 * and getJSONObject to null, so a fallback value and a missing key look the same to callers.
 * isJson and isJsonArray parse with JsonParser and report whether the root is an object or an
 * array.
 */
package cn.v6.garnetro.v6library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtils {

	/**
	 * A Gson instance is thread-safe, so this one instance serves every call and is exposed
	 * through getGson.
	 */
	private static Gson gson = new Gson();

	public static <T> String obj2Json(T object) {
		return JsonParseUtils.gson.toJson(object);
	}

	public static <T> T json2Obj(String json, Class<T> clz) {
		return JsonParseUtils.gson.fromJson(json, clz);
	}

	public static <T> T json2Obj(String json, Type clz) {
		return JsonParseUtils.gson.fromJson(json, clz);
	}

	/**
	 * Same call as json2Obj with a Type; a generic list needs its full type, such as one taken
	 * from a TypeToken.
	 */
	public static <T> T json2List(String json, Type typeToken) {

		return JsonParseUtils.gson.fromJson(json, typeToken);
	}

	/**
	 * 获取json内指定json字段值
	 *
	 * @param jsonObject
	 * @param str        指定字段
	 * @return
	 */
	public static String getString(JSONObject jsonObject, String str) {

		String resultStr = "";
		try {
			// A missing key throws JSONException, which is printed, and the empty string is kept.
			resultStr = jsonObject.getString(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultStr;

	}

	/**
	 * 取json内指定int类型字段的值
	 *
	 * @param jsonObject
	 * @param str        字段
	 * @return
	 */
	public static int getInt(JSONObject jsonObject, String str) {

		// Stays -1 when the key is missing or its value cannot be converted to an int, so a stored
		// -1 cannot be told apart from failure.
		int result = -1;
		try {
			result = jsonObject.getInt(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取json内指定字段的JSONObject，获取失败时返回null
	 *
	 * @param jsonObject
	 * @param strArray
	 * @return
	 */
	public static JSONObject getJSONObject(JSONObject jsonObject, String strArray) {

		JSONObject jsonObjectResult = null;
		try {
			jsonObjectResult = jsonObject.getJSONObject(strArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObjectResult;
	}

	/*
	 * 判断是否为json格式
	 */
	public static boolean isJson(String content) {
		JsonParser jsonParser = new JsonParser();
		boolean isJsonObject;
		try {
			// Only JsonSyntaxException is caught; well-formed text whose root is not an object,
			// such as an array, gives false.
			isJsonObject = jsonParser.parse(content).isJsonObject();
		} catch (JsonSyntaxException e) {

			isJsonObject = false;
		}

		return isJsonObject;
	}

	/**
	 * 判断是否为jsonarray格式
	 *
	 * @param content
	 * @return
	 */
	public static boolean isJsonArray(String content) {
		JsonParser jsonParser = new JsonParser();
		boolean isJsonArray;
		try {
			// Example: an array string gives true, an object string gives false, and malformed
			// text is caught as false.
			isJsonArray = jsonParser.parse(content).isJsonArray();
		} catch (JsonSyntaxException e) {
			isJsonArray = false;
		}
		return isJsonArray;

	}

	public static Gson getGson() {
		return gson;
	}
}
