/*
 * Rebuilds PartRankingBean objects from a Parcel through its package-level constructor and makes
 * typed arrays; PartBean's list reads rely on it.
 */
package cn.v6.garnetro.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PartRankingBeanCreator implements Parcelable.Creator<PartRankingBean> {
    @Override
    public PartRankingBean createFromParcel(Parcel source) {
        return new PartRankingBean(source);
    }

    @Override
    public PartRankingBean[] newArray(int size) {
        return new PartRankingBean[size];
    }
}
