package cn.v6.garnetro.v6library.socketcore.common;

import cn.v6.garnetro.v6library.basecoder.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Builds the frames sent on the chat and push sockets (framing: see TcpCommand).
 * <ul>
 * <li>login: command=login, content={"uid","encpass","roomid"}; the server answers one frame
 * whose content is "login.success" (anything else is the reason of the refusal)</li>
 * <li>auth key: command=authkey, content=encpass</li>
 * <li>heartbeat: command=keep, empty content; the server acks with content "send.success"</li>
 * <li>room command: command=sendmessage, content={"t":name,"content":{...}}</li>
 * </ul>
 */
public class SocketUtil {

	public static final String CMD_LOGIN = "login";
	public static final String CMD_AUTH_KEY = "authkey";
	public static final String CMD_KEEP = "keep";
	public static final String CMD_SEND_MESSAGE = "sendmessage";
	public static final String LOGIN_SUCCESS = "login.success";

	public static String loginCommand(String uid, String encpass, String roomId) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", uid == null ? "" : uid);
			obj.put("encpass", encpass == null ? "" : encpass);
			obj.put("roomid", roomId == null ? "" : roomId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return TcpCommand.buildFrame(CMD_LOGIN, false, obj.toString());
	}

	public static boolean isLoginSuccess(String reply) {
		return LOGIN_SUCCESS.equals(new TcpCommand(reply).getContentValue());
	}

	public static String authKeyCommand(String encpass) {
		return TcpCommand.buildFrame(CMD_AUTH_KEY, false, encpass);
	}

	public static String keepCommand() {
		return TcpCommand.buildFrame(CMD_KEEP, false, "");
	}

	/**
	 * A room command: the name goes in "t", the parameters (none when obj is null) in "content".
	 */
	public static String generateCmd(JSONObject obj, String t) {
		JSONObject cmd = new JSONObject();
		try {
			cmd.put("t", t);
			cmd.put("content", obj == null ? new JSONObject() : obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return TcpCommand.buildFrame(CMD_SEND_MESSAGE, false, cmd.toString());
	}

	public static boolean isDigit(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 101: banned from the room (see ChatReceiverManager.onReceiveFail).
	 */
	public static boolean isForbidInRoom(String flag) {
		return "101".equals(flag);
	}

	/**
	 * Raw deflate, then Base64 with '+', '/', '=' written as '(', ')', '@' so the text stays
	 * usable in one frame line or URL value.
	 */
	public static String encryptContent(String content) {
		if (content == null) {
			return "";
		}
		try {
			byte[] zipped = ZipUtil.compress(content.getBytes("UTF-8"));
			String base = new String(Base64.encodeBase64(zipped, false), "UTF-8");
			return base.replace('+', '(').replace('/', ')').replace('=', '@');
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Reverse of encryptContent; gives the input back when it is not such a text.
	 */
	public static String decryptContent(String content) {
		if (content == null || content.length() == 0) {
			return content;
		}
		try {
			String base = content.replace('(', '+').replace(')', '/').replace('@', '=');
			byte[] data = ZipUtil.inflate(Base64.decodeBase64(base.getBytes("UTF-8")));
			return new String(data, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return content;
		}
	}
}
