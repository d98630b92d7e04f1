/*
 * Serializable container for several String values, a ProvinceNumBean list, three LiveItemBean
 * lists and a WrapperBean list. Every field is read and written through plain accessors. Each
 * getter returns the stored collection itself, so edits a caller makes to it change the bean.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.LiveItemBean;
import cn.v6.garnetro.v6library.bean.WrapperBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LivelistLocationBean implements Serializable {

	/**
	 * Fixed serialization identifier. Serializing an instance also requires every non-null
	 * referenced object, list elements included, to be serializable.
	 */
	private static final long serialVersionUID = 1L;

	private String pagename;
	private String recid;
	private ArrayList<ProvinceNumBean> provinceNumAry;

	private String ptitle;
	
	private ArrayList<LiveItemBean> roomList;

	private String pid;

	/**
	 * wrapperBeanList is declared as List rather than ArrayList, so unlike the other collections
	 * its serializability depends on the concrete list passed to the setter.
	 */
	private List<WrapperBean> wrapperBeanList;
	
	private ArrayList<LiveItemBean> recRoomList;
	private ArrayList<LiveItemBean> radioRec;

	public String getPagename() {
		return pagename;
	}

	public void setPagename(String pagename) {
		this.pagename = pagename;
	}

	public String getRecid() {
		return recid;
	}

	public void setRecid(String recid) {
		this.recid = recid;
	}

	public ArrayList<ProvinceNumBean> getProvinceNumAry() {
		return provinceNumAry;
	}

	public void setProvinceNumAry(ArrayList<ProvinceNumBean> provinceNumAry) {
		this.provinceNumAry = provinceNumAry;
	}

	public String getPtitle() {
		return ptitle;
	}

	public void setPtitle(String ptitle) {
		this.ptitle = ptitle;
	}

	/**
	 * The getter widens the stored ArrayList to List, but setRoomList only accepts an ArrayList. A
	 * caller holding another List type must copy it into an ArrayList before setting it.
	 */
	public List<LiveItemBean> getRoomList() {
		return roomList;
	}

	public void setRoomList(ArrayList<LiveItemBean> roomList) {
		this.roomList = roomList;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public List<WrapperBean> getWrapperBeanList() {
		return wrapperBeanList;
	}

	public void setWrapperBeanList(List<WrapperBean> wrapperBeanList) {
		this.wrapperBeanList = wrapperBeanList;
	}

    public ArrayList<LiveItemBean> getRecRoomList() {
        return recRoomList;
    }

    public void setRecRoomList(ArrayList<LiveItemBean> recRoomList) {
        this.recRoomList = recRoomList;
    }

	public ArrayList<LiveItemBean> getRadioRec() {
		return radioRec;
	}

	public void setRadioRec(ArrayList<LiveItemBean> radioRec) {
		this.radioRec = radioRec;
	}
}
