/*
 * Click callback that passes the id of the chosen skill.
 */
package cn.v6.garnetro.interfaces;

public interface SkillCallback {

    void onClickSkill(String skillId);

}
