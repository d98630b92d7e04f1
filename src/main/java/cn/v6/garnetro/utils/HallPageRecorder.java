/*
 * Process-wide singleton that remembers the last saved fragment type string; it holds the empty
 * string until saveFragmentType is called.
 */
package cn.v6.garnetro.utils;

public class HallPageRecorder {
    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built
     * instance.
     */
    private static volatile HallPageRecorder instance;
    private String fragmentType = "";

    public static HallPageRecorder getInstance() {
        if (instance == null) {
            synchronized (HallPageRecorder.class) {
                if (instance == null) {
                    instance = new HallPageRecorder();
                }
            }
        }
        return instance;
    }

    public void saveFragmentType(String t) {
        // Ignoring null keeps getFragmentType from ever returning null.
        if (t == null) {
            return;
        }
        fragmentType = t;
    }

    public String getFragmentType() {
        return fragmentType;
    }
}
