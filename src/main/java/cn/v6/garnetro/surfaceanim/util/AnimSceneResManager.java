package cn.v6.garnetro.surfaceanim.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import cn.v6.garnetro.surfaceanim.animinterface.IAnimSceneType;
import cn.v6.garnetro.v6library.ContextHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Bitmaps of the animations: drawable resources cached per scene kind, and bitmaps the scenes
 * make themselves (e.g. gift numbers) saved under a key. Sizes are given for a 1080 px wide
 * design and scaled to the screen width.
 */
public class AnimSceneResManager {

    private static final float DESIGN_WIDTH = 1080f;
    private static volatile AnimSceneResManager instance;

    private final Map<IAnimSceneType, Map<Integer, Bitmap>> sceneBitmaps = new HashMap<>();
    private final Map<String, Bitmap> savedBitmaps = new HashMap<>();

    public static AnimSceneResManager getInstance() {
        if (instance == null) {
            synchronized (AnimSceneResManager.class) {
                if (instance == null) {
                    instance = new AnimSceneResManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return ContextHolder.getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public int getScreenW() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int dp2px(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * A length of the 1080 px wide design, in screen pixels.
     */
    public int getScalePx(int px) {
        return Math.round(px * getScreenW() / DESIGN_WIDTH);
    }

    /**
     * Decodes a drawable resource; drawables that are not bitmaps are drawn into one.
     */
    public Bitmap drawableToBitmap(int res) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = getResources().getDrawable(res);
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public void addBitmap(IAnimSceneType sceneType, int res) {
        addBitmap(sceneType, res, true);
    }

    /**
     * Loads a resource for a scene kind now when cache is true; otherwise it is loaded when asked
     * for.
     */
    public synchronized void addBitmap(IAnimSceneType sceneType, int res, boolean cache) {
        if (cache) {
            getBitmap(sceneType, res, true);
        }
    }

    public Bitmap getBitmap(IAnimSceneType sceneType, int res) {
        return getBitmap(sceneType, res, true);
    }

    public synchronized Bitmap getBitmap(IAnimSceneType sceneType, int res, boolean cache) {
        Map<Integer, Bitmap> bitmaps = sceneBitmaps.get(sceneType);
        Bitmap bitmap = bitmaps == null ? null : bitmaps.get(res);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        bitmap = drawableToBitmap(res);
        if (cache) {
            if (bitmaps == null) {
                bitmaps = new HashMap<>();
                sceneBitmaps.put(sceneType, bitmaps);
            }
            bitmaps.put(res, bitmap);
        }
        return bitmap;
    }

    public synchronized void clearSceneBitmaps(IAnimSceneType sceneType) {
        sceneBitmaps.remove(sceneType);
    }

    public synchronized void saveBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            savedBitmaps.put(key, bitmap);
        }
    }

    public synchronized Bitmap getBitmap(String key) {
        return savedBitmaps.get(key);
    }

    /**
     * Drops the saved bitmaps whose key contains "_owner_" (see GiftSceneUtil.generateNumBitmapKey).
     */
    public synchronized void clearSavedBitmaps(int owner) {
        String mark = "_" + owner + "_";
        Iterator<String> it = savedBitmaps.keySet().iterator();
        while (it.hasNext()) {
            if (it.next().contains(mark)) {
                it.remove();
            }
        }
    }
}
