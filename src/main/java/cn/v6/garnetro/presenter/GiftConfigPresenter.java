/*
 * Handles the gift configuration JSON as a BaseConfigPresenter subclass. downLoadGiftConfig builds
 * a DownConfigInfo from the update bean's down, md5 and type fields and the gift config location,
 * then hands it to the inherited downLoadConfig. getConfigVersion reads the "ver" field from the
 * saved file at that same location, which is how the local copy's version is found.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.bean.ConfigUpdateBean;
import cn.v6.garnetro.v6library.download.DownConfigInfo;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Description :礼物json文件下载
 */
public class GiftConfigPresenter extends BaseConfigPresenter {

    /**
     * <p>Title: downLoadGiftConfig</p>
     * <p>Description: 下载礼物配置文件</p>
     */
    public void downLoadGiftConfig(ConfigUpdateBean mConfigUpdateBean) {
        // With a null bean or an empty download URL, nothing is downloaded.
        if (mConfigUpdateBean != null && !TextUtils.isEmpty(mConfigUpdateBean.getDown())) {
            DownConfigInfo mDownConfigInfo = new DownConfigInfo();
            mDownConfigInfo.downUrl=mConfigUpdateBean.getDown();
            mDownConfigInfo.md5=mConfigUpdateBean.getMd5();
            mDownConfigInfo.type=mConfigUpdateBean.getType();
            // targetName holds the full file path and targetPath only its directory. This path and
            // name pair is the one getConfigVersion reads back.
            mDownConfigInfo.targetName=SaveFileUtils.getGiftConfigPath()+File.separator+SaveFileUtils.getGiftConfigName();
            mDownConfigInfo.targetPath=SaveFileUtils.getGiftConfigPath();
            mDownConfigInfo.name="礼物";
            downLoadConfig(mDownConfigInfo);
        }
    }

    /**
     * <p>Title: getConfigVersion</p>
     * <p>Description:获取本地礼物配置文件版本号 </p>
     */
    @Override
    public String getConfigVersion() {
        // "0" is returned when the file is missing, cannot be read, is not valid JSON, or has no
        // "ver" key.
        String version = "0";
        File file = new File(SaveFileUtils.getGiftConfigPath(), SaveFileUtils.getGiftConfigName());
        if (file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                String encode_data = FileUtil.inputStream2String(in);
                JSONObject obj = new JSONObject(encode_data);
                if (obj.has("ver")) {
                    version = obj.getString("ver");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closing happens after the try-catch, so the stream is still closed when reading or
            // parsing threw, because that exception is caught above.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return version;
    }

}
