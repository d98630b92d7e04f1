/*
 * Picks a pose animation for a gift by how many were sent. The count is looked up in the shared
 * pose configuration, and the matching timings and point layouts are copied into one PoseScene.
 * When no pose matches, it returns null.
 */
package cn.v6.garnetro.common.room.gift;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.AnimSceneFactory;
import cn.v6.garnetro.surfaceanim.specialframe.poseframe.PoseConfig;
import cn.v6.garnetro.surfaceanim.specialframe.poseframe.PoseScene;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.Gift;

public class GiftPoseFactory extends AnimSceneFactory {

    @Override
    public AnimScene[] generateAnimScene(Object giftObj) {
        // The input is cast without a type check, so anything other than a Gift throws
        // ClassCastException.
        Gift giftInfo = (Gift) giftObj;
        int giftNum = giftInfo.getNum();
        PoseConfig poseConfig = PoseConfig.getInstance(ContextHolder.getContext());
        // A null pose means no pose is configured for this count, so no scene is made.
        PoseConfig.PoseBean pose = poseConfig.getPose(giftNum);
        if (pose != null) {
            PoseScene.PoseSceneParameter parameter = new PoseScene.PoseSceneParameter();
            parameter.setTotalTime(pose.getTotalt());
            parameter.setCompoundTime(pose.getCompoundt());
            parameter.setIconUrl(giftInfo.getMpic().getImg());
            // The pose's y value fills the P point config and its x value fills the L point
            // config.
            parameter.setPointConfigP(pose.getY());
            parameter.setPointConfigL(pose.getX());
            return new AnimScene[]{new PoseScene(parameter)};
        }
        return null;
    }

}
