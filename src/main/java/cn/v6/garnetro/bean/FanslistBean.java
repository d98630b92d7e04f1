/*
 * Holds several lists of FansBean entries plus two int values, set and read only through plain
 * getters and setters with no logic between them. Each list field stays null until its setter
 * runs. Each getter hands back the same list object it was given, so changes a caller makes to a
 * returned list show up in the bean.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.FansBean;

import java.util.List;

public class FanslistBean {
	
	private List<FansBean> threeSortList;
	
	private List<FansBean> supperSortList;
	
	private List<FansBean> sevenSortList;
	
	/**
	 * Being an int, setranking reads 0 until set, so a supplied 0 cannot be told apart from a
	 * value that was never set; tag behaves the same way.
	 */
	private int setranking;
	
	private List<FansBean> fansList;
	
	private List<FansBean> redFansList;
	
	private List<FansBean> anchorListWeek;
	
	private int tag;
	
	public List<FansBean> getThreeSortList() {
		return threeSortList;
	}

	public void setThreeSortList(List<FansBean> threeSortList) {
		this.threeSortList = threeSortList;
	}

	public List<FansBean> getSupperSortList() {
		return supperSortList;
	}

	public void setSupperSortList(List<FansBean> supperSortList) {
		this.supperSortList = supperSortList;
	}

	public List<FansBean> getSevenSortList() {
		return sevenSortList;
	}

	public void setSevenSortList(List<FansBean> sevenSortList) {
		this.sevenSortList = sevenSortList;
	}

	public int getSetranking() {
		return setranking;
	}

	public void setSetranking(int setranking) {
		this.setranking = setranking;
	}

	public List<FansBean> getFansList() {
		return fansList;
	}

	public void setFansList(List<FansBean> fansList) {
		this.fansList = fansList;
	}
	
	public List<FansBean> getRedFansList() {
		return redFansList;
	}

	public void setRedFansList(List<FansBean> redFansList) {
		this.redFansList = redFansList;
	}

	public List<FansBean> getAnchorListWeek() {
		return anchorListWeek;
	}

	public void setAnchorListWeek(List<FansBean> anchorListWeek) {
		this.anchorListWeek = anchorListWeek;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
