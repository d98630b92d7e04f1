package cn.v6.garnetro.ui.phone.master.activity;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.v6.garnetro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: master/apprentice cards — the master card (CardMasterFragment) shows the user and the masters the stand-in recommends (teacher-myMaster). */
@RunWith(RobolectricTestRunner.class)
public class MasterApprenticeActivityTest {

    @After
    public void out() {
        signOut();
    }

    @Test
    public void masterCardShowsTheRecommendedMasters() throws Exception {
        state().users.get("10004").master = "10002"; // anchor has an apprentice, so it is a master
        signIn("10001");
        Intent start = new Intent("com.mizhi.radio.android.intent.action.masterapprentic");
        MasterApprenticeActivity a = Robolectric.buildActivity(MasterApprenticeActivity.class, start).setup().get();
        TextView me = a.findViewById(R.id.tv_card_master_top_left_alias);
        RecyclerView masters = a.findViewById(R.id.recycler_card_master_recommend);
        RecyclerView.Adapter ad = masters.getAdapter();
        assertTrue(await(() -> "测试用户".equals(me.getText().toString()) && ad.getItemCount() == 1));
        assertEquals("暂无师父", ((TextView) a.findViewById(R.id.tv_card_master_top_right_alias)).getText().toString());
        RecyclerView.ViewHolder row = ad.createViewHolder(masters, ad.getItemViewType(0));
        ad.bindViewHolder(row, 0); // the list sits below the fold: bind its row as the list does
        assertEquals("主播小美", ((TextView) row.itemView.findViewById(R.id.tv_user_alias)).getText().toString());
    }
}
