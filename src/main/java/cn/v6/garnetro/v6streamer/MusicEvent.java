/*
 * Holds one integer music state, set at construction and read back.
 */
package cn.v6.garnetro.v6streamer;

public class MusicEvent {

    private int state;

    public MusicEvent(int music) {
        this.state = music;
    }

    public int getMisicState() {
        return state;
    }

}
