/*
 * Holds six strings grouped by 2x and 3x suffixes, each group with a main value plus h and w
 * companions, and can be serialized or copied through clone.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class PicMulti implements Serializable, Cloneable{
	private String img2x;	
	private String img3x;
	/**
	 * The h and w values stay strings; nothing here parses or checks them, so a non-numeric value
	 * passes through unchanged.
	 */
	private String img2xh;
	private String img2xw;
	private String img3xh;
	private String img3xw;
	
	
	
	public String getImg2x() {
		return img2x;
	}
	public void setImg2x(String img2x) {
		this.img2x = img2x;
	}
	public String getImg3x() {
		return img3x;
	}
	public void setImg3x(String img3x) {
		this.img3x = img3x;
	}
	public String getImg2xh() {
		return img2xh;
	}

	public void setImg2xh(String img2xh) {
		this.img2xh = img2xh;
	}

	public String getImg2xw() {
		return img2xw;
	}

	public void setImg2xw(String img2xw) {
		this.img2xw = img2xw;
	}


	public String getImg3xh() {
		return img3xh;
	}

	public void setImg3xh(String img3xh) {
		this.img3xh = img3xh;
	}

	public String getImg3xw() {
		return img3xw;
	}

	public void setImg3xw(String img3xw) {
		this.img3xw = img3xw;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
        // Because the class implements Cloneable, super.clone returns a field-by-field copy that
        // shares the same immutable String values.
        Object o=null;     
        try{     
            o=super.clone();     
        }catch(Exception e){
        	// a failed copy yields null
        }
		return o;     
      }    
}
