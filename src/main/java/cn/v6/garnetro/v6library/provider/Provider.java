/*
 * Shares a few string values between processes by exposing one SharedPreferences file named
 * "share" through a ContentProvider, with static helpers that reach it through the
 * ContentResolver. Writes go through update, which takes the preference key and the value from the
 * ContentValues. Reads go through query, which maps each URI path to one fixed key (or, for
 * msg_mute, to the selection string) and answers with a one-column cursor. Each helper writes
 * under the same key that query reads back as its column, so the two must stay in step. Room-id
 * reads and writes also share the class lock.
 */
package cn.v6.garnetro.v6library.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于不同进程间的数据读写
 * 
 * 写入值:写入name为share即可,key为您所要保存的值
 * 
 *            <pre>
 * ContentValues values = new ContentValues();
 * values.put(&quot;key&quot;, &quot;key&quot;);
 * values.put(&quot;value&quot;, value);
 * context.getContentResolver().update(CONTENT_URL_MSG_MUTE, values, null, null);
 * 
 * </pre>
 *            读取值:写入name为share,通过 details,selection来进行读取操作
 * 
 *            <pre>
 * Cursor query = context.getContentResolver().query(CONTENT_URL_ID, null, null, null, null);
 * String readId = &quot;&quot;;
 * if (query != null) {
 * 	boolean b = query.moveToFirst();
 * 	if (b) {
 * 		int columnIndex = query.getColumnIndex(&quot;user_id&quot;);
 * 		readId = query.getString(columnIndex);
 * 	}
 * 	query.close();
 * }
 * return TextUtils.isEmpty(readId) ? &quot;&quot; : readId;
 * </pre>
 */
public class Provider extends ContentProvider {

	/**
	 * Built when the class is first loaded from ContextHolder's context, so that context must
	 * already be set before anything touches Provider; the resolver routes these URIs here only if
	 * the registered authority equals packageName + ".provider".
	 */
	private static final String authority = ContextHolder.getContext().getPackageName() + ".provider";
	private final static String tag = Provider.class.getSimpleName();

	public static final Uri CONTENT_URL_TICKET = Uri.parse("content://" + authority + "/ticket");
	public static final Uri CONTENT_URL_ID = Uri.parse("content://" + authority + "/user_id");
	public static final Uri CONTENT_URL_NOTICE = Uri.parse("content://" + authority + "/notice");
	public static final Uri CONTENT_URL_CURRENT_ROOM_ID = Uri.parse("content://" + authority + "/room_id");
	public static final Uri CONTENT_URL_MSG_MUTE = Uri.parse("content://" + authority + "/msg_mute");

	private static final int URI_CODE_TICKET = 1;
	private static final int URI_CODE_ID = 2;
	private static final int URI_CODE_NOTICE = 3;
	private static final int URI_CODE_ROOM_ID = 4;
	private static final int URI_CODE_MSG_MUTE = 5;

	/**
	 * Maps each path under the authority to a code for query's switch; a path that is not
	 * registered gives NO_MATCH, which query answers with null.
	 */
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI(authority, "ticket", URI_CODE_TICKET);
		uriMatcher.addURI(authority, "user_id", URI_CODE_ID);
		uriMatcher.addURI(authority, "notice", URI_CODE_NOTICE);
		uriMatcher.addURI(authority, "room_id", URI_CODE_ROOM_ID);
		uriMatcher.addURI(authority, "msg_mute", URI_CODE_MSG_MUTE);
	}

	@Override
	public boolean onCreate() {
		// No setup happens here; each call opens the preferences through getContext().
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] details, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = null;
		// Every query opens the same "share" file that update writes, so a value written through
		// update from any process is visible here.
		SharedPreferences preference = getPreferences("share");
		switch (uriMatcher.match(uri)) {
		case URI_CODE_TICKET:
			cursor = new MatrixCursor(new String[] { "ticket" });
			String ticket = preference.getString("ticket", "");
			// An empty or missing value leaves the cursor with zero rows, so moveToFirst fails in
			// the read helpers and they return ""; the other fixed-key cases behave the same way.
			if (!TextUtils.isEmpty(ticket))
				cursor.addRow(new String[] { ticket });
			return cursor;
		case URI_CODE_ID:
			cursor = new MatrixCursor(new String[] { "user_id" });
			String userId = preference.getString("user_id", "");
			if (!TextUtils.isEmpty(userId))
				cursor.addRow(new String[] { userId });
			return cursor;
		case URI_CODE_NOTICE:
			cursor = new MatrixCursor(new String[] { "notice" });
			String notice = preference.getString("notice", "");
			if (!TextUtils.isEmpty(notice))
				cursor.addRow(new String[] { notice });
			return cursor;
		case URI_CODE_ROOM_ID:
			cursor = new MatrixCursor(new String[] { "room_id" });
			String roomId = preference.getString("room_id", "");
			if (!TextUtils.isEmpty(roomId))
				cursor.addRow(new String[] { roomId });
			return cursor;
		case URI_CODE_MSG_MUTE:
			cursor = new MatrixCursor(new String[] { "msg_mute" });
			// 静音设置以selection为key读取，默认值为"1"
			String dd = preference.getString(selection, "1");
			// With the default "1", a row is added whenever the key was never stored; only a
			// stored empty string gives zero rows.
			if (!TextUtils.isEmpty(dd))
				cursor.addRow(new String[] { dd });
			return cursor;
		default:
			break;
		}
		// Unmatched URIs give null rather than an empty cursor; the read helpers check for null
		// before using the result.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// The URI is not consulted: the value is stored under whatever key the caller puts in
		// values. For example, writeId sends key "user_id", which query later reads for the
		// user_id path.
		String key = values.getAsString("key");
		String value = values.getAsString("value");
		SharedPreferences pref = getPreferences("share");
		putValue(pref.edit(), key, value);
		// Always reports 0 rows, whatever was written.
		return 0;
	}

	private void putValue(SharedPreferences.Editor editor, String key, String value) {
		// commit writes synchronously, so a query issued after update returns already sees the new
		// value.
		editor.putString(key, value).commit();
	}

	private SharedPreferences getPreferences(String preference) {
		// MODE_PRIVATE keeps the file to this app; other processes reach the values only through
		// this provider.
		return getContext().getSharedPreferences(preference, Context.MODE_PRIVATE);
	}

	@Deprecated
	public static void writeEncpass(Context context, String encpass) {
		ContentValues values = new ContentValues();
		// Uses the "ticket" key, the same one query reads for the ticket path; writing "" makes
		// readers see no value, because query drops empty strings.
		values.put("key", "ticket");
		values.put("value", encpass);
		context.getContentResolver().update(CONTENT_URL_TICKET, values, null, null);
	}

	public static void writeEncpass(String encpass) {
		writeEncpass(ContextHolder.getContext(), encpass);
	}

	@Deprecated
	public static String readEncpass(Context context) {
		Cursor query = context.getContentResolver().query(CONTENT_URL_TICKET, null, null, null, null);
		String readEncpass = "";
		if (query != null) {
			boolean b = query.moveToFirst();
			if (b) {
				// getColumnIndex gives -1 when the column is absent; the check keeps getString
				// from being called with that index.
				final int columnIndex = query.getColumnIndex("ticket");
				if (columnIndex != -1)
					readEncpass = query.getString(columnIndex);
			}
			query.close();
		}
		// A null or empty result comes back as "", so callers never get null.
		return TextUtils.isEmpty(readEncpass) ? "" : readEncpass;
	}

	public static String readEncpass() {
		return readEncpass(ContextHolder.getContext());
	}

	@Deprecated
	public static void writeId(Context context, String encpass) {
		ContentValues values = new ContentValues();
		values.put("key", "user_id");
		values.put("value", encpass);
		context.getContentResolver().update(CONTENT_URL_ID, values, null, null);
	}

	public static void writeId(String userId) {
		writeId(ContextHolder.getContext(), userId);
	}

	@Deprecated
	public static String readId(Context context) {
		Cursor query = context.getContentResolver().query(CONTENT_URL_ID, null, null, null, null);
		String readId = "";
		if (query != null) {
			boolean b = query.moveToFirst();
			if (b) {
				final int columnIndex = query.getColumnIndex("user_id");
				if (columnIndex != -1)
					readId = query.getString(columnIndex);
			}
			query.close();
		}
		return TextUtils.isEmpty(readId) ? "" : readId;
	}

	public static String readId() {
		return readId(ContextHolder.getContext());
	}

	@Deprecated
	public static void clearAll(Context context) {
		// Writes empty strings rather than removing the keys; query treats empty as absent, so
		// readId and readEncpass both return "" afterwards.
		writeId(context, "");
		writeEncpass(context, "");
	}

	public static void clearAll() {
		clearAll(ContextHolder.getContext());
	}

	@Deprecated
	public static synchronized void writeRoomId(Context context, String roomId) {
		updateRoomId(roomId);
	}

	public static synchronized void writeRoomId(String roomId) {
		updateRoomId(roomId);
	}

	private static void updateRoomId(String roomId) {
		ContentValues values = new ContentValues();
		values.put("key", "room_id");
		values.put("value", roomId);
		// 锁在writeRoomId,此处捕获更新时的异常
		try {
			ContextHolder.getContext().getContentResolver().update(CONTENT_URL_CURRENT_ROOM_ID, values, null, null);
			LogUtils.e(tag, "writeRoomId_____successful");
		} catch (Exception e) {
			LogUtils.e(tag, e.getMessage());
		}
	}

	@Deprecated
	public static synchronized String readRoomId(Context context) {
		Cursor query = context.getContentResolver().query(CONTENT_URL_CURRENT_ROOM_ID, null, null, null, null);
		String readId = "";
		if (query != null) {
			boolean b = query.moveToFirst();
			if (b) {
				final int columnIndex = query.getColumnIndex("room_id");
				if (columnIndex != -1)
					readId = query.getString(columnIndex);
			}
			query.close();
		}
		// Unlike the other readers, this skips the isEmpty normalization; readId starts as "", so
		// a missing row still yields "".
		return readId;
	}

	public static synchronized String readRoomId() {
		return readRoomId(ContextHolder.getContext());
	}

	/**
	 * 修改本地的Encpass(包括本地的存储和再写入)
	 */
	public static void updateLocalEncpass(String responseString) {
		try {
			// Nothing is stored unless a user is logged in.
			if (!UserInfoUtils.isLogin()) {
				return;
			}
			// This substring test skips JSON parsing for responses that cannot hold both fields.
			if (responseString.contains("flag") && responseString.contains("key")) {
				JSONObject jsonObject = new JSONObject(responseString);
				if (jsonObject.has("flag")
						 || jsonObject.has("key")) {
					// getString throws JSONException when flag is absent; the catch below then
					// leaves the stored ticket unchanged.
					String flag = jsonObject.getString("flag");
					// Goes on only for a non-empty flag other than "203".
					if (!TextUtils.isEmpty(flag) && !flag.equals("203")) {
						String key = jsonObject.getString("key");
						// 服务器的key非法
						if (TextUtils.isEmpty(key) || key.equals("0")) {
							return;
						}
						// 如果本地的key和服务器传过来的一致，就不再次写入了
						if (readEncpass().equals(key)) {
							return;
						}
						// Example: for {"flag":"001","key":"k2"} with "k1" stored, the flag
						// passes, "k2" is neither empty nor "0" and differs from "k1", so it is
						// written; the same response a second time stops at the equality check.
						writeEncpass(ContextHolder.getContext(), key);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Result of a request that reports progress of loading: the parsed data, or the error code
	 * and message (e may be null when the server answered with an error flag).
	 */
	public interface ReqProgressCallBack<T> {
		void loadDataSuccess(T result);

		void loadDataError(Throwable e, String errCode, String msg);
	}
}
