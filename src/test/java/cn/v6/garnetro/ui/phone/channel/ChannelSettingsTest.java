package cn.v6.garnetro.ui.phone.channel;

import static cn.v6.garnetro.StandInSession.await;
import static cn.v6.garnetro.StandInSession.signOut;
import static cn.v6.garnetro.StandInSession.state;
import static cn.v6.garnetro.login.LoginTestSupport.click;
import static cn.v6.garnetro.login.LoginTestSupport.follow;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.CHIEF;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.enter;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.more;
import static cn.v6.garnetro.ui.phone.channel.ChannelRoomSupport.texts;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.RadioActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs: a channel's settings, members and their powers, sub-channels and its password, from the channel room. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingsTest {

    @After
    public void out() {
        signOut();
    }

    @Test
    public void theOwnerRenamesTheChannelInItsSettings() throws Exception {
        RadioActivity room = enter(CHIEF, CHIEF);
        more(room, "频道设置");
        ChannelSettingActivity settings = follow(room, ChannelSettingActivity.class);
        assertTrue(await(() -> texts(settings.getWindow().getDecorView()).contains("欢迎来到星光频道")));
        click(settings.findViewById(R.id.name_container));
        EditChannelTitleActivity edit = follow(settings, EditChannelTitleActivity.class);
        ((EditText) edit.findViewById(R.id.edittext)).setText("星光二频道");
        click(edit.findViewById(R.id.tv_right));
        assertTrue(await(() -> "星光二频道".equals(state().rooms.get(CHIEF).title)));
        assertTrue(await(edit::isFinishing));
    }
}
