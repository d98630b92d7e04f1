/*
 * Carries the fields of one push payload. PushActivity fills it from the "info" JSON through
 * JsonParseUtils.json2Obj and passes it to PushCommonUtils for navigation. toString prints each
 * field, null ones as null, for the log lines.
 */
package cn.v6.push.bean;

/**
 * 服务端推送至客户端参数
 */
public class PushBean {

    public String tm;
    public String rid;
    public String url;
    public String title;
    public String uid;
    public String alias;
    public String oid;
    public String tagId;
    public String tplType;
    public String type;
    public String crid;
    public String master_uid;

    @Override
    public String toString() {
        return "PushBean{" +
                "tm='" + tm + '\'' +
                ", rid='" + rid + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", uid='" + uid + '\'' +
                ", alias='" + alias + '\'' +
                ", oid='" + oid + '\'' +
                ", tagId='" + tagId + '\'' +
                ", tplType='" + tplType + '\'' +
                ", type='" + type + '\'' +
                ", crid='" + crid + '\'' +
                ", master_uid='" + master_uid + '\'' +
                '}';
    }
}
