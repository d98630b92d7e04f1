/*
 * Inflates r_fragment_main_common with its container but not attached, returning it for the
 * fragment manager to attach; adds nothing else to BaseFragment.
 */
package cn.v6.garnetro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragment;

public class RMainCommonFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.r_fragment_main_common, container, false);
        return view;
    }
}
