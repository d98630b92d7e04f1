package cn.v6.garnetro.photo.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture folder (media store bucket) with its pictures.
 */
public class ImageBucket {

    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList = new ArrayList<>();
}
