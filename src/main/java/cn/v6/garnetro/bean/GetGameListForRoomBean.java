/*
 * Groups two lists that are read and set separately: one of RoomMoreGameBean entries and one of
 * the nested YunYingBean type. YunYingBean holds seven string fields and has no logic, so every
 * value enters and leaves as text. Both lists start null and are stored by reference, so callers
 * must check for null before iterating either one.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class GetGameListForRoomBean implements Serializable {
    private List<RoomMoreGameBean> game;
    /**
     * This is written with the qualified nested name but is the same YunYingBean type declared
     * below.
     */
    private List<GetGameListForRoomBean.YunYingBean> yunying;

    public List<RoomMoreGameBean> getGame() {
        return game;
    }

    public void setGame(List<RoomMoreGameBean> game) {
        this.game = game;
    }

    public List<GetGameListForRoomBean.YunYingBean> getYunying() {
        return yunying;
    }

    public void setYunying(List<GetGameListForRoomBean.YunYingBean> yunying) {
        this.yunying = yunying;
    }

    /**
     * It is static, so instances need no enclosing bean. It implements Serializable itself because
     * Java serialization of the outer bean also writes every element of this list.
     */
    public static class YunYingBean implements Serializable {
        private String gid;
        private String apkurl;
        private String gameName;
        private String desc;
        private String packageName;
        private String classname;
        private String picurl;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getApkurl() {
            return apkurl;
        }

        public void setApkurl(String apkurl) {
            this.apkurl = apkurl;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}
