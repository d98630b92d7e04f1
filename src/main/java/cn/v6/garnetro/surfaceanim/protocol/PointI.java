package cn.v6.garnetro.surfaceanim.protocol;

/**
 * An integer point; scenes share and move it while they render.
 */
public class PointI {
    public int x;
    public int y;

    public PointI() {
    }

    public PointI(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
