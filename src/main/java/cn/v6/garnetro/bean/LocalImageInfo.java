/*
 * Describes one local image by a bucket name and an int bucket id, a file path, a thumbnail path
 * and an int _id.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class LocalImageInfo implements Serializable {
    private String bucketName;
    private int bucketId;
    private String path;
    private String thumbnailPath;
    private int _id;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getBucketId() {
        return bucketId;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * Accessor names keep the field's underscore, so the pair is get_id and set_id; unset int
     * fields read as 0 and unset paths as null, and nothing checks that a path exists.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
