/*
 * Static helpers that turn a Gift into a download descriptor named after the gift id, with md5
 * checking turned on. One helper covers the audio file and one the animation archive. A third
 * parses a JSON string map into a list of repertory beans.
 */
package cn.v6.garnetro.v6library.utils;

import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.RepertoryBean;
import cn.v6.garnetro.v6library.download.DownInfo;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class GiftUtil {



    /**
     * 将礼物转化成为相对应的下载信息
     */
    public static DownInfo conversionGiftMp3DownInfo(Gift gift) {
        // A null gift gives a null descriptor, which getAllDownInfos skips.
        if (gift == null) {
            return null;
        }
        DownInfo downInfo = new DownInfo();
        downInfo.setFilePath(SaveFileUtils.getVoiceGiftPath());
        // For example, gift id "12" becomes "12.mp3" under the voice gift path. The gift's num is
        // copied into the count.
        downInfo.setFileName(gift.getId() + ".mp3");
        downInfo.setCheck(true);
        downInfo.setMd5(gift.getAnigiftmd5());
        downInfo.setDownUrl(gift.getAnigift());
        downInfo.setCount(gift.getNum());
        return downInfo;
    }

    /**
     * 将礼物转化成为相对应的下载信息
     *
     */
    public static DownInfo conversionGiftRarDownInfo(Gift gift) {
        if (gift == null) {
            return null;
        }
        DownInfo downInfo = new DownInfo();
        downInfo.setFilePath(SaveFileUtils.getGiftRarPath());
        // The archive uses the mobile path fields for URL and md5 and sets no count, unlike the
        // audio descriptor.
        downInfo.setFileName(gift.getId() + ".zip");
        downInfo.setCheck(true);
        downInfo.setDownUrl(gift.getMobilenewpath());
        downInfo.setMd5(gift.getMobilenewpathmd5());
        return downInfo;
    }


    /**
     * A non-static inner class, so building one needs an enclosing GiftUtil instance.
     */
    public class AniGiftInfo {
        private String url;
        private String md5;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    /**
     * 将字符串转成物品仓库礼物列表
     */
    public static ArrayList<RepertoryBean> conversionRepertoryGiftList(String str) {
        ArrayList<RepertoryBean> giftList = new ArrayList<>();
        // The anonymous TypeToken subclass keeps the Map<String, String> generic type for parsing.
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> map = (Map<String, String>) JsonParseUtils.json2Obj(str, type);
        Set<String> keys = map.keySet();
        // Each key/value pair becomes one bean. For example, {"a":"3"} gives one bean with "a" and
        // "3". The order follows the map's key set.
        for (String key : keys) {
            giftList.add(new RepertoryBean(key, map.get(key)));
        }
        return giftList;
    }

}
