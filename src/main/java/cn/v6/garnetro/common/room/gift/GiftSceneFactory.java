/*
 * Chooses and builds the gift animation for a Gift. The gift's total value, which is its price
 * times its count, sets the tier. A count from a fixed list of special numbers picks the special
 * variant within the two upper tiers. Gift id 463 is skipped.
 */
package cn.v6.garnetro.common.room.gift;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.AnimSceneFactory;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.GiftScene;
import cn.v6.garnetro.surfaceanim.giftframe.giftscene.util.GiftSceneBuilder;
import cn.v6.garnetro.surfaceanim.util.SceneType;
import cn.v6.garnetro.v6library.bean.Gift;

import java.util.Arrays;

public class GiftSceneFactory extends AnimSceneFactory {

    /**
     * These numbers must stay sorted in ascending order, because Arrays.binarySearch gives
     * undefined results on an unsorted array.
     */
    private int[] specialNums = {50, 99, 100, 300, 520, 999, 1314, 2345, 3344, 5200, 9999};
    public final String IGNORE_ID = "463";

    @Override
    public AnimScene[] generateAnimScene(Object giftObj) {
        Gift giftInfo = (Gift) giftObj;
        // A gift with this id never gets a scene.
        if (IGNORE_ID.equals(giftInfo.getId())) {
            return null;
        }
        GiftScene.GiftSceneParameter parameter = new GiftScene.GiftSceneParameter();
        parameter.setFromUserName(giftInfo.getFrom());
        parameter.setGiftName(giftInfo.getTitle());
        parameter.setIconUrl(giftInfo.getMpic().getImg3x());
        parameter.setGiftNum(giftInfo.getNum());

        // The price must be a decimal integer string, or parseInt throws NumberFormatException.
        int basePrice = Integer.parseInt(giftInfo.getPrice());
        SceneType type = null;
        int totalAmount = basePrice * giftInfo.getNum();
        // The tiers are: a total under 1000 is level 1, under 5000 is level 2, and otherwise level
        // 3. For example, price 10 times 99 is 990, giving level 1. Price 20 times 99 is 1980,
        // giving level 2 special. Price 60 times 100 is 6000, giving level 3 special.
        if (totalAmount < 1000) {
            type = SceneType.SCENE_LEVEL1;
        } else if (totalAmount < 5000) {
            if (Arrays.binarySearch(specialNums, giftInfo.getNum()) >= 0) {
                type = SceneType.SCENE_LEVEL2_SP;
            } else {
                type = SceneType.SCENE_LEVEL2;
            }
        } else if (Arrays.binarySearch(specialNums, giftInfo.getNum()) >= 0) {
            type = SceneType.SCENE_LEVEL3_SP;
        } else {
            type = SceneType.SCENE_LEVEL3;
        }
        if (type == SceneType.NONE) {
            return null;
        }
        AnimScene animScene = GiftSceneBuilder.createScene(type, parameter);
        return new AnimScene[]{animScene};
    }

}
