/*
 * Builds the wealth-rank promotion banner from a BecomeGodBean. It checks the required fields and
 * maps the rank string to a god tier. It then asks the builder for one scene. A bean of another
 * type, or one with a missing required field, yields null.
 */
package cn.v6.garnetro.common.room.gift;

import android.text.TextUtils;

import cn.v6.garnetro.bean.BecomeGodBean;
import cn.v6.garnetro.common.constants.WealthLevel;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneFactory;
import cn.v6.garnetro.surfaceanim.flybanner.becomegod.BecomeGodSceneBuilder;
import cn.v6.garnetro.surfaceanim.flybanner.becomegod.BecomeGodSceneParameter;
import cn.v6.garnetro.surfaceanim.flybanner.becomegod.GodType;

public class BecomeGodSceneFactory implements IAnimSceneFactory {

    @Override
    public AnimScene[] generateAnimScene(Object bean) {
        if (bean instanceof BecomeGodBean) {
            BecomeGodBean mbcomeobj = (BecomeGodBean) bean;
            String alias = mbcomeobj.getAlias();
            String ralias = mbcomeobj.getRalias();
            String bg = mbcomeobj.getBg();
            String rank = mbcomeobj.getRank();
            String rid = mbcomeobj.getRid();
            // alias, ralias, rank and rid must all be non-empty. bg is not checked, so an empty
            // background URL still produces a scene.
            if (!TextUtils.isEmpty(alias) && !TextUtils.isEmpty(ralias) && !TextUtils.isEmpty(rank)&& !TextUtils.isEmpty(rid)) {
                BecomeGodSceneParameter parameter = new BecomeGodSceneParameter();
                parameter.setFromUser(alias);
                parameter.setToUser(ralias);
                parameter.setBgUrl(bg);
                // The bean's rid is used as the target room uid.
                parameter.setToRoomUid(rid);
                // rank is a decimal string matched against the WealthLevel numbers, so "25" gives
                // GOD, "26" gives GOD_OF_GODS and "27" gives CREATOR_GOD. Any other rank leaves
                // the god type unset, but a scene is still built.
                if(rank.equals(String.valueOf(WealthLevel.GOD))){//神
                    parameter.setGodType(GodType.GOD);
                }else if(rank.equals(String.valueOf(WealthLevel.GOD_OF_GODS))){//帝
                    parameter.setGodType(GodType.GOD_OF_GODS);
                }else if(rank.equals(String.valueOf(WealthLevel.CREATOR_GOD))){//上帝
                    parameter.setGodType(GodType.CREATOR_GOD);
                }
                return new AnimScene[]{BecomeGodSceneBuilder.createScene(parameter)};
            }else{
                return null;
            }
        }
        return null;
    }

}
