/*
 * Socket message, also declared Serializable, whose content is a single car-team summary. The
 * summary holds car type and name, two people counts, room alias, uid and rid, a did, level, level
 * icon, picuser and timing, all as strings. Fields are plain mutable state, each with a getter and
 * setter, and nothing is validated or parsed.
 */
package cn.v6.garnetro.bean.radio;

import cn.v6.garnetro.v6library.bean.MessageBean;

import java.io.Serializable;

public class RadioCarTeamFromAirTicketBean extends MessageBean implements Serializable {

    /**
     * Null until set, so readers must check it before reading any car-team field.
     */
    private CarTeamFromAirTicketBean content;
    
    public CarTeamFromAirTicketBean getContent() {
        return content;
    }
    
    public void setContent(CarTeamFromAirTicketBean content) {
        this.content = content;
    }
    
    /**
     * Non-static inner class, so each instance needs an enclosing RadioCarTeamFromAirTicketBean.
     * Java serialization of an instance also writes that enclosing object along with it.
     */
    public class CarTeamFromAirTicketBean implements Serializable{

        private String carType;
        private String carName;
        /**
         * bycar_people and people are separate counts kept as text; callers must parse them and
         * handle null or non-numeric values.
         */
        private String bycar_people;
        private String people;
        private String picuser;
        private String roomAlias;
        private String did;
        private String roomUid;
        private String roomRid;
        private String level;
        /**
         * Kept as raw text; callers interpret any time format or unit.
         */
        private String timing;
        private String levelIcon;// 等级图像

        public String getCarType() {
            return carType;
        }
        
        public void setCarType(String carType) {
            this.carType = carType;
        }
        
        public String getRoomAlias() {
            return roomAlias;
        }
        
        public void setRoomAlias(String roomAlias) {
            this.roomAlias = roomAlias;
        }
        
        public String getDid() {
            return did;
        }
        
        public void setDid(String did) {
            this.did = did;
        }
        
        public String getRoomUid() {
            return roomUid;
        }
        
        public void setRoomUid(String roomUid) {
            this.roomUid = roomUid;
        }
        
        public String getRoomRid() {
            return roomRid;
        }
        
        public void setRoomRid(String roomRid) {
            this.roomRid = roomRid;
        }
        
        public String getCarName() {
            return carName;
        }
        
        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getTiming() {
            return timing;
        }

        public void setTiming(String timing) {
            this.timing = timing;
        }


        public String getPicuser() {
            return picuser;
        }
        
        public void setPicuser(String picuser) {
            this.picuser = picuser;
        }
        
        public String getPeople() {
            return people;
        }
        
        public void setPeople(String people) {
            this.people = people;
        }

        public String getBycar_people() {
            return bycar_people;
        }

        public void setBycar_people(String bycar_people) {
            this.bycar_people = bycar_people;
        }


        public String getLevel() {
            return level;
        }
        
        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }
    }
}
