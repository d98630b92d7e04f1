/*
 * Persists each friend or group conversation as one row whose value column holds a JSON array of
 * at most 20 messages, and reads it back. addChatFriends and addChatGroup pass incoming messages
 * through sortChatBeans, serialize the result, then update the row keyed by the concatenated ids
 * or insert one if none exists. queryChatFriends and queryChatGroup look up the same key and hand
 * the cursor to parseChatTask, which appends the decoded messages to the caller's list and returns
 * the stored time (and group mid) in a ChatTaskBean. All methods share the one IMDBHelper
 * instance.
 */
package cn.v6.garnetro.db.IM;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.v6.garnetro.bean.im.ChatTaskBean;
import cn.v6.garnetro.bean.im.ImMessageChatBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天记录保存入库
 */
public class IMChatModel {
	/**
	 * Shared process-wide helper; every read and write in this class goes through its databases.
	 */
	private IMDBHelper dbHelper;
	private static final String TAG=IMChatModel.class.getSimpleName();
	private Context context = null;

	public IMChatModel(Context context) {
		this.context = context;
		dbHelper = IMDBHelper.getInstance(context);
	}

	/**
	 * 插入好友聊天内容
	 * @param fromUid
	 * @param toUid
	 * @param chatBeans 需要插入的聊天内容
	 * @param chatTaskBean 请求接口返回内容
	 */
	public void addChatFriends(String fromUid, String toUid,
			List<ImMessageChatBean> chatBeans,ChatTaskBean chatTaskBean) {
		LogUtils.d(TAG, "addChatFriends---chatBeans---" + chatBeans.toString());
		long last_tm = chatTaskBean.getTm();
		List<ImMessageChatBean> beans = new ArrayList<ImMessageChatBean>();
		// The stored value replaces what was there, so only the newest eligible messages of this
		// call's list are kept, with no merge with earlier rows.
		beans.addAll(sortChatBeans(chatBeans));

		// An empty result, from empty input or from every message having send status 2 or -1,
		// leaves any existing row untouched.
		if (beans.size() == 0) {
			return;
		}
		String str = JsonParseUtils.obj2Json(beans);
		// The key is fromUid followed by toUid, so swapping the two arguments addresses a
		// different row; queryChatFriends must use the same order.
		String id = fromUid + toUid;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String SQL_SELECT = "select * from " + IMDBHelper.TABLE_CHAT_FRIENDS + " where "
				+ IMDBHelper.COLUMN_FRIEND_ID + " = ?";
		System.out.print("queryChatFriends----sql----" + SQL_SELECT);
		// Selecting first keeps one row per key, because the table itself allows duplicate
		// friend_id values.
		Cursor cursor = db.rawQuery(SQL_SELECT, new String[] { id });
		ContentValues values = new ContentValues();
		values.put(IMDBHelper.COLUMN_FRIEND_LAST_TM, last_tm);
		values.put(IMDBHelper.COLUMN_FRIEND_VALUE, str);

		if (cursor.getCount() != 0) {
			// 有数据则更新
			db.update(IMDBHelper.TABLE_CHAT_FRIENDS, values,
					IMDBHelper.COLUMN_FRIEND_ID + " = ?", new String[] { id });
		} else {
			// 没有数据则插入
			values.put(IMDBHelper.COLUMN_FRIEND_ID, id);
			db.insert(IMDBHelper.TABLE_CHAT_FRIENDS, null, values);
		}
		if(cursor != null){
			cursor.close();
		}
		
	}


	/**
	 * 添加群聊天记录
	 * @param uid  用户ID
	 * @param gid  群ID
	 * @param chatBeans 聊天内容
	 * @param chatTaskBean 请求接口返回的内容
	 */
	public void addChatGroup(String uid, String gid,
			List<ImMessageChatBean> chatBeans,ChatTaskBean chatTaskBean) {
		List<ImMessageChatBean> beans = new ArrayList<ImMessageChatBean>();
		beans.addAll(sortChatBeans(chatBeans));
		if(beans.size() == 0) {
			return;
		}
		String str = JsonParseUtils.obj2Json(beans);
		String id = uid + gid;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String SQL_SELECT = "select * from " + IMDBHelper.TABLE_CHAT_GROUP + " where " + IMDBHelper.COLUMN_GROUP_ID + " = ?";
		System.out.print("queryChatFriends----sql----" + SQL_SELECT);
		Cursor cursor = db.rawQuery(SQL_SELECT, new String[] { id });
		ContentValues values = new ContentValues();
		values.put(IMDBHelper.COLUMN_GROUP_LAST_TM, chatTaskBean.getTm());
		// Groups also store the message id from the task bean; parseChatTask returns it only for
		// group rows.
		values.put(IMDBHelper.COLUMN_GROUP_MID, chatTaskBean.getMid());
		values.put(IMDBHelper.COLUMN_GROUP_VALUE, str);

		if (cursor.getCount() != 0) {
			// 有数据则更新
			db.update(IMDBHelper.TABLE_CHAT_GROUP, values,
					IMDBHelper.COLUMN_GROUP_ID + "=?", new String[] { id });
		} else {
			// 没有数据则插入
			values.put(IMDBHelper.COLUMN_GROUP_ID, id);
			db.insert(IMDBHelper.TABLE_CHAT_GROUP, null, values);
		}
		if(cursor != null){
			cursor.close();
		}
	}

	// 返回一个满足条件的list：20条，过滤发送状态为2和-1的消息
	public List<ImMessageChatBean> sortChatBeans(List<ImMessageChatBean> beans) {
		List<ImMessageChatBean> correctBeans = new ArrayList<ImMessageChatBean>();

		// Walks backward from the end of the list, so the last entries are taken first. Example:
		// 30 messages with index 29 at status 2 keep indices 28 down to 9, then the loop stops at
		// 20.
		for (int i = beans.size() - 1; i >= 0; i--) {
			ImMessageChatBean bean = beans.get(i);
			int sendStatus = bean.getSendStatus();
			if (sendStatus == 2 || sendStatus == -1) {
				continue;
			}
			// contains relies on ImMessageChatBean equality, so equal messages are kept once.
			if(!correctBeans.contains(bean)){
				correctBeans.add(bean);
			}
			if (correctBeans.size() == IMDBHelper.COLUMN_FRIEND_VALUE_SIZE) {
				break;
			}
		}
		// The natural ordering of ImMessageChatBean undoes the reversed order of the walk.
		Collections.sort(correctBeans);

		return correctBeans;
	}

	/**
	 * 查询好友的聊天记录
	 * @param fromUid  发送聊天内容则是->自己的userid，接收聊天内容则是->接收方的userid
	 * @param toUid 发送聊天内容则是->接受方的userid，接收聊天内容则是->自己的userid
	 * @param chatBeans 查询的聊天记录
	 * @return ChatTaskBean
	 */
	public ChatTaskBean queryChatFriends(String fromUid, String toUid,List<ImMessageChatBean> chatBeans) {
		String id = fromUid + toUid;
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			final String SQL_SELECT = "select * from " + IMDBHelper.TABLE_CHAT_FRIENDS + " where "
					+ IMDBHelper.COLUMN_FRIEND_ID + " = ?";
			System.out.print("queryChatFriends----sql----" + SQL_SELECT);
			cursor = sqLiteDatabase.rawQuery(SQL_SELECT, new String[] { id });
			// The finally block closes the cursor only after parseChatTask has read it, so the
			// returned bean is already filled.
			return parseChatTask(0,cursor,chatBeans);
		} catch (SQLException e) {
			// 查询失败返回null
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		// Reached only when the query throws SQLException; a missing row instead yields a bean
		// with time 0.
		return null;
	}
	
	/**
	 * 查询群的聊天记录
	 * @param uid 用户的ID
	 * @param gid 群ID
	 * @param chatBeans 查询的聊天记录
	 * @return ChatTaskBean
	 */
	public ChatTaskBean queryChatGroup(String uid, String gid,List<ImMessageChatBean> chatBeans) {
		String id = uid + gid;
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			final String SQL_SELECT = "select * from " + IMDBHelper.TABLE_CHAT_GROUP + " where " + IMDBHelper.COLUMN_GROUP_ID + " = ?";
			cursor = sqLiteDatabase.rawQuery(SQL_SELECT, new String[] { id });
			return parseChatTask(1,cursor,chatBeans);
		} catch (SQLException e) {
			// 查询失败返回null
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return null;
	}
	
	/**
	 * 解析数据
	 * @param chatTaskType 0:好友消息,1:群消息
	 * @param cursor
	 * @param chatBeans 聊天记录
	 * @return
	 */
	private ChatTaskBean parseChatTask(int chatTaskType,Cursor cursor,List<ImMessageChatBean> chatBeans){
		ChatTaskBean chatTaskBean = new ChatTaskBean();
		String str = "";
		long last_tm = 0;
		long mid=0;
		// Every matching row is read: each row's JSON array is appended to chatBeans, while time
		// and mid keep the last row's values. With no row, chatBeans is unchanged and both stay 0.
		while (cursor.moveToNext()) {
			if (chatTaskType == 0) {
				str = cursor.getString(cursor.getColumnIndex(IMDBHelper.COLUMN_FRIEND_VALUE));
				last_tm = cursor.getLong(cursor.getColumnIndex(IMDBHelper.COLUMN_FRIEND_LAST_TM));
			} else {
				str = cursor.getString(cursor.getColumnIndex(IMDBHelper.COLUMN_GROUP_VALUE));
				last_tm = cursor.getLong(cursor.getColumnIndex(IMDBHelper.COLUMN_GROUP_LAST_TM));
				// mid is read only for groups, so friend results always carry mid 0.
				mid = cursor.getLong(cursor.getColumnIndex(IMDBHelper.COLUMN_GROUP_MID));
			}
			
			chatBeans.addAll(JsonParseUtils.json2List(str, new TypeToken<List<ImMessageChatBean>>() {
			}.getType()));
		}
		chatTaskBean.setMid(mid);
		chatTaskBean.setTm(last_tm);
		return chatTaskBean;
	}
}
