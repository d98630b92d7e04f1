/*
 * Rebuilds PartBean objects from a Parcel through its package-level constructor, and makes typed
 * arrays for the Parcelable framework.
 */
package cn.v6.garnetro.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PartBeanCreator implements Parcelable.Creator<PartBean> {
    @Override
    public PartBean createFromParcel(Parcel source) {
        return new PartBean(source);
    }

    @Override
    public PartBean[] newArray(int size) {
        return new PartBean[size];
    }
}
