/*
 * Mutable point-with-tangent record with public fields; set() rewrites x, y and tan and leaves the
 * other four fields untouched.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class PosTan implements Serializable {
    public float x;
    public float y;
    public float tan;
    public int yOffset;
    public int pRadius;
    public float tRadius;
    public int index;

    public void set(float x, float y, float tan) {
        this.x = x;
        this.y = y;
        this.tan = tan;
    }
}
