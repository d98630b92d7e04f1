/*
 * Shares per-user message-mute settings through a content provider backed by the "im_share"
 * SharedPreferences file, so callers reach the store through a ContentResolver instead of opening
 * the file. writeMsgMuteId builds a key from the target uid and sends a key/value pair through
 * update, which stores the value as a string. getMsgMuteState builds the same key and passes it as
 * the selection to query, which answers with a one-column cursor holding the stored value. Both
 * static helpers must derive the key the same way, or reads will miss writes.
 */
package cn.v6.garnetro.provider;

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
import cn.v6.garnetro.v6library.utils.IMInfoSaveHelper;
import cn.v6.garnetro.v6library.utils.LogUtils;

/**
 * 个人信息共享 目前在用im的消息免打扰设置
 */
public class IMProvider extends ContentProvider {

    /**
     * Computed from the app's package name when the class loads, so ContextHolder must already
     * hold a context the first time this class is touched; it must match the authority the
     * provider is registered under.
     */
    private static String authority = ContextHolder.getContext().getPackageName() + ".improvider";

    private final static String TAG = IMProvider.class.getSimpleName();
    /**
     * 设置消息免打扰
     */
    public static final Uri CONTENT_URL_MSG_MUTE = Uri.parse("content://" + authority + "/msg_mute");

    /**
     * UriMatcher类使用：在ContentProvider 中注册URI
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        LogUtils.e("test", "sUriMatcher+++++");
        // Code 5 is the only registered match, so query returns null for any other URI.
        uriMatcher.addURI(authority, "msg_mute", 5);
    }


    @Override
    public boolean onCreate() {
        LogUtils.e("test", "provider onCreate");
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SharedPreferences sp = getSharedPreferences2("im_share");

        switch (uriMatcher.match(uri)) {
            case 5:
                MatrixCursor cursor1 = new MatrixCursor(new String[]{"msg_mute"});

                // The selection argument is used as the preference key, not as an SQL clause; a
                // missing key yields "1", which getMsgMuteState reads as not muted.
                String s = sp.getString(selection, "1");
                // Since the default is "1", the row is skipped only when the stored value itself
                // is empty.
                if (!TextUtils.isEmpty(s)) {
                    cursor1.addRow(new Object[]{s});
                }

                return cursor1;

        }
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
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        SharedPreferences sp = getSharedPreferences2("im_share");
        SharedPreferences.Editor edit = sp.edit();
        // The value arrives as an Integer 0 or 1 from writeMsgMuteId; getAsString turns it into
        // "0" or "1", so query and getMsgMuteState can compare strings.
        saveValue(edit, values.getAsString("key"), values.getAsString("value"));

        return 0;
    }

    /**
     * 保存数据,统一都保存为String 类型数据,使用的时候在转换为指定类型
     *
     * @param editor
     * @param key
     * @param value
     */
    private void saveValue(SharedPreferences.Editor editor, String key, String value) {
        // commit writes synchronously, so a query made right after update sees the new value.
        editor.putString(key, value).commit();
    }


    private SharedPreferences getSharedPreferences2(String spName) {

        return getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }


    /**
     * 设置应用内消息免打扰
     *
     * @param context
     * @param toId       要设置的一对一对象uid
     * @param isMuteChck 是否免打扰
     */
    public static void writeMsgMuteId(Context context, String toId, boolean isMuteChck) {
        String saveKey = IMInfoSaveHelper.getSaveKey4MsgMute(toId);

        ContentValues cv = new ContentValues();
        cv.put("key", saveKey);
        //  0 屏蔽消息的开关关闭 1表示 开放 即isMuteChck为true的时候 表示开启 设置为0
        cv.put("value", isMuteChck ? 0 : 1);
        context.getContentResolver().update(CONTENT_URL_MSG_MUTE, cv, null, null);


    }

    /**
     * 获取消息免打扰状态
     * false 为正常
     *
     * @param context
     * @param uid     要检测的uid
     */
    public static boolean getMsgMuteState(Context context, String uid) {
        String readKey = IMInfoSaveHelper.getSaveKey4MsgMute(uid);


        Cursor cursor = context.getContentResolver().query(CONTENT_URL_MSG_MUTE, null, readKey, null, null);
        String msg_mute = "";
        if (cursor != null) {
            // A null or empty cursor leaves msg_mute as "", which counts as not muted.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("msg_mute");
                if (columnIndex != -1)
                    msg_mute = cursor.getString(columnIndex);
            }
            cursor.close();
        }

        //  0 屏蔽消息的开关关闭 1表示 开放
        if (msg_mute.equals("0")) {
            return true;
        }
        return false;

    }
}
