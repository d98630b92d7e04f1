/*
 * Ranking screen: inflates a title bar and a content container, wires the back button to close the
 * host activity, and on first creation places a RankingInfoFragment in the container.
 */
package cn.v6.garnetro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragment;

/**
 * Ranking page: a title bar over the ranking list (RankingInfoFragment); the list may change the
 * title for the rank type it shows.
 */
public class RankingFragment extends BaseFragment {

    private TextView titleView;

    public static RankingFragment newInstance() {
        return new RankingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        titleView = (TextView) view.findViewById(R.id.tv_common_trans_title);
        titleView.setText("排行榜");
        view.findViewById(R.id.rl_common_trans_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Only on a fresh start; after recreation the child fragment manager restores the existing
        // list, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            RankingInfoFragment info = RankingInfoFragment.newInstance();
            // The arguments are passed straight through, so whatever the caller set on this
            // fragment also configures the list.
            info.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(R.id.fl_ranking_content, info).commit();
        }
        return view;
    }

    /**
     * Takes a string resource id; a call made before onCreateView is ignored because the title
     * view does not exist yet.
     */
    public void updateTitle(int textRes) {
        if (titleView != null) {
            titleView.setText(textRes);
        }
    }
}
