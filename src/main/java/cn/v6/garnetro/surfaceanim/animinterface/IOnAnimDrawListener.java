package cn.v6.garnetro.surfaceanim.animinterface;

/**
 * Drawing state of an animation surface: STATE_START when animations begin, STATE_END when the
 * last one has finished, STATE_CLEAN when they were cleared.
 */
public interface IOnAnimDrawListener {
    int STATE_START = 1;
    int STATE_END = 2;
    int STATE_CLEAN = 3;

    void onDrawState(int state);
}
