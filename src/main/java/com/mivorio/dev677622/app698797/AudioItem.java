/*
 * A Parcelable with no state: writeToParcel writes nothing and CREATOR returns a fresh empty
 * instance, so a parcel carries only the type.
 */
package com.mivorio.dev677622.app698797;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    /**
     * The private constructor means instances come only from CREATOR.
     */
    private AudioItem() {
    }

    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
