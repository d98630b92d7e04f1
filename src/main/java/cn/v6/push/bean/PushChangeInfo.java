/*
 * Adds a registration ID and package name to PushInfo, yet equality and hash still depend only on
 * channel, so instances with different regId values compare equal.
 */
package cn.v6.push.bean;

public class PushChangeInfo extends PushInfo {

	public String regId;
	public String packageNane;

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
