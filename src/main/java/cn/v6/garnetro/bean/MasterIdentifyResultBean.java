/*
 * Holds the values listed in its field comment, eight Strings plus a nested UserInfoBean, each
 * stored and returned through plain accessors with no checks. status and first_view are text, so
 * callers branch on them by string comparison. For example, "1".equals(getStatus()) does this and
 * also avoids a NullPointerException when status was never set.
 */
package cn.v6.garnetro.bean;

public class MasterIdentifyResultBean {
    /**
     * status : 1
     * status_msg:审核中
     * status_smsg:您提交的认证资料在审核中，请耐心等待。。。
     * first_view : 0
     * user_info : 用户信息
     * remark : 原因，备注信息
     * privilege_pic :申请认证成功权益说明图片地址
     * bg_pic :申请认证成功背景图片地址
     * intro_url:申请认证成功h5页
     */

    private String status;
    /**
     * status_msg and status_smsg are not tied to status in this class. Setting status does not
     * update either message, so a caller that changes one must set the others to match.
     */
    private String status_msg;
    private String status_smsg;
    private String first_view;
    private UserInfoBean user_info;
    private String remark;
    private String privilege_pic;
    private String bg_pic;
    private String intro_url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getStatus_smsg() {
        return status_smsg;
    }

    public void setStatus_smsg(String status_smsg) {
        this.status_smsg = status_smsg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFirst_view() {
        return first_view;
    }

    public void setFirst_view(String first_view) {
        this.first_view = first_view;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getPrivilege_pic() {
        return privilege_pic;
    }

    public void setPrivilege_pic(String privilege_pic) {
        this.privilege_pic = privilege_pic;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public String getIntro_url() {
        return intro_url;
    }

    public void setIntro_url(String intro_url) {
        this.intro_url = intro_url;
    }

    /**
     * UserInfoBean is a static nested class, so unlike an inner class it can be created on its own
     * with new MasterIdentifyResultBean.UserInfoBean(). It keeps no link to an outer instance.
     */
    public static class UserInfoBean {

        private String uid;
        private String alias;
        private String avatar;
        /**
         * avatar and avatar_border are separate values that nothing here combines, so either may
         * be null while the other is set.
         */
        private String avatar_border;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getAvatar_border() {
            return avatar_border;
        }

        public void setAvatar_border(String avatar_border) {
            this.avatar_border = avatar_border;
        }
    }
}
