/*
 * Turns a broadcast bean into one banner animation scene. The scene is built from an AdvancedBean
 * or a SuperFireworksBean, and any other input gives null. Both branches fill the same parameter
 * type with a target room, a background URL and a styled message before wrapping it in a single
 * AdvancedScene.
 */
package cn.v6.garnetro.common.room.gift;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.v6.garnetro.bean.AdvancedBean;
import cn.v6.garnetro.bean.SuperFireworksBean;
import cn.v6.garnetro.surfaceanim.AnimScene;
import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneFactory;
import cn.v6.garnetro.surfaceanim.flybanner.advanced.AdvancedScene;
import cn.v6.garnetro.surfaceanim.flybanner.advanced.AdvancedSceneParameter;

public class AdvancedSceneFactory implements IAnimSceneFactory {

    @Override
    public AnimScene[] generateAnimScene(Object bean) {
        if (bean instanceof AdvancedBean) {
            AdvancedBean tempBean = (AdvancedBean) bean;
            AdvancedSceneParameter parameter = new AdvancedSceneParameter();
            parameter.setToRoomUid(tempBean.getTuid());
            parameter.setBgUrl(tempBean.getBgurl());
            // The bean's message is HTML, so it is parsed into styled text here rather than shown
            // raw.
            parameter.setMsg(Html.fromHtml(tempBean.getMsg()));
            parameter.setLinkurl(tempBean.getLinkurl());
            return new AnimScene[]{new AdvancedScene(parameter)};
        }else if(bean instanceof SuperFireworksBean){
            SuperFireworksBean tempBean = (SuperFireworksBean) bean;
            AdvancedSceneParameter parameter = new AdvancedSceneParameter();
            String localname = tempBean.getLocalname();//主播名字
            String localrid = tempBean.getLocalrid();//赠送礼物的房间id
            String localuid = tempBean.getLocaluid();//赠送礼物的房间uid
            String uname = tempBean.getUname();//用户名称
            String bg = tempBean.getBg();//背景url
            String itemtitle = tempBean.getItemtitle();
            String subtitle = tempBean.getSubtitle();

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The line is the user name, one fixed character, the host name, the item title in
            // double quotes, the subtitle, and then a fixed trailing phrase.
            String name = uname + "\u9001" + localname + "\"" + itemtitle + "\"" + subtitle + "\u901F\u53BB\u9886\u8C46>>";
            // The first span colours the user name, from index 0 up to uname.length().
            // EXCLUSIVE_INCLUSIVE means text inserted right at the span's end would also take the
            // colour.
            builder.append(name).setSpan(new ForegroundColorSpan(Color.parseColor("#FFF700")), 0, uname.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // The second span starts at uname.length()+1 to skip the single separator character,
            // and then covers the host name. For example, with uname "Ann" and localname "Bo", the
            // spans are 0 to 3 and 4 to 6.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF700")), uname.length()+1,uname.length()+1+ localname.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            parameter.setMsg(builder);
            parameter.setToRoomUid(localuid);
            // This branch sets both the room uid and the room id, while the AdvancedBean branch
            // sets only the uid.
            parameter.setToRoomId(localrid);

            parameter.setBgUrl(bg);
            return new AnimScene[]{new AdvancedScene(parameter)};
        }
        // Any other bean type yields no scene.
        return null;
    }

}
