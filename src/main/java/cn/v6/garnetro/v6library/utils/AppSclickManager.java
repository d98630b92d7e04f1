/*
 * Sends a click statistic through StatisticManager. It passes the shared from-page module as the
 * source, the page name, and the area and module joined by '_', all lower-cased. A single eager
 * instance serves all callers.
 */
package cn.v6.garnetro.v6library.utils;

import java.util.Locale;

import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;

/**
 * Click statistics named by page, area and module (e.g. index / bottom / history).
 */
public class AppSclickManager {

    public enum Page {
        INDEX
    }

    public enum Area {
        BOTTOM, U_PANEL
    }

    public enum Mod {
        INDEX, BOTTOM_FOLLOW, HISTORY, RGIFTS, GAME
    }

    private static final AppSclickManager INSTANCE = new AppSclickManager();

    public static AppSclickManager getInstance() {
        return INSTANCE;
    }

    public void send(Page page, Area area, Mod mod) {
        // Example: send(INDEX, BOTTOM, HISTORY) gives page "index" and "bottom_history". Locale.US
        // keeps the lower-casing the same on every device locale; in Turkish, for example, "INDEX"
        // would otherwise get a dotless i.
        StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
                page.name().toLowerCase(Locale.US),
                area.name().toLowerCase(Locale.US) + "_" + mod.name().toLowerCase(Locale.US), "");
    }
}
