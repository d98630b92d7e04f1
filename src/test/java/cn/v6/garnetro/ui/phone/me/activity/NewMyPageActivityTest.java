package cn.v6.garnetro.ui.phone.me.activity;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signIn;
import static cn.v6.garnetro.StandInSession.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.routers.Routers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: a user's profile page, opened through the router action as the app's starters open it, shows that user. */
@RunWith(RobolectricTestRunner.class)
public class NewMyPageActivityTest {

    @After
    public void out() {
        signOut();
    }

    @Test
    public void showsTheUsersAlias() throws Exception {
        signIn("10001");
        Intent intent = new Intent();
        intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
        intent.putExtra("uid", "10002");
        intent.putExtra("from", "1");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(NewMyPageActivity.class.getName(), target.activityInfo.name);
        NewMyPageActivity page = Robolectric.buildActivity(NewMyPageActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.new_my_page_user_name);
        assertTrue(await(() -> "主播小美".equals(name.getText().toString())));
    }
}
