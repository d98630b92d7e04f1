/*
 * Holds one user's avatar entry as plain string fields: id, alias, avatar, type code, coin, skill
 * count and ga. Each field has a paired getter and setter with no checks, so any value, including
 * null, is stored and returned unchanged, and toString joins the fields into one readable line.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class VoiceUseravatarBean implements Serializable{
	/**
	 * The utype codes are kept as strings, so a match against utype needs String equality, not
	 * reference comparison.
	 */
	public static final String TYPE_COMMON="1";
	public static final String TYPE_CHAIRMAN="1";
	public static final String TYPE_ACTOR="2";
	private String sid;
	private String alias;
	private String ga;
	private String avatar;
    private String utype;
    private String shengcoin;
    private String skill_num;


    public String getGa() {
        return ga;
    }

    public void setGa(String ga) {
        this.ga = ga;
    }

    public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getShengcoin() {
        return shengcoin;
    }

    public void setShengcoin(String shengcoin) {
        this.shengcoin = shengcoin;
    }

    /**
     * skill_num keeps the underscore form of its name, and its accessors follow it as getSkill_num
     * and setSkill_num.
     */
    public String getSkill_num() {
        return skill_num;
    }

    public void setSkill_num(String skill_num) {
        this.skill_num = skill_num;
    }

    @Override
    public String toString() {
        return "VoiceUseravatarBean{" +
                "sid='" + sid + '\'' +
                ", alias='" + alias + '\'' +
                ", avatar='" + avatar + '\'' +
                ", utype='" + utype + '\'' +
                ", shengcoin='" + shengcoin + '\'' +
                ", skill_num='" + skill_num + '\'' +
                '}';
    }
}
