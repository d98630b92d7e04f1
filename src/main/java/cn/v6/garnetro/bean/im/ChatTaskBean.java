package cn.v6.garnetro.bean.im;

/**
 * 
 * @ClassName: ChatTaskBean
 * @Description: 用来描述首页历史消息列表排序
 */
public class ChatTaskBean implements Comparable<ChatTaskBean>{
	/**
	 * 服务端消息时间戳
	 */
	long tm;
	/**
	 * 客户端消息时间戳
	 */
	long mid;
	
	public ChatTaskBean(long tm, long mid) {
		super();
		this.tm = tm;
		this.mid = mid;
	}
	
	public ChatTaskBean() {
		super();
	}

	public long getTm() {
		return tm;
	}

	public void setTm(long tm) {
		this.tm = tm;
	}

	public long getMid() {
		return mid;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}
	
	// 按时间戳倒序排列
	@Override
	public int compareTo(ChatTaskBean bean) {
		// Sorts newest first. Each bean's own mid picks its key: when it is 0, tm is used
		// instead. For example, mids 5 and 9 sort 9 before 5.
		long key = mid == 0 ? tm : mid;
		long otherKey = bean.mid == 0 ? bean.tm : bean.mid;
		return Long.compare(otherKey, key);
	}
	
	/**
	 * Two beans are equal only when both tm and mid match.
	 */
	@Override
	public boolean equals(Object o) {
		ChatTaskBean bean = (ChatTaskBean)o;
		return bean.tm == tm && bean.mid == mid;
	}

	@Override
	public String toString() {
		return "ChatTaskBean [tm=" + tm + ", mid=" + mid + "]";
	}

	
}
