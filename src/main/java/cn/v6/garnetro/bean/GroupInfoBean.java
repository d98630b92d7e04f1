/*
 * Wraps one ContentBean of eight string fields through a single content field. The outer getter
 * may return null, so reading any value needs a check on getContent() first. No field is parsed or
 * validated, and each setter overwrites its field without comparing the old and new values.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GroupInfoBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String uid;
        private String rid;
        private String gid;
        /**
         * This flag is kept as a string; which values it accepts is decided by the code that fills
         * and reads it, not here.
         */
        private String isShareCar;
        /**
         * totalMembersNum and groupMembersNum are independent strings, and nothing here relates
         * them.
         */
        private String totalMembersNum;
        private String groupName;
        private String groupMembersNum;
        /**
         * This count is held as text, so parse it before arithmetic. For example, "5" + 1 gives
         * "51" by string concatenation, while parsing first gives 6.
         */
        private String drivingCarNum;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getIsShareCar() {
            return isShareCar;
        }

        public void setIsShareCar(String isShareCar) {
            this.isShareCar = isShareCar;
        }

        public String getTotalMembersNum() {
            return totalMembersNum;
        }

        public void setTotalMembersNum(String totalMembersNum) {
            this.totalMembersNum = totalMembersNum;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupMembersNum() {
            return groupMembersNum;
        }

        public void setGroupMembersNum(String groupMembersNum) {
            this.groupMembersNum = groupMembersNum;
        }

        public String getDrivingCarNum() {
            return drivingCarNum;
        }

        public void setDrivingCarNum(String drivingCarNum) {
            this.drivingCarNum = drivingCarNum;
        }
    }
}
