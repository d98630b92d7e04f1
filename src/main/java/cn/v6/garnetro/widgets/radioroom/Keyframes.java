/*
 * Holds measurement data for an Android Path and returns position and tangent entries as PosTan
 * objects. The constructor rejects a null or empty path and records only its total length.
 * getValue maps a fraction or an index into the stored arrays through one reused PosTan.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.annotation.FloatRange;

import cn.v6.garnetro.bean.PosTan;

import java.util.List;

/**
 * 用来获取路径的点和tan值
 *
 */

public class Keyframes {
    private int pointCount;
    private float xValues[];
    private float yValues[];
    private float tangents[];
    private float maxX;
    private float maxY;
    private float pathLength;
    private PosTan reusablePosTan;


    private List<PosTan> posTans;

    public List<PosTan> getPosTans() {
        return posTans;
    }

    public void setPosTans(List<PosTan> posTans) {
        this.posTans = posTans;

    }

    public Keyframes(Path path){
        measurePath(path);
        reusablePosTan = new PosTan();
    }

    private void measurePath(Path path) {
        if (null == path || path.isEmpty()) {
            throw new NullPointerException("path is empty!");
        }
        //初始化PathMeasure
        PathMeasure pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
    }

    public int getMaxX() {
        return (int) maxX;
    }

    public int getMaxY() {
        return (int) maxY;
    }

    /**
     * 获取当前的坐标和当前的tan值
     */
    public PosTan getValue(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        // Fractions outside [0, 1) return null; inside that range, a fraction of 0.5 with 100
        // points reads index 50.
        if (fraction >= 1.0 || fraction < 0) {
            return null;
        }
        int index = (int) (pointCount * fraction);
        reusablePosTan.set(xValues[index], yValues[index], tangents[index]);
        return reusablePosTan;
    }

    /**
     * Returns the same PosTan instance as every other getValue call, so callers must copy it
     * before the next call.
     */
    public PosTan getValue(int index) {
        reusablePosTan.set(xValues[index], yValues[index], tangents[index]);
        return reusablePosTan;
    }

    public int getPathLength() {
        return (int) pathLength;
    }

    public void release() {
        xValues = null;
        yValues = null;
        tangents = null;
        reusablePosTan = null;
    }
}
