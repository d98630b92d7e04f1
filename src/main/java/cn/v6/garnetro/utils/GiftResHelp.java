/*
 * Checks whether a gift's unpacked resource folder exists under the gift resource path, and when
 * it does not, passes a download request for that gift to GiftJsonParser.downZipFile and returns
 * false. The Lottie and SVGA checks also write the resolved file paths back onto the Gift they are
 * given, so a true result means that Gift is ready to play. The two fixed gift ids are looked up
 * through a ReadGiftEngine that each instance holds, and getMarryGift forces the found bean's type
 * to "7", which the play queue routes to Lottie.
 */
package cn.v6.garnetro.utils;

import android.text.TextUtils;

import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.download.DownInfo;
import cn.v6.garnetro.v6library.utils.GiftJsonParser;
import cn.v6.garnetro.v6library.utils.GiftUtil;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;

import java.io.File;

public class GiftResHelp {

    /**
     * Resolves gift ids to Gift beans; each helper instance creates its own engine.
     */
    ReadGiftEngine engine = new ReadGiftEngine();

    /**
     * Returns true only when both fixed-id folders exist. Otherwise it requests downloads for
     * whichever of the two beans has type "7" and returns false, so a later call can return true
     * once the folders appear.
     */
    public boolean checkMarryGiftRes() {
        File resDirectoryFile = new File(SaveFileUtils.getGiftResPath() + File.separator + "599000001");
        File resDirectoryFileSecond = new File(SaveFileUtils.getGiftResPath() + File.separator + "599000002");
        if (resDirectoryFile.exists() && resDirectoryFileSecond.exists()) {
            return true;
        } else {
            Gift gift = engine.getGiftBeanById("599000001");
            Gift giftSecond = engine.getGiftBeanById("599000002");
            // Both beans must resolve; if only one does, no download is requested for either.
            if (gift != null && giftSecond != null) {
                if ("7".equals(gift.getGtype())) {
                    DownInfo downInfo = GiftUtil.conversionGiftRarDownInfo(gift);
                    GiftJsonParser.getInstance().downZipFile(downInfo);
                }
                if ("7".equals(giftSecond.getGtype())) {
                    DownInfo downInfo = GiftUtil.conversionGiftRarDownInfo(giftSecond);
                    GiftJsonParser.getInstance().downZipFile(downInfo);
                }
            }

            return false;
        }
    }

    public boolean checkLottieRes(Gift mCurrentGift) {
        if (mCurrentGift == null || TextUtils.isEmpty(mCurrentGift.getId())) {
            return false;
        }
        // The folder is named after the gift id, e.g. id "123" maps to <giftResPath>/123, and the
        // paths set below expect an images folder and data.json inside it.
        File resDirectoryFile = new File(SaveFileUtils.getGiftResPath() + File.separator + mCurrentGift.getId());
        // Only the folder's existence is checked, not the files inside it.
        if (resDirectoryFile.exists()) {
            mCurrentGift.setLottieImagesPath(resDirectoryFile.getAbsolutePath() + File.separator + "images");
            mCurrentGift.setLottieJsonPath(resDirectoryFile.getAbsolutePath() + File.separator + "data.json");
            return true;
        } else {
            // A download is requested only for type "7"; any other type just returns false.
            if ("7".equals(mCurrentGift.getGtype())) {
                DownInfo downInfo = GiftUtil.conversionGiftRarDownInfo(mCurrentGift);
                GiftJsonParser.getInstance().downZipFile(downInfo);
            }

            return false;
        }
    }

    public boolean checkSvgaRes(Gift mCurrentGift) {
        if (mCurrentGift == null || TextUtils.isEmpty(mCurrentGift.getId())) {
            return false;
        }
        File resDirectoryFile = new File(SaveFileUtils.getGiftResPath() + File.separator + mCurrentGift.getId());
        if (resDirectoryFile.exists()) {
            // The .svga file is named after the gift id inside its own folder, e.g. 123/123.svga.
            mCurrentGift.setSvgaPath(resDirectoryFile.getAbsolutePath() + File.separator + mCurrentGift.getId() + ".svga");
            return true;
        } else {
            if ("8".equals(mCurrentGift.getGtype())) {
                DownInfo downInfo = GiftUtil.conversionGiftRarDownInfo(mCurrentGift);
                GiftJsonParser.getInstance().downZipFile(downInfo);
            }
            return false;
        }
    }

    /**
     * Returns null when the engine has no bean for the chosen id; otherwise it changes that bean's
     * type to "7" before returning it.
     */
    public Gift getMarryGift(boolean isFirst) {
        Gift gift = engine.getGiftBeanById(isFirst ? "599000001" : "599000002");
        if (gift != null) {
            gift.setGtype("7");
        }
        return gift;
    }
}
