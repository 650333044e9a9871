/*
 * Pairs a source name with a numeric id and moves them through a Parcel, in the same shape as
 * PlayLang. No accessors are declared, so the fields are filled by the Parcel constructor or by
 * readFromParcel.
 */
package com.selrevik.video.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaySource implements Parcelable {

    private String sourceName;

    private int sourceId;

    public PlaySource() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, then id; readFromParcel and the Parcel constructor read back in this order.
        dest.writeString(this.sourceName);
        dest.writeInt(this.sourceId);
    }

    /**
     * Refills an existing instance, while CREATOR builds a new one through the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.sourceName = source.readString();
        this.sourceId = source.readInt();
    }

    public PlaySource(Parcel in) {
        this.sourceName = in.readString();
        this.sourceId = in.readInt();
    }

    public static final Creator<PlaySource> CREATOR = new Creator<PlaySource>() {
        @Override
        public PlaySource createFromParcel(Parcel source) {
            return new PlaySource(source);
        }

        @Override
        public PlaySource[] newArray(int size) {
            return new PlaySource[size];
        }
    };
}
