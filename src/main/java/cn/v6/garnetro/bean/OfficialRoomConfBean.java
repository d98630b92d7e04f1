/*
 * Holds six string settings. The four ticket fields (name, prop name, icon URL and prop URL) have
 * getters marked @Nullable, so callers must handle null for them. The two show-prefixed fields are
 * plain strings with no annotation and no parsing here.
 */
package cn.v6.garnetro.bean;

import android.support.annotation.Nullable;

public class OfficialRoomConfBean {

    /**
     * Kept as a raw string; nothing in this class turns it into a boolean.
     */
    private String showTicketRecived;
    private String ticketName;
    private String ticketPropName;
    private String ticketIconUrl;
    /**
     * 领取道具活动人口
     */
    private String ticketPropUrl;

    private String showTicketIcon;
    public String getShowTicketRecived() {
        return showTicketRecived;
    }

    public void setShowTicketRecived(String showTicketRecived) {
        this.showTicketRecived = showTicketRecived;
    }

    @Nullable
    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    @Nullable
    public String getTicketPropName() {
        return ticketPropName;
    }

    public void setTicketPropName(String ticketPropName) {
        this.ticketPropName = ticketPropName;
    }

    @Nullable
    public String getTicketIconUrl() {
        return ticketIconUrl;
    }

    public void setTicketIconUrl(String ticketIconUrl) {
        this.ticketIconUrl = ticketIconUrl;
    }

    @Nullable
    public String getTicketPropUrl() {
        return ticketPropUrl;
    }

    public void setTicketPropUrl(String ticketPropUrl) {
        this.ticketPropUrl = ticketPropUrl;
    }

    public String getShowTicketIcon() {
        return showTicketIcon;
    }

    public void setShowTicketIcon(String showTicketIcon) {
        this.showTicketIcon = showTicketIcon;
    }
}
