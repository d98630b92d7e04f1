package cn.v6.garnetro.v6library.bean;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import java.io.Serializable;

/**
 * The room auth message (408): the key the socket uses afterwards, and the user's role in the
 * room. priv carries the role as text; analyze() turns it into utype.
 */
public class BaseAuthKeyBean extends MessageBean implements Serializable {
    private String authKey;
    private String priv;
    private int utype;

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getPriv() {
        return priv;
    }

    public void setPriv(String priv) {
        this.priv = priv;
    }

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    /**
     * Reads the role from priv into utype. An empty or non-numeric priv keeps utype as it came.
     */
    public void analyze() {
        if (!TextUtils.isEmpty(priv) && TextUtils.isDigitsOnly(priv)) {
            utype = SafeNumberSwitchUtils.switchIntValue(priv);
        }
    }

    /**
     * The compere of a radio room: the roles that may run the mics (5 and 9).
     */
    public boolean isRadioCompere() {
        return utype == 5 || utype == 9;
    }
}
