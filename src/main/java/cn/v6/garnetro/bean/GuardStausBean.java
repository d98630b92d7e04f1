/*
 * Adds four String values, propid, alias, talias and grade, to MessageBean, exposed through plain
 * accessors and echoed by toString.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;

public class GuardStausBean extends MessageBean {

    /**
     * Fixed Java serialization identifier; changing it stops earlier serialized forms of this
     * class from being read back.
     */
    private static final long serialVersionUID = 1L;

    private String propid;
    private String alias;
    private String talias;
    private String grade;

    public String getPropid() {
        return propid;
    }

    public void setPropid(String propid) {
        this.propid = propid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTalias() {
        return talias;
    }

    public void setTalias(String talias) {
        this.talias = talias;
    }

    /**
     * Prints the four fields in declaration order, each in single quotes, and does not call
     * super.toString, so MessageBean's own state is left out.
     */
    @Override
    public String toString() {
        return "GuardStausBean{" +
                "propid='" + propid + '\'' +
                ", alias='" + alias + '\'' +
                ", talias='" + talias + '\'' +
                ", grade='" + grade + '\'' +
                '}';
    }
}
