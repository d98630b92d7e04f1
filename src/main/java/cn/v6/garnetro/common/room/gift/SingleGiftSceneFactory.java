/*
 * Builds the single-rail gift animation for a Gift. It shortens the receiver name so that it fits
 * next to the gift name, and it picks a small, middle or big scene from the price times the count.
 * Any other input gives null.
 */
package cn.v6.garnetro.common.room.gift;

import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.AnimSceneFactory;
import cn.v6.garnetro.surfaceanim.giftframe.SingleRailScene.SingleScene;
import cn.v6.garnetro.surfaceanim.giftframe.SingleRailScene.SingleSceneBuilder;
import cn.v6.garnetro.v6library.bean.Gift;

public class SingleGiftSceneFactory extends AnimSceneFactory {

    @Override
    public AnimScene[] generateAnimScene(Object giftObj) {
        if (giftObj instanceof Gift) {
            Gift giftInfo = (Gift) giftObj;
            SingleScene.GiftSceneParameter parameter = new SingleScene.GiftSceneParameter();
            parameter.setFromUserName(giftInfo.getFrom());
            String giftName = giftInfo.getTitle();
            String toUserName = giftInfo.getTo();
            int len = giftName.length();
            // The receiver name may hold at most 9 minus the gift-name length characters.
            // Otherwise it keeps 8 minus that length characters and adds "...". For example, gift
            // "Rose" (4) with receiver "Alexandra" (9) gives "Alex...". A gift name of 9 or more
            // characters cuts any non-empty receiver name down to "..." alone.
            if (toUserName.length() > (9 - len)) {
                toUserName = toUserName.substring(0, Math.max(0, 8 - len)) + "...";
            }
            // The shown line is a fixed leading character, then the receiver, then the gift name.
            toUserName = "\u9001" + toUserName + giftName;
            parameter.setToUserName(toUserName);
            parameter.setIconUrl(giftInfo.getMpic().getImg3x());
            parameter.setGiftNum(giftInfo.getNum());
            int price = Integer.parseInt(giftInfo.getPrice());
            int amount = price * giftInfo.getNum();
            int type;
            // 1: small, 2: middle, 3: big animation
            if (amount <= 100) {
                type = 1;
            } else if (amount <= 1000) {
                type = 2;
            } else {
                type = 3;
            }
            AnimScene animScene = SingleSceneBuilder.createScene(type, parameter);
            return new AnimScene[]{animScene};
        }
        return null;
    }

}
