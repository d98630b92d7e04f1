/*
 * Lists part rankings in a sticky-header list with four period tabs. newInstance parcels a
 * PartBean into the arguments, and onActivityCreated reads it back before building the views.
 * initViews creates a PartRankAdapter from that PartBean and a click callback, then loads type 0.
 * Each tab change maps the checked radio id to a rankType from 0 to 3 and passes it to
 * adapter.update.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.PartRankAdapter;
import cn.v6.garnetro.bean.PartBean;
import cn.v6.garnetro.bean.PartRankingBean;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.IntentUtils;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

public class RankingPartInfoFragment extends BaseFragment {
    private StickyListHeadersListView stickyListView;
    PartRankAdapter adapter;
    private PartBean partBean;
    /**
     * Period code sent to the adapter: 0 date, 1 week, 2 month, 3 super, following the tab ids.
     */
    int rankType = 0;
    public static RankingPartInfoFragment newInstance(PartBean partBean) {
        RankingPartInfoFragment fragment = new RankingPartInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",partBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phone_fragment_ranking_part, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the arguments set by newInstance, which always contain the "data" parcelable.
        partBean = getArguments().getParcelable("data");
        initViews(getView());
    }

    private void initViews(View view) {
        stickyListView = (StickyListHeadersListView) view.findViewById(R.id.lv_sticky_rank);
        RadioGroup tabLayout = (RadioGroup) view.findViewById(R.id.tab);
        tabLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unlisted id leaves rankType unchanged, and update is still called with the
                // previous value.
                switch (checkedId) {
                    case R.id.rb_date:
                        rankType = 0;
                        break;
                    case R.id.rb_week:
                        rankType = 1;
                        break;
                    case R.id.rb_month:
                        rankType = 2;
                        break;
                    case R.id.rb_super:
                        rankType = 3;
                        break;
                }
                // adapter is assigned further down in initViews; this listener relies on it being
                // set before any tab change.
                adapter.update(rankType);
            }
        });
        adapter = new PartRankAdapter(getContext(), new PartRankAdapter.CallBack() {
            @Override
            public void onItemClick(PartRankingBean item) {
                // An islive of 1 opens the room from uid and rid; otherwise PersonalActivity
                // starts with tag -1 and the uid.
                if (item.getIslive() == 1) {
                    IntentUtils.gotoRoomForOutsideRoom(getActivity(), IntentUtils
                            .generateSimpleRoomBean(item.getUid(), item.getRid()));
                } else {
                    Intent intent = new Intent(getActivity(),PersonalActivity.class);
                    intent.putExtra("tag",-1);
                    intent.putExtra("uid",item.getUid());
                    getContext().startActivity(intent);
                }
            }
        },partBean);

        stickyListView.setAdapter(adapter);
        // The initial load uses type 0, which matches rankType's starting value.
        adapter.update(0);
    }


}
