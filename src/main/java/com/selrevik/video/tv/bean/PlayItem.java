/*
 * Carries nine values, among them a play id code, language and source ids, resolution, sequence,
 * creation time, display name and an external flag, and passes them between Android components as
 * a Parcelable. writeToParcel, readFromParcel and the Parcel constructor use one and the same
 * field order, and equality and hashing depend only on playIdCode.
 */
package com.selrevik.video.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PlayItem implements Parcelable {
    private int status;
    private String playIdCode;
    private int langId;
    private int sourceId;
    private String resolution;
    private int seq;

    private long createTime;
    private String displayName;
    /**
     * Has a getter but no setter here, so it is filled only from a parcel; toString leaves it out.
     */
    private int external;

    public long getCreateTime() {
        return createTime;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getExternal() {
        return external;
    }

    public int getLangId() {
        return langId;
    }

    public String getPlayIdCode() {
        return playIdCode;
    }

    public String getResolution() {
        return resolution;
    }

    public int getSeq() {
        return seq;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public void setPlayIdCode(String playIdCode) {
        this.playIdCode = playIdCode;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PlayItem{" +
                "status=" + status +
                ", playIdCode='" + playIdCode + '\'' +
                ", langId=" + langId +
                ", sourceId=" + sourceId +
                ", resolution='" + resolution + '\'' +
                ", seq=" + seq +
                ", createTime=" + createTime +
                ", displayName='" + displayName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel reads back by position, so this order must match readFromParcel and the Parcel
        // constructor exactly; a new field has to go in the same place in all three.
        dest.writeInt(this.status);
        dest.writeString(this.playIdCode);
        dest.writeInt(this.langId);
        dest.writeInt(this.sourceId);
        dest.writeString(this.resolution);
        dest.writeInt(this.seq);
        dest.writeLong(this.createTime);
        dest.writeString(this.displayName);
        dest.writeInt(this.external);
    }

    /**
     * Overwrites every field of an existing instance, reading from the parcel's current position.
     */
    public void readFromParcel(Parcel source) {
        this.status = source.readInt();
        this.playIdCode = source.readString();
        this.langId = source.readInt();
        this.sourceId = source.readInt();
        this.resolution = source.readString();
        this.seq = source.readInt();
        this.createTime = source.readLong();
        this.displayName = source.readString();
        this.external = source.readInt();
    }

    public PlayItem() {
    }

    /**
     * Called by CREATOR to build a new instance; it repeats readFromParcel's order.
     */
    public PlayItem(Parcel in) {
        this.status = in.readInt();
        this.playIdCode = in.readString();
        this.langId = in.readInt();
        this.sourceId = in.readInt();
        this.resolution = in.readString();
        this.seq = in.readInt();
        this.createTime = in.readLong();
        this.displayName = in.readString();
        this.external = in.readInt();
    }

    public static final Creator<PlayItem> CREATOR = new Creator<PlayItem>() {
        @Override
        public PlayItem createFromParcel(Parcel source) {
            return new PlayItem(source);
        }

        @Override
        public PlayItem[] newArray(int size) {
            return new PlayItem[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Comparing getClass means an instance of a subclass never equals a plain PlayItem, which
        // keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PlayItem playItem = (PlayItem) obj;
        // Items with the same playIdCode are equal whatever their other fields, and two null codes
        // are equal too; a HashSet therefore keeps only the first of two items sharing a code.
        return Objects.equals(playIdCode, playItem.playIdCode);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null code hashes to 0, so two items with null codes also share a
        // hash.
        return playIdCode != null ? playIdCode.hashCode() : 0;
    }
}
