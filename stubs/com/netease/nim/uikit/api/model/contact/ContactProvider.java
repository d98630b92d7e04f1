// Stand-in for the customized NIM UIKit (com.netease.nim.uikit): a plain replacement that lets the app's code run.
package com.netease.nim.uikit.api.model.contact;

/** Friend aliases; the stand-in keeps no friend list, so there is no alias. */
public class ContactProvider {
    public String getAlias(String account) {
        return null;
    }
}
