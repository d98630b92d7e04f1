/*
 * Socket message carrying a single RoomCarTeamBean as its content, beside the fields inherited
 * from MessageBean; content is null until set.
 */
package cn.v6.garnetro.bean.radio;

import cn.v6.garnetro.bean.car.RoomCarTeamBean;
import cn.v6.garnetro.v6library.bean.MessageBean;

/**
 * 主播房间推荐车队
 */
public class RadioRecommendCarTeamSocketBean extends MessageBean {

	private RoomCarTeamBean content;

	public RoomCarTeamBean getContent() {
		return content;
	}

	public void setContent(RoomCarTeamBean content) {
		this.content = content;
	}

}
