/*
 * Event carrying a WelcomeBean in a public field set by the constructor.
 */
package cn.v6.garnetro.event;

import cn.v6.garnetro.v6library.bean.WelcomeBean;

public class EnterEvent{

    public WelcomeBean welcome;

    public EnterEvent(WelcomeBean welcome) {
        this.welcome = welcome;
    }
}
