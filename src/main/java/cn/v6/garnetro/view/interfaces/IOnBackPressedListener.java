package cn.v6.garnetro.view.interfaces;

/**
 * Lets the room activity pass the back key to its fragment.
 */
public interface IOnBackPressedListener {

    void onBackPressed();
}
