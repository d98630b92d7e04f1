/*
 * Socket message whose content wraps a car_team list of RoomCarTeamBean entries; MessageBean
 * supplies the shared message fields, and content is null until set.
 */
package cn.v6.garnetro.bean.car;

import cn.v6.garnetro.v6library.bean.MessageBean;

import java.io.Serializable;
import java.util.List;

/**
 * 主播房间车队
 */
public class RadioCarListSocketBean extends MessageBean {

	private RoomCarContentBean content;

	public RoomCarContentBean getContent() {
		return content;
	}

	public void setContent(RoomCarContentBean content) {
		this.content = content;
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing RadioCarListSocketBean.
	 */
	public class RoomCarContentBean implements Serializable {

		private List<RoomCarTeamBean> car_team;

		public List<RoomCarTeamBean> getCar_team() {
			return car_team;
		}

		public void setCar_team(
				List<RoomCarTeamBean> car_team) {
			this.car_team = car_team;
		}

	}

}
