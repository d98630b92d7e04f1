/*
 * Supports sliding between live rooms: getRandRoomData asks GetRandRoomEngine for a random room,
 * and getHistroyData steps back through rooms already shown. addHistroy records each new room in
 * two lists, one joined into a comma-separated uid string sent with every random-room request, and
 * a local stack that getHistroyData pops. Sliding up is enabled only while the stack holds at
 * least two rooms, since its last entry is the current room.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.v6.garnetro.bean.LiveinfoBean;
import cn.v6.garnetro.bean.RoominfoBean;
import cn.v6.garnetro.engine.GetRandRoomEngine;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomSlidePresenter {

	private GetRandRoomEngine mEngine;
	/**
	 * Only grows: entries are added in addHistroy and never removed, so every room recorded is
	 * sent with each request.
	 */
	private List<SimpleRoomBean> mSendHistroyUid = new ArrayList<SimpleRoomBean>();// 发送给后台时用到的历史数据
	/**
	 * Its last entry is the current room; getHistroyData drops it when stepping back.
	 */
	private List<SimpleRoomBean> mHistroyUid = new ArrayList<SimpleRoomBean>();// 本地历史数据
	RoomSliderable view;

	public RoomSlidePresenter(RoomSliderable view) {
		this.view = view;
		view.setEnableSlideTop(false);// 默认设置不可向上滑动切换房间
		// Only success reaches the view; both error callbacks do nothing.
		mEngine = new GetRandRoomEngine(new CallBack() {

			@Override
			public void onSucceed(Object obj) {
				RoomSlidePresenter.this.view.updateRoomData((SimpleRoomBean) obj);

			}

			@Override
			public void handleErrorInfo(String code, String errResult) {

			}

			@Override
			public void error(int type) {

			}
		});

	}

	public void getRandRoomData() {
		mEngine.getRandRoom(UserInfoUtils.getLoginUID(),
				Provider.readEncpass(ContextHolder.getContext()),
				joinUids(mSendHistroyUid));
		Log.d("RoomSlidePresenter", "getRandRoomData--mSendHistroyUid--"
				+ joinUids(mSendHistroyUid));
	}

	public void getHistroyData() {
		// With history [A, B], stepping back shows A, trims the list to [A] and disables sliding
		// up again.
		if (mHistroyUid.size() <= 1) {// 此时列表中只包含当前房间的直播信息，所以不能向上滑动切换房间
			view.setEnableSlideTop(false);
		} else {
			SimpleRoomBean temp = mHistroyUid.get(mHistroyUid.size() - 2);// 取之前的一条
			view.updateRoomData(temp);
			Log.d("RoomSlidePresenter", "getHistroyData--SimpleRoomBean---"
					+ temp.toString());
			mHistroyUid = (mHistroyUid.subList(0, mHistroyUid.size() - 1));// 从列表中删除此条记录
			if (mHistroyUid.size() <= 1) {
				view.setEnableSlideTop(false);
			} else {
				view.setEnableSlideTop(true);
			}
		}
		Log.d("RoomSlidePresenter", "getHistroyData--mHistroyUid---"
				+ joinUids(mHistroyUid));
	}

	private String joinUids(List<SimpleRoomBean> list) {
		StringBuilder sb = new StringBuilder();
		for (SimpleRoomBean bean : list) {
			// A comma goes before every uid but the first, giving e.g. "12,34,56"; an empty list
			// gives an empty string.
			if (!TextUtils.isEmpty(sb)) {
				sb.append(",");
			}
			sb.append(bean.getUid());
		}
		return sb.toString();
	}

	public void addHistroy(RoominfoBean beanR, LiveinfoBean beanL,
			String videoType, String posPic) {
		SimpleRoomBean temp = new SimpleRoomBean();
		temp.setUid(beanR.getId());
		// The check runs before other fields are set, so it depends on how SimpleRoomBean's equals
		// treats a bean holding only the uid; matches are skipped in both lists.
		if (!mSendHistroyUid.contains(temp)) {// 未加载过才加入历史
			temp.setFlvtitle(beanL.getFlvtitle());
			temp.setRid(beanR.getRid());
			temp.setVideotype(videoType);
			temp.setPospic(posPic);
			mSendHistroyUid.add(temp);
			mHistroyUid.add(temp);
			if (mHistroyUid.size() >= 2) {
				view.setEnableSlideTop(true);
			}
		}
		Log.d("RoomSlidePresenter", "addHistroy--mHistroyUid--"
				+ joinUids(mHistroyUid));
	}

	public interface RoomSliderable {

		void updateRoomData(SimpleRoomBean bean);
		
		void setEnableSlideTop(boolean isEnabled);

	}

}
