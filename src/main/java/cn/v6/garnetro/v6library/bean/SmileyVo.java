/*
 * Serializable holder of one face name string, stored and returned without checks.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class SmileyVo implements Serializable {
    private String faceName;

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}
