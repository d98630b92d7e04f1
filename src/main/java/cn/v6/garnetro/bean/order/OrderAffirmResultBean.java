/*
 * Serializable holder of an avatar, an alias and a list of SkillsBean entries, with one lookup
 * that finds an entry by its sid.
 */
package cn.v6.garnetro.bean.order;

import cn.v6.garnetro.v6library.bean.SkillsBean;
import java.io.Serializable;
import java.util.List;

public class OrderAffirmResultBean implements Serializable {
    private String avatar;
    private String alias;
    private List<SkillsBean> skills;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<SkillsBean> getSkills() {
        return skills;
    }

    public void setSkills(List<SkillsBean> skills) {
        this.skills = skills;
    }

    /**
     * The offered skill with this skill id, or null.
     */
    public SkillsBean getSkillForId(String skillId) {
        // A null list or a null id returns null before the loop, so neither is dereferenced; an
        // empty list falls through to the final null.
        if (skills == null || skillId == null) {
            return null;
        }
        // Linear scan in list order, so with duplicate sids the first match wins: for sids a, b, a
        // and id a, the entry at index 0 is returned. Calling equals on skillId tolerates a null
        // sid on an entry, but the entries themselves must be non-null.
        for (SkillsBean skill : skills) {
            if (skillId.equals(skill.getSid())) {
                return skill;
            }
        }
        return null;
    }
}
