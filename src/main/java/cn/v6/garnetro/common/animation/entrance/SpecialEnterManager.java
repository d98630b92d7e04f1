/*
 * Plays room-entry animations one at a time inside the given FrameLayout, and queues beans that
 * arrive while one is running. showAnimation accepts only beans whose sf value is "1". It plays
 * such a bean at once when idle and otherwise appends it to pendingQueue. play decodes privilege
 * codes into the bean, picks one of two reused views, swaps that view into the container and
 * starts its drawing. Each view's completion listener calls playNext, which clears playing and
 * plays the queue head. onDestroy sets destroyed, which turns later showAnimation and playNext
 * calls into no-ops.
 */
package cn.v6.garnetro.common.animation.entrance;

import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.widget.FrameLayout;

import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.constants.PropsIdConstants;
import cn.v6.garnetro.v6library.utils.CharacterUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialEnterManager {

    private FrameLayout container;

    private boolean playing;

    private SpecialEnterView specialView;

    private VipEnterView vipView;

    /**
     * Beans that arrived while playing was true, in arrival order; one entry is drained per
     * completed animation.
     */
    private List<WelcomeBean> pendingQueue = new ArrayList<>();

    private BaseSpecialEnterView currentView;

    /**
     * Once onDestroy sets this to true, nothing sets it back to false.
     */
    private boolean destroyed = false;

    @MainThread
    public SpecialEnterManager(FrameLayout container) {
        this.container = container;
        // Clears whatever the container held before, so only this manager's views are ever in it.
        this.container.removeAllViews();
        // Both views are built once and reused for every bean; only one of them is attached at a
        // time.
        specialView = new SpecialEnterView(container.getContext());
        specialView.setAnimationListener(new SpecialEnterView.AnimationListener() {
            @Override
            public void onAnimationComplete() {
                playNext();
            }
        });
        vipView = new VipEnterView(container.getContext());
        vipView.setAnimationListener(new BaseSpecialEnterView.AnimationListener() {
            @Override
            public void onAnimationComplete() {
                playNext();
            }
        });
    }

    final void playNext() {
        if (destroyed) {
            return;
        }
        // Cleared before dequeuing, so that when the queue is empty the next showAnimation call
        // plays immediately instead of queueing.
        playing = false;
        if (!pendingQueue.isEmpty()) {
            // remove(0) takes the oldest bean, so beans play in the order they arrived.
            WelcomeBean toBePlay = pendingQueue.remove(0);
            play(toBePlay);
        }
    }

    @MainThread
    public synchronized void showAnimation(WelcomeBean bean) {
        if (destroyed) {
            return;
        }
        // Beans with any other sf value, including null, are dropped without being queued.
        if ("1".equals(bean.getSf())) {
            if (playing) {
                pendingQueue.add(bean);
            } else {
                play(bean);
            }
        }
    }

    private void play(WelcomeBean bean) {
        // prepareView must run first because it sets currentView and the enter message that
        // drawAnimation reads.
        prepareView(bean);
        // Removes the previous bean's view, which may be the other view type.
        container.removeAllViews();
        container.addView(currentView.getAttachView());
        currentView.drawAnimation(bean);
        // Set only after drawing starts; the completion callback clears it again through playNext.
        playing = true;
    }

    @MainThread
    public void onDestroy() {
        destroyed = true;
        playing = false;
        if (currentView != null) {
            currentView.destroy();
        }
        pendingQueue.clear();
    }

    /**
     * Mutates the bean: it fills card and guard types from privilege codes and builds the enter
     * message with precedence card, then guard, then MengXin prop, then plain. It then selects the
     * view to use.
     */
    private void prepareView(WelcomeBean bean) {
        // priv is split on "|" and only the seventh field (index 6) is read, as codes joined by
        // "-". For example "a|b|c|d|e|f|8648-7570" gives cardType 1 and guardType 2; with fewer
        // fields or an empty seventh field, the bean keeps the types it came with.
        if (!TextUtils.isEmpty(bean.getPriv())) {
            List<String> privileges = CharacterUtils.splitStringToList(bean.getPriv(), "\\|");
            if (privileges.size() > 6 && !TextUtils.isEmpty(privileges.get(6))) {
                String combineStr = privileges.get(6);
                if (combineStr.contains("-")) {
                    String[] split = combineStr.split("\\-");
                    for (String aSplit : split) {
                        applyPrivilegeCode(bean, aSplit);
                    }
                } else {
                    applyPrivilegeCode(bean, combineStr);
                }
            }
        }
        // Set Enter Message
        bean.setEnterMsg(bean.getCardType() != 0 ? bean.getAlias() + " 驾到"
                : bean.getGuardType() != 0 ? bean.getAlias() + " 进入房间"
                : PropsIdConstants.isMengXin(bean.getProp()) ? "欢迎萌新 " + bean.getAlias() + "进入频道"
                : bean.getAlias() + " 来了");

        int guardType = bean.getGuardType();
        int cardType = bean.getCardType();
        // The plain view is used only when both types are 0; for example cardType 0 with guardType
        // 3 uses vipView.
        if (guardType == 0 && cardType == 0) {
            currentView = specialView;
        } else {
            currentView = vipView;
        }
    }

    /**
     * Codes other than the five listed are ignored. A later code overwrites an earlier one of the
     * same kind, so "7569-7570" ends with guardType 2.
     */
    private void applyPrivilegeCode(WelcomeBean bean, String value) {
        if ("8648".equals(value)) {
            bean.setCardType(1);
        } else if ("8649".equals(value)) {
            bean.setCardType(2);
        } else if ("7569".equals(value)) {// 银色守护
            bean.setGuardType(1);
        } else if ("7570".equals(value)) {// 金色守护
            bean.setGuardType(2);
        } else if ("8667".equals(value)) {// 钻石守护
            bean.setGuardType(3);
        }
    }
}
