/*
 * Identifies a push vendor by channel. equals and hashCode use only that field, and the getClass
 * check keeps a PushInfo from equalling a subclass instance.
 */
package cn.v6.push.bean;

public class PushInfo {

	public String channel;    //厂商名称（OPPO XIAOMI）
	public String regIdOld;   //老的regId

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		PushInfo that = (PushInfo) o;

		return channel != null ? channel.equals(that.channel) : that.channel == null;
	}

	@Override
	public int hashCode() {
		return channel != null ? channel.hashCode() : 0;
	}
}
