/*
 * Contract for a provider of stream titles: the current and next title, a status from the
 * constants below, a title match check, and whether switching is allowed.
 */
package cn.v6.garnetro.utils.phone;

import android.support.annotation.NonNull;

public interface FlvInterface {
    int NONE = -1;
    int HIGH = 0;
    int STANDARD = 1;

    String getCurrentFlv();

    String getNextFlv();

    int getFlvStatus();

    /**
     * 鉴别是否是当前的plv
     */
    boolean checkFlvTitle(@NonNull String currentFlvTitle, @NonNull String recognizeName);

    boolean isChangeable();
}
