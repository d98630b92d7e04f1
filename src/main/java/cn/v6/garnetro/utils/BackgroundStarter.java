/*
 * LottieHelp.startBackground posts this to start an asynchronous asset load of the background JSON
 * chosen by bgGiftType and bgLevel; for example type "2" at level 2 loads
 * "lottie/tanabata/level2/data.json".
 */
package cn.v6.garnetro.utils;

import cn.v6.garnetro.v6library.ContextHolder;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;

class BackgroundStarter implements Runnable {
    final LottieHelp owner;

    BackgroundStarter(LottieHelp owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LottieTask<LottieComposition> task = LottieCompositionFactory.fromAsset
                (ContextHolder.getContext(), owner.buildJsonPath(owner.bgGiftType, owner.bgLevel));
        // The result listener is attached only while the view is still bound and the screen is
        // still portrait; otherwise the loaded composition is ignored.
        if (task != null && owner.backgroundView != null && owner.isPortrait()) {
            task.addListener(new BackgroundCompositionListener(this));
        }
    }
}
