/*
 * Pairs a language name with a numeric id and moves them through a Parcel. No getters or setters
 * are declared, so the Parcel constructor and readFromParcel are the declared ways to fill the
 * fields.
 */
package com.selrevik.video.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayLang implements Parcelable {

    private String langName;

    private int langId;

    public PlayLang() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, then id; both read paths must keep this order because Parcel reads by
        // position.
        dest.writeString(this.langName);
        dest.writeInt(this.langId);
    }

    public void readFromParcel(Parcel source) {
        this.langName = source.readString();
        this.langId = source.readInt();
    }

    public PlayLang(Parcel in) {
        this.langName = in.readString();
        this.langId = in.readInt();
    }

    public static final Creator<PlayLang> CREATOR = new Creator<PlayLang>() {
        @Override
        public PlayLang createFromParcel(Parcel source) {
            return new PlayLang(source);
        }

        @Override
        public PlayLang[] newArray(int size) {
            return new PlayLang[size];
        }
    };
}
