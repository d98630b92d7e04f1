package cn.v6.garnetro.v6library.socketcore.common;

import java.io.UnsupportedEncodingException;

/**
 * One frame of the socket protocol. A frame is a decimal length line followed by three
 * key=value lines, each ended by CRLF:
 * <pre>
 * N
 * command=name
 * enc=no|yes
 * content=payload
 * </pre>
 * N is the length in UTF-8 bytes of what follows the length line (the three lines with their
 * CRLFs); readers may also just take the next three lines.
 * With enc=yes the content is raw deflate + Base64 with '+', '/', '=' written as '(', ')', '@'
 * (see SocketUtil.encryptContent); getContentValue returns it decoded.
 */
public class TcpCommand {

	public static final String KEY_COMMAND = "command";
	public static final String KEY_ENC = "enc";
	public static final String KEY_CONTENT = "content";

	private String commandValue = "";
	private String encValue = "no";
	private String contentValue = "";

	public TcpCommand(String frame) {
		if (frame == null) {
			return;
		}
		String[] lines = frame.split("\r\n|\n");
		for (String line : lines) {
			if (line.length() == 0 || SocketUtil.isDigit(line)) {
				continue;
			}
			CommItem item = new CommItem(line);
			if (KEY_COMMAND.equals(item.getItemKey())) {
				commandValue = item.getItemValue();
			} else if (KEY_ENC.equals(item.getItemKey())) {
				encValue = item.getItemValue();
			} else if (KEY_CONTENT.equals(item.getItemKey())) {
				contentValue = item.getItemValue();
			}
		}
		if ("yes".equals(encValue)) {
			contentValue = SocketUtil.decryptContent(contentValue);
		}
	}

	public String getCommandValue() {
		return commandValue;
	}

	public String getContentValue() {
		return contentValue;
	}

	/**
	 * Builds the frame text for a command: the length line and the three item lines.
	 */
	public static String buildFrame(String command, boolean enc, String content) {
		String body = KEY_COMMAND + "=" + command + "\r\n"
				+ KEY_ENC + "=" + (enc ? "yes" : "no") + "\r\n"
				+ KEY_CONTENT + "=" + (content == null ? "" : content) + "\r\n";
		int length;
		try {
			length = body.getBytes("UTF-8").length;
		} catch (UnsupportedEncodingException e) {
			length = body.length();
		}
		return length + "\r\n" + body;
	}
}
