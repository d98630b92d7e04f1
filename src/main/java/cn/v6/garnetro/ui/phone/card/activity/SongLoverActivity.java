/*
 * Runs a swipe deck of voice cards: SongLoverPresenter loads card lists into SongLoverAdapter,
 * which SwipeFlingAdapterView shows as a stack. A card can be swiped out (left passes, right
 * likes) or rated through the adapter's love and no-love callbacks, which rate the top card and
 * drop it. Every rating goes to presenter.love with status "1" or "0". When the deck runs empty
 * another list is loaded, and the loading flag keeps it to one request at a time. Each removal
 * stops the playing voice, and onDestroy releases the player.
 */
package cn.v6.garnetro.ui.phone.card.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.sing.SongLoverListBean;
import cn.v6.garnetro.presenter.card.SongLoverPresenter;
import cn.v6.garnetro.ui.phone.card.adapter.SongLoverAdapter;
import cn.v6.garnetro.ui.phone.order.activity.RadioReportActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.view.interfaces.SongLoverInterface;
import cn.v6.voicechat.audio.MediaPlayUtil;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

/**
 * "Song lover" cards (pair-cardList.php): swipe or tap to like / pass a singer's voice card
 * (pair-love.php, status 1 like, 0 pass), play the voice, report the user, or open my cards.
 */
public class SongLoverActivity extends BaseFragmentActivity implements SongLoverInterface.ISongLoverView,
        SongLoverAdapter.OnCardListener, SwipeFlingAdapterView.onFlingListener, SwipeFlingAdapterView.OnItemClickListener {

    private SwipeFlingAdapterView swipeView;
    private SongLoverAdapter adapter;
    private SongLoverPresenter presenter;
    private MediaPlayUtil mediaPlayer;
    /** a card list request is on its way (the swipe view asks again at each layout while it is empty) */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_lover);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText("唱歌交友");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_song_lover_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySoundCardActivity.startSelf(SongLoverActivity.this);
            }
        });
        mediaPlayer = new MediaPlayUtil();
        adapter = new SongLoverAdapter(this);
        adapter.setOnCardListener(this);
        swipeView = (SwipeFlingAdapterView) findViewById(R.id.swipe_view);
        swipeView.setFlingListener(this);
        swipeView.setOnItemClickListener(this);
        swipeView.setAdapter(adapter);
        presenter = new SongLoverPresenter(this);
        loadCardList();
    }

    /**
     * Ignored while a request is pending, so repeated empty-deck reports send only one request.
     */
    private void loadCardList() {
        if (!loading) {
            loading = true;
            presenter.loadCardList();
        }
    }

    @Override
    public void loadCardListSuccess(SongLoverListBean bean) {
        // Cleared before the list check, so an empty answer still lets the next empty deck load
        // again.
        loading = false;
        if (bean.getContent().getList() != null) {
            adapter.addAll(bean.getContent().getList());
        }
    }

    @Override
    public void loveSuccess(String content) {
    }

    @Override
    public void error(int errorCode) {
        // Errors clear the flag too, so the next empty-deck report retries.
        loading = false;
        HandleErrorUtils.showErrorToast(errorCode);
    }

    @Override
    public void handleErrorInfo(String flag, String msg) {
        loading = false;
        HandleErrorUtils.handleErrorResult(flag, msg, this);
    }

    private void rate(String status) {
        if (adapter.isEmpty()) {
            return;
        }
        // The top card is item 0. It is rated and then removed, so the swipe view shows the next
        // one.
        SongLoverListBean.ContentBean.ListBean top = adapter.getItem(0);
        presenter.love(top.getId(), status);
        removeFirstObjectInAdapter();
    }

    @Override
    public void onClickNoLove() {
        rate("0");
    }

    @Override
    public void onClickLove() {
        rate("1");
    }

    @Override
    public void onClickReport(String uid) {
        // Opens the report form for this card's user.
        RadioReportActivity.startSelf(this, "2", uid, 101);
    }

    @Override
    public void onClickPlayAudio(String audioUrl) {
        mediaPlayer.setAudioUrl(audioUrl, true);
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // Stops the voice of the card leaving the deck before the card is removed.
        mediaPlayer.stop();
        adapter.remove(0);
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        // A left swipe passes with "0" and a right swipe likes with "1", the same statuses the
        // buttons send.
        presenter.love(((SongLoverListBean.ContentBean.ListBean) dataObject).getId(), "0");
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        presenter.love(((SongLoverListBean.ContentBean.ListBean) dataObject).getId(), "1");
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // Only a fully empty deck triggers a load; a deck with cards left waits.
        if (itemsInAdapter == 0) {
            loadCardList();
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent, float scroll) {
    }

    @Override
    public void onItemClicked(MotionEvent event, View view, Object data) {
    }

    @Override
    protected void onDestroy() {
        // Releases the player created in onCreate.
        mediaPlayer.release();
        super.onDestroy();
    }
}
