/*
 * Serializable holder that pairs a list of SkillsBean entries with a TimbresListBean. That object
 * keeps two separate lists, nan and nv, of TimbresBean entries, each carrying id, name, sex and tm
 * strings. Nothing here links the two lists to each other or to an entry's own sex field, so a
 * caller picking one list must check sex itself if it matters.
 */
package cn.v6.garnetro.bean.order;

import cn.v6.garnetro.v6library.bean.SkillsBean;
import java.io.Serializable;
import java.util.List;

public class PlayTypeBean implements Serializable {
    private List<SkillsBean> skills;
    /**
     * Timbres sit in their own nested object, so a null timbres field and an empty list inside it
     * are distinct cases that callers must both handle.
     */
    private TimbresListBean timbres;

    public List<SkillsBean> getSkills() {
        return skills;
    }

    public void setSkills(List<SkillsBean> skills) {
        this.skills = skills;
    }

    public TimbresListBean getTimbres() {
        return timbres;
    }

    public void setTimbres(TimbresListBean timbres) {
        this.timbres = timbres;
    }

    public static class TimbresListBean implements Serializable {
        /**
         * Both lists are stored and returned by reference without copying, and either may be null
         * independently of the other.
         */
        private List<TimbresListBean.TimbresBean> nan;
        private List<TimbresListBean.TimbresBean> nv;

        public List<TimbresListBean.TimbresBean> getNan() {
            return nan;
        }

        public void setNan(List<TimbresListBean.TimbresBean> nan) {
            this.nan = nan;
        }

        public List<TimbresListBean.TimbresBean> getNv() {
            return nv;
        }

        public void setNv(List<TimbresListBean.TimbresBean> nv) {
            this.nv = nv;
        }

        public static class TimbresBean implements Serializable {
            private String id;
            private String name;
            private String sex;
            private String tm;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getTm() {
                return tm;
            }

            public void setTm(String tm) {
                this.tm = tm;
            }
        }
    }
}
