/*
 * Pairs a list of nested GodsCarSvgaInfo entries with one downUrl string. Each entry holds id,
 * localFilePath and md5 strings plus a public WelcomeBean field that callers read and write
 * directly, since it has no accessor.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.WelcomeBean;
import java.io.Serializable;
import java.util.List;

public class GodsCarBean implements Serializable {
    private List<GodsCarSvgaInfo> propList;
    private String downUrl;

    public List<GodsCarSvgaInfo> getPropList() {
        return propList;
    }

    public void setPropList(List<GodsCarSvgaInfo> propList) {
        this.propList = propList;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public static class GodsCarSvgaInfo implements Serializable {
        /**
         * Unlike the other fields, this one is public and has no accessors. For an entry to
         * serialize, the WelcomeBean it refers to must itself be serializable, or the field must
         * be null.
         */
        public WelcomeBean welcome;
        private String id;
        private String localFilePath;
        /**
         * The value is stored as given; nothing here compares it with the file at localFilePath.
         */
        private String md5;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLocalFilePath() {
            return localFilePath;
        }

        public void setLocalFilePath(String localFilePath) {
            this.localFilePath = localFilePath;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
