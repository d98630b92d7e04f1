package cn.v6.garnetro.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Plain base of the room's player fragments.
 */
public abstract class FragmentBase extends Fragment {
}
