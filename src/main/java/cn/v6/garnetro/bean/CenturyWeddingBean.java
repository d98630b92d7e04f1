/*
 * Carries an id, a step, an announcement text, an acceptance flag and a nested RoomInfoBean, plus
 * a state field that can only be read. Every value is a String, including numeric-looking ones, so
 * callers compare text such as "1" rather than numbers.
 */
package cn.v6.garnetro.bean;

public class CenturyWeddingBean {

    /**
     * did : 12345
     * step : 3
     * enounce : 发起一个共结连理的邀请
     * isAccept : 1
     * roomInfo : {"trid":"123","tuid":"456","talias":"alias1","urid":"321","uuid":"654","ualias":"alias2"}
     */

    private String did;
    /**
     * Kept as a String, so step "3" and "03" are different values; parse it before comparing
     * numerically.
     */
    private String step;
    private String enounce;
    private String isAccept;
    private RoomInfoBean roomInfo;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getEnounce() {
        return enounce;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public String getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(String isAccept) {
        this.isAccept = isAccept;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Static nested type holding two parallel triples of room id, user id and alias, one with
     * t-prefixed names and one with u-prefixed names. Being static, it can be built without an
     * outer instance.
     */
    public static class RoomInfoBean {
        /**
         * trid : 123
         * tuid : 456
         * talias : alias1
         * urid : 321
         * uuid : 654
         * ualias : alias2
         */

        private String trid;
        private String tuid;
        private String talias;
        private String urid;
        private String uuid;
        private String ualias;

        public String getTrid() {
            return trid;
        }

        public void setTrid(String trid) {
            this.trid = trid;
        }

        public String getTuid() {
            return tuid;
        }

        public void setTuid(String tuid) {
            this.tuid = tuid;
        }

        public String getTalias() {
            return talias;
        }

        public void setTalias(String talias) {
            this.talias = talias;
        }

        public String getUrid() {
            return urid;
        }

        public void setUrid(String urid) {
            this.urid = urid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUalias() {
            return ualias;
        }

        public void setUalias(String ualias) {
            this.ualias = ualias;
        }
    }

    /**
     * Declared after the nested class and given a getter but no setter, so only field-level
     * mapping or reflection can fill it; otherwise getState returns null.
     */
    private String state;

    public String getState() {
        return state;
    }
}
