/*
 * Declares no members of its own beyond what PublicChatBean gives it.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.PublicChatBean;
import java.io.Serializable;

public class AnchorCardBean extends PublicChatBean implements Serializable {
}
