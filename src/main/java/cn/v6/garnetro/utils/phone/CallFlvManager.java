/*
 * Holds one stream title set by init and reports it as the current title. It has no next title and
 * cannot be switched. Its status is HIGH when a title is set and NONE when it is empty.
 */
package cn.v6.garnetro.utils.phone;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public class CallFlvManager implements FlvInterface {
    private String flvTitle = "";

    public void init(String responderFlv) {
        flvTitle = responderFlv;
    }

    @Override
    public String getCurrentFlv() {
        return flvTitle;
    }

    @Override
    public String getNextFlv() {
        return "";
    }

    @Override
    public int getFlvStatus() {
        if (TextUtils.isEmpty(flvTitle)) {
            return NONE;
        } else {
            return HIGH;
        }
    }

    @Override
    public boolean checkFlvTitle(@NonNull String currentFlvTitle, @NonNull String recognizeName) {
        // Only the first argument is compared, and recognizeName is ignored.
        return currentFlvTitle.equals(flvTitle);
    }

    @Override
    public boolean isChangeable() {
        return false;
    }
}
