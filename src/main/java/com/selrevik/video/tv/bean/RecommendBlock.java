/*
 * Groups a titled list of RecommendBlockItem rows with channel and block ids, and parcels them
 * together with the nested list. The rows list starts empty, and each read path replaces it with a
 * new ArrayList filled from the parcel. Both read paths follow writeToParcel's order: channel id,
 * block id, title, rows.
 */
package com.selrevik.video.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecommendBlock implements Parcelable {

    private int channelId;

    private int blockId;

    private String title;

    /**
     * Starts empty so getRows is non-null on a new instance; getRows returns this list itself, so
     * a caller that changes it changes the block.
     */
    private List<RecommendBlockItem> rows = new ArrayList<>();

    public int getBlockId() {
        return blockId;
    }

    public int getChannelId() {
        return channelId;
    }

    public List<RecommendBlockItem> getRows() {
        return rows;
    }

    public String getTitle() {
        return title;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setRows(List<RecommendBlockItem> rows) {
        this.rows = rows;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.channelId);
        dest.writeInt(this.blockId);
        dest.writeString(this.title);
        // writeList writes each element through writeValue, so every row must be a type Parcel can
        // write, such as a Parcelable, or writing throws.
        dest.writeList(this.rows);
    }

    public void readFromParcel(Parcel source) {
        this.channelId = source.readInt();
        this.blockId = source.readInt();
        this.title = source.readString();
        // A new list comes first because readList appends; reusing the old list would add the
        // parcel's rows after any rows already there.
        this.rows = new ArrayList<RecommendBlockItem>();
        // The loader of RecommendBlockItem's class is what readList uses to create the parcelled
        // row objects.
        source.readList(this.rows, RecommendBlockItem.class.getClassLoader());
    }

    public RecommendBlock() {
    }

    public RecommendBlock(Parcel in) {
        this.channelId = in.readInt();
        this.blockId = in.readInt();
        this.title = in.readString();
        this.rows = new ArrayList<RecommendBlockItem>();
        in.readList(this.rows, RecommendBlockItem.class.getClassLoader());
    }

    public static final Creator<RecommendBlock> CREATOR = new Creator<RecommendBlock>() {
        @Override
        public RecommendBlock createFromParcel(Parcel source) {
            return new RecommendBlock(source);
        }

        @Override
        public RecommendBlock[] newArray(int size) {
            return new RecommendBlock[size];
        }
    };
}
