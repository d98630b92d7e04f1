/*
 * Sets a chat style number on a room message according to its numeric type ID, then returns the
 * same message. For some types the choice is refined by the rank flag, mtype or fid. A null
 * message returns null, and types without a case are left unchanged.
 */
package cn.v6.garnetro.common.room.livechatstyle;

import cn.v6.garnetro.v6library.bean.RoommsgBean;

public class LiveRoomChatStyleUtils {

    public static RoommsgBean chatStyleHandle(RoommsgBean msg) {
        if (msg == null)
            return null;
        // Integer.parseInt throws NumberFormatException when the type ID is null or not a plain
        // integer, so such a message never reaches the switch.
        int typeID = Integer.parseInt(msg.getTypeID());
        switch (typeID) {
            case -2:
            case 102:
                // Each later check overrides the earlier ones, so the last match wins: a
                // rank-flagged message with mtype "3" ends at style 15, not 4.
                msg.setChatStyle(3);
                if (msg.isRankFlag())
                    msg.setChatStyle(4);
                if ("2".equals(msg.getMtype()))
                    msg.setChatStyle(12);
                if ("3".equals(msg.getMtype()))
                    msg.setChatStyle(15);
                break;
            case 101:
                msg.setChatStyle(2);
                break;
            case 116:
                msg.setChatStyle(11);
                break;
            case 123:
                msg.setChatStyle(1);
                break;
            case 135:
                msg.setChatStyle(0);
                break;
            case 201://用户或游客上线
                // A fid of 0 gives style 7 and any other number gives style 6. A non-numeric fid
                // throws here.
                int fid = Integer.parseInt(msg.getFid());
                if (fid == 0) {
                    msg.setChatStyle(7);
                } else {
                    msg.setChatStyle(6);
                }
                break;
            case 1304:
                msg.setChatStyle(8);
                break;
            case 1309:
                msg.setChatStyle(10);
                break;
            case 1722:
            case 1740:
                msg.setChatStyle(14);
                break;
            case 1724:
                msg.setChatStyle(13);
                break;

        }
        return msg;
    }


}
