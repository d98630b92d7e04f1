/*
 * Plain mutable holder for one downloadable file's name, target location, MD5, URL and type.
 */
package cn.v6.garnetro.v6library.download;

public class DownConfigInfo {
    public String name;
    public String targetName;
    public String targetPath;
    public String md5;
    public String downUrl;
    public String type;
}
