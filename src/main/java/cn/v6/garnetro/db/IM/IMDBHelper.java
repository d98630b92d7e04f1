/*
 * Defines the table and column names and the SQL used by the IM chat store, and opens the database
 * file holding friend chats, group chats and unread counts. getInstance lazily builds one helper
 * on the application context. The framework then calls onCreate on first open, and onUpgrade or
 * onDowngrade when the stored version differs from getVersion. Both version paths drop the two
 * chat tables and recreate them, while the unread table survives because its CREATE statement uses
 * IF NOT EXISTS.
 */
package cn.v6.garnetro.db.IM;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Process-wide open helper for "Garnetro_IM.db", reached only through getInstance.
 */
public class IMDBHelper extends SQLiteOpenHelper {

	public static final String TEMP_SUFFIX = "_temp_suffix";

	// 数据库与表定义
	public final static String TABLE_CHAT_FRIENDS = "Chat_friends";
	public static final String TABLE_CHAT_GROUP = "Chat_group";
	public static final String TABLE_UNREAD_CHAT = "Unread_alert_chat";

	// 表结构定义
	public static final String COLUMN_FRIEND_PRIMARY_KEY = "friend_primary_key";
	public static final String COLUMN_FRIEND_ID = "friend_id";
	public static final String COLUMN_FRIEND_LAST_TM = "friend_last_tm";
	public static final String COLUMN_FRIEND_VALUE = "friend_value";

	public static final String COLUMN_GROUP_PRIMARY_KEY = "group_primary_key";
	public static final String COLUMN_GROUP_GID = "group_gid";

	public static final String COLUMN_GROUP_ID = "group_id";
	public static final String COLUMN_GROUP_LAST_TM = "group_last_tm";
	public static final String COLUMN_GROUP_MID = "group_mid";
	public static final String COLUMN_GROUP_VALUE = "group_value";
	
    /**
     * Cap shared by friend and group lists: sortChatBeans stops at this count, and the LIMIT
     * suffixes below use it.
     */
    public static final int COLUMN_FRIEND_VALUE_SIZE = 20;
	
	// SQL
	public static final String CREATE_CHAT_FRIENDS = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_CHAT_FRIENDS
			+ " ("
			+ IMDBHelper.COLUMN_FRIEND_PRIMARY_KEY
			+ " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ IMDBHelper.COLUMN_FRIEND_ID
			+ " VARCHAR(16) NOT NULL, "
			+ IMDBHelper.COLUMN_FRIEND_LAST_TM
			+ "  INT8 NOT NULL, "
			+ IMDBHelper.COLUMN_FRIEND_VALUE
			+ " TEXT);";
	public static final String CREATE_CHAT_GROUP = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_CHAT_GROUP
			+ " ("
			+ IMDBHelper.COLUMN_GROUP_PRIMARY_KEY
			+ " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ IMDBHelper.COLUMN_GROUP_ID
			+ " VARCHAR(16) NOT NULL, "
			+ IMDBHelper.COLUMN_GROUP_LAST_TM
			+ " INT8 NOT NULL, "
			+ IMDBHelper.COLUMN_GROUP_MID
			+ " INT8 NOT NULL, "
			+ IMDBHelper.COLUMN_GROUP_VALUE + " TEXT);";
	public static final String SELECT_CHAT_FRIENDS = "SELECT * FROM "
			+ TABLE_CHAT_FRIENDS;
	public static final String UPDATE_CHAT_FRIENDS = "UPDATE "+TABLE_CHAT_FRIENDS;
	public static final String UPDATE_CHAT_GROUP = "UPDATE "+TABLE_CHAT_GROUP;
	/**
	 * Suffixes to append to a select; they sort descending by the tm column and keep the first
	 * COLUMN_FRIEND_VALUE_SIZE rows.
	 */
	public static final String LIMIT_CHAT_FRIENDS = " ORDER BY "+IMDBHelper.COLUMN_FRIEND_TM+" desc limit "+IMDBHelper.COLUMN_FRIEND_VALUE_SIZE;
	public static final String LIMIT_CHAT_GROUP = " ORDER BY "+IMDBHelper.COLUMN_GROUP_TM+" desc limit "+IMDBHelper.COLUMN_FRIEND_VALUE_SIZE;

	public static final String COLUMN_FRIEND_TM = "friend_tm";
	public static final String COLUMN_FRIEND_PIC = "friend_pic";
	public static final String COLUMN_FRIEND_VOICE = "friend_voice";
	public static final String COLUMN_FRIEND_FROM_UID = "friend_from_uid";
	public static final String COLUMN_FRIEND_FROM_ALIAS = "friend_from_alias";
	public static final String COLUMN_FRIEND_TO_UID = "friend_to_uid";
	public static final String COLUMN_FRIEND_TO_ALIAS = "friend_to_alias";
	public static final String COLUMN_FRIEND_TYPE = "friend_type";
	public static final String COLUMN_FRIEND_MSG = "friend_msg";
	public static final String COLUMN_FRIEND_CONTINUOUS = "friend_continuous";
	public static final String COLUMN_FRIEND_OLD = "friend_old";

	public static final String COLUMN_GROUP_TM = "group_tm";
	public static final String COLUMN_GROUP_PIC = "group_pic";
	public static final String COLUMN_GROUP_VOICE = "group_voice";
	public static final String COLUMN_GROUP_TYPE = "group_type";
	public static final String COLUMN_GROUP_MSG = "group_msg";
	public static final String COLUMN_GROUP_CONTINUOUS = "group_continuous";
	public static final String COLUMN_GROUP_PICUSER = "group_picuser";
	public static final String COLUMN_GROUP_OLD = "group_old";
	public static final String COLUMN_GROUP_MEMBER_UID = "group_uid";
	public static final String COLUMN_GROUP_MEMBER_ALIAS = "group_alias";

	// 未读消息字段
	public static final String COLUMN_UNREAD_ID = "unread_id";
	public static final String COLUMN_UNREAD_UID = "unread_uid";
	public static final String COLUMN_UNREAD_MSG_NUM = "unread_alert_msg_num";

	// SQL
	public static final String CREATE_UNREAD_ALERT_CHAT = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_UNREAD_CHAT
			+ " ("
			+ IMDBHelper.COLUMN_UNREAD_ID
			+ " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
			+ IMDBHelper.COLUMN_UNREAD_UID
			+ " VARCHAR(20),"
			+ IMDBHelper.COLUMN_UNREAD_MSG_NUM
			+ " INTEGER DEFAULT 1);";
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static IMDBHelper instance;

	public static IMDBHelper getInstance(Context mContext) {
		if (instance == null) {
			// The application context is stored so that the static helper does not keep the
			// caller's context alive.
			instance = new IMDBHelper(mContext.getApplicationContext());
		}
		return instance;
	}

	private IMDBHelper(Context context) {
		// Passing a null cursor factory makes the database use its default cursors.
		super(context, "Garnetro_IM.db", null, getVersion());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_CHAT_FRIENDS);
		db.execSQL(CREATE_CHAT_GROUP);
		db.execSQL(CREATE_UNREAD_ALERT_CHAT);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int i, int i2) {

		// Stored chat history is discarded on any version change; the unread table is not dropped.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_FRIENDS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_GROUP);

		onCreate(db);

	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Downgrades take the same drop-and-recreate path, because the framework's default
		// onDowngrade throws on a lower version.
		onUpgrade(db, oldVersion, newVersion);
	}

	public static int getVersion() {
		// Changing this number makes the next open run onUpgrade or onDowngrade.
		return 1;
	}

}
