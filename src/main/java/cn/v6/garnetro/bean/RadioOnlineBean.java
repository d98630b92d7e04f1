/*
 * Holds an online-users payload: a type id, a count and a ContentBean. ContentBean groups several
 * lists with separate int counts and a group member count kept as a String. AllBean describes one
 * entry of the all list, and OnlineMasterBean, a sibling of ContentBean, carries only an avatar.
 * Nothing links the counts to list sizes; each value is only what was last set.
 */
package cn.v6.garnetro.bean;

import java.util.List;

/**
 * Unlike the other beans here, it extends no base class.
 */
public class RadioOnlineBean{

    private int typeID;
    private int num;
    private ContentBean content;

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * Kept as a String, unlike the int counts below, so arithmetic needs parsing.
         */
        private String groupMembersNum;
        /**
         * Wildcard lists can be read only as Object, and only null can be added through these
         * references.
         */
        private List<?> cbute;
        private List<?> liv;
        private List<?> adm;
        private List<?> safe;
        private List<?> carary;
        /**
         * admnum, safeanum, safenum and carnum are stored on their own and are never derived from
         * the sizes of adm, safe or carary.
         */
        private  int admnum;
        private int safeanum;
        private int safenum;
        private  int carnum;
        /**
         * Each element is an AllBean whose fields are all Strings, including cbutenum.
         */
        private List<AllBean> all; //所有愉客列表
        /**
         * Typed with OnlineMasterBean, which is declared on the outer class, not inside
         * ContentBean.
         */
        private List<OnlineMasterBean> verify_master;

        public List<OnlineMasterBean> getVerify_master() {
            return verify_master;
        }

        public void setVerify_master(List<OnlineMasterBean> verify_master) {
            this.verify_master = verify_master;
        }

        public String getGroupMembersNum() {
            return groupMembersNum;
        }

        public void setGroupMembersNum(String groupMembersNum) {
            this.groupMembersNum = groupMembersNum;
        }

        public int getAdmnum() {
            return admnum;
        }

        public void setAdmnum(int admnum) {
            this.admnum = admnum;
        }

        public int getSafeanum() {
            return safeanum;
        }

        public void setSafeanum(int safeanum) {
            this.safeanum = safeanum;
        }

        public int getSafenum() {
            return safenum;
        }

        public void setSafenum(int safenum) {
            this.safenum = safenum;
        }

        public int getCarnum() {
            return carnum;
        }

        public void setCarnum(int carnum) {
            this.carnum = carnum;
        }

        public List<AllBean> getAll() {
            return all;
        }

        public void setAll(List<AllBean> all) {
            this.all = all;
        }

        public List<?> getCbute() {
            return cbute;
        }

        public void setCbute(List<?> cbute) {
            this.cbute = cbute;
        }

        public List<?> getLiv() {
            return liv;
        }

        public void setLiv(List<?> liv) {
            this.liv = liv;
        }

        public List<?> getAdm() {
            return adm;
        }

        public void setAdm(List<?> adm) {
            this.adm = adm;
        }

        public List<?> getSafe() {
            return safe;
        }

        public void setSafe(List<?> safe) {
            this.safe = safe;
        }

        public List<?>getCarary() {
            return carary;
        }

        public void setCarary(List<?> carary) {
            this.carary = carary;
        }

        /**
         * Does not override equals or hashCode, so two entries with the same uid remain distinct
         * in collections.
         */
        public static class AllBean {
            private String uid;
            private String urid;
            private String uname;
            private String priv;
            private String userpic;
            private String cbutenum;
            private String sex;


            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUrid() {
                return urid;
            }

            public void setUrid(String urid) {
                this.urid = urid;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getPriv() {
                return priv;
            }

            public void setPriv(String priv) {
                this.priv = priv;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public String getCbutenum() {
                return cbutenum;
            }

            public void setCbutenum(String cbutenum) {
                this.cbutenum = cbutenum;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }

    /**
     * The single avatar string is its only state.
     */
    public static class OnlineMasterBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
