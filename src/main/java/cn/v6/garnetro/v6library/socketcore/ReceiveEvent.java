/*
 * Carries one received TCP command together with the object that raised it, as an EventObject.
 */
package cn.v6.garnetro.v6library.socketcore;

import cn.v6.garnetro.v6library.socketcore.common.TcpCommand;

import java.util.EventObject;

/**
 * 
 * 
 * TCP接收的命令
 * 
 * 
 */

public class ReceiveEvent extends EventObject {
	private static final long serialVersionUID = 7537330765566764653L;
	private TcpCommand recCmd;// 接收命令

	public TcpCommand getRecCmd() {
		return recCmd;
	}

	public void setRecCmd(TcpCommand recCmd) {
		this.recCmd = recCmd;
	}

	/**
	 * EventObject rejects a null source; recCmd stays null until set.
	 */
	public ReceiveEvent(Object source) {
		super(source);
	}
	
	public ReceiveEvent(Object source,TcpCommand cmd) {
		this(source);
		this.recCmd = cmd;
	}
}
