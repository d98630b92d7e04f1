package cn.v6.garnetro.photo.utils;

import java.util.ArrayList;

/**
 * The pictures picked so far, shared by the album, preview and confirm screens.
 */
public class Bimp {

    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>();
}
