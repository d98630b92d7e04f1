/*
 * Contract for an object that is told which BaseRoomFragment is current.
 */
package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.ui.fragment.BaseRoomFragment;

public interface IRoomCurrentFragmentContral  {

    void setCurrentFragment(BaseRoomFragment baseRoomFragment);

}
