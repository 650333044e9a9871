/*
 * Holds one show record as a mutable bean that Android can pass between components inside a
 * Parcel. Every field has a plain getter and setter, and identity rests on showIdCode alone, so
 * equals and hashCode ignore all other data. Serialization is positional: writeToParcel emits the
 * fields in one fixed order, and both the Parcel constructor and readFromParcel must read them
 * back in exactly that order and with matching types, or every later field is taken from the wrong
 * bytes.
 */
package com.selrevik.video.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShowItem implements Parcelable {

  private int status;
  private int regionId;
  /**
   * Written with writeStringList and rebuilt with createStringArrayList, so a null list comes back
   * as null rather than as an empty list.
   */
  private List<String> playResolutions;
  private int showTypeId;
  private int voteDown;
  private String actors;
  private String showTitle;
  /**
   * The only field equals and hashCode look at: two items with the same code but different titles
   * or counts are equal, and two items whose codes are both null are equal too.
   */
  private String showIdCode;
  private String shareTxt;
  private String shareUrl;
  private String showDesc;
  private String director;
  private int inSeries;
  private String showImg;
  private int postYear;
  private int channelId;
  private int hot;
  private int voteUp;
  private int commentCount;
  private int shareCount;
  private int favoriteCount;
  private int rating;
  private long addDate;
  private String showTypeName;
  private String channelName;
  private String regionName;
  private int shareForced;
  private List<PlaySource> playSources;
  private List<PlayLang> playLangs;
  private List<PlayItem> plays;
  /**
   * Last value in the Parcel layout; a field appended after it must be added at the end of
   * writeToParcel, the Parcel constructor and readFromParcel alike.
   */
  private long clientHistoryTs;

  /**
   * Leaves every int and long at 0 and every String and List at null until the setters fill them.
   */
  public ShowItem() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
    // ShowItem, even with the same showIdCode.
    if (o == null || getClass() != o.getClass()) return false;

    ShowItem showItem = (ShowItem) o;

    // A null code only equals another null code.
    return showIdCode != null ? showIdCode.equals(showItem.showIdCode) : showItem.showIdCode == null;
  }

  public String getActors() {
    return actors;
  }

  public long getAddDate() {
    return addDate;
  }

  public int getChannelId() {
    return channelId;
  }

  public String getChannelName() {
    return channelName;
  }

  public long getClientHistoryTs() {
    return clientHistoryTs;
  }

  public int getCommentCount() {
    return commentCount;
  }

  public String getDirector() {
    return director;
  }

  public int getFavoriteCount() {
    return favoriteCount;
  }

  public int getHot() {
    return hot;
  }

  public int getInSeries() {
    return inSeries;
  }

  public List<PlayLang> getPlayLangs() {
    return playLangs;
  }

  public List<String> getPlayResolutions() {
    return playResolutions;
  }

  public List<PlaySource> getPlaySources() {
    return playSources;
  }

  public List<PlayItem> getPlays() {
    return plays;
  }

  public int getPostYear() {
    return postYear;
  }

  public int getRating() {
    return rating;
  }

  public int getRegionId() {
    return regionId;
  }

  public String getRegionName() {
    return regionName;
  }

  public int getShareCount() {
    return shareCount;
  }

  public int getShareForced() {
    return shareForced;
  }

  public String getShareTxt() {
    return shareTxt;
  }

  public String getShareUrl() {
    return shareUrl;
  }

  public String getShowDesc() {
    return showDesc;
  }

  public String getShowIdCode() {
    return showIdCode;
  }

  public String getShowImg() {
    return showImg;
  }

  public String getShowTitle() {
    return showTitle;
  }

  public int getShowTypeId() {
    return showTypeId;
  }

  public String getShowTypeName() {
    return showTypeName;
  }

  public int getStatus() {
    return status;
  }

  public int getVoteDown() {
    return voteDown;
  }

  public int getVoteUp() {
    return voteUp;
  }

  @Override
  public int hashCode() {
    // Hashes the same single field equals compares, so equal items always share a hash, and a null
    // code hashes to 0. Changing showIdCode while the item is a HashSet element or HashMap key
    // leaves it in the wrong bucket.
    return showIdCode != null ? showIdCode.hashCode() : 0;
  }

  /**
   * Refills an existing instance by repeating the Parcel constructor's reads step by step, so both
   * readers must stay identical to each other and to writeToParcel. Every field is overwritten,
   * and the lists are replaced by newly built ones rather than merged.
   */
  public void readFromParcel(Parcel in) {
    status = in.readInt();
    regionId = in.readInt();
    playResolutions = in.createStringArrayList();
    showTypeId = in.readInt();
    voteDown = in.readInt();
    actors = in.readString();
    showTitle = in.readString();
    showIdCode = in.readString();
    shareTxt = in.readString();
    shareUrl = in.readString();
    showDesc = in.readString();
    director = in.readString();
    inSeries = in.readInt();
    showImg = in.readString();
    postYear = in.readInt();
    channelId = in.readInt();
    hot = in.readInt();
    voteUp = in.readInt();
    commentCount = in.readInt();
    shareCount = in.readInt();
    favoriteCount = in.readInt();
    rating = in.readInt();
    addDate = in.readLong();
    showTypeName = in.readString();
    channelName = in.readString();
    regionName = in.readString();
    shareForced = in.readInt();
    // Typed lists are rebuilt through each element type's CREATOR, in the order they were written:
    // sources, then languages, then plays.
    playSources = in.createTypedArrayList(PlaySource.CREATOR);
    playLangs = in.createTypedArrayList(PlayLang.CREATOR);
    plays = in.createTypedArrayList(PlayItem.CREATOR);
    clientHistoryTs = in.readLong();
  }

  public void setActors(String actors) {
    this.actors = actors;
  }

  public void setAddDate(long addDate) {
    this.addDate = addDate;
  }

  public void setChannelId(int channelId) {
    this.channelId = channelId;
  }

  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  public void setClientHistoryTs(long clientHistoryTs) {
    this.clientHistoryTs = clientHistoryTs;
  }

  public void setCommentCount(int commentCount) {
    this.commentCount = commentCount;
  }

  public void setDirector(String director) {
    this.director = director;
  }

  public void setFavoriteCount(int favoriteCount) {
    this.favoriteCount = favoriteCount;
  }

  public void setHot(int hot) {
    this.hot = hot;
  }

  public void setInSeries(int inSeries) {
    this.inSeries = inSeries;
  }

  public void setPlayLangs(List<PlayLang> playLangs) {
    this.playLangs = playLangs;
  }

  public void setPlayResolutions(List<String> playResolutions) {
    this.playResolutions = playResolutions;
  }

  public void setPlaySources(List<PlaySource> playSources) {
    this.playSources = playSources;
  }

  public void setPlays(List<PlayItem> plays) {
    this.plays = plays;
  }

  public void setPostYear(int postYear) {
    this.postYear = postYear;
  }

  public void setRating(int rating) {
    this.rating = rating;
  }

  public void setRegionId(int regionId) {
    this.regionId = regionId;
  }

  public void setRegionName(String regionName) {
    this.regionName = regionName;
  }

  public void setShareCount(int shareCount) {
    this.shareCount = shareCount;
  }

  public void setShareForced(int shareForced) {
    this.shareForced = shareForced;
  }

  public void setShareTxt(String shareTxt) {
    this.shareTxt = shareTxt;
  }

  public void setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
  }

  public void setShowDesc(String showDesc) {
    this.showDesc = showDesc;
  }

  public void setShowIdCode(String showIdCode) {
    this.showIdCode = showIdCode;
  }

  public void setShowImg(String showImg) {
    this.showImg = showImg;
  }

  public void setShowTitle(String showTitle) {
    this.showTitle = showTitle;
  }

  public void setShowTypeId(int showTypeId) {
    this.showTypeId = showTypeId;
  }

  public void setShowTypeName(String showTypeName) {
    this.showTypeName = showTypeName;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setVoteDown(int voteDown) {
    this.voteDown = voteDown;
  }

  public void setVoteUp(int voteUp) {
    this.voteUp = voteUp;
  }

  @Override
  public int describeContents() {
    // Returns 0 because none of the values writeToParcel writes is a file descriptor.
    return 0;
  }

  /**
   * Writes all 31 fields in declaration order, and that order is the Parcel's only record of which
   * value is which: the first int read back becomes status and the second regionId, so swapping
   * two writes of the same type silently swaps the values instead of failing.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(status);
    dest.writeInt(regionId);
    dest.writeStringList(playResolutions);
    dest.writeInt(showTypeId);
    dest.writeInt(voteDown);
    dest.writeString(actors);
    dest.writeString(showTitle);
    dest.writeString(showIdCode);
    dest.writeString(shareTxt);
    dest.writeString(shareUrl);
    dest.writeString(showDesc);
    dest.writeString(director);
    dest.writeInt(inSeries);
    dest.writeString(showImg);
    dest.writeInt(postYear);
    dest.writeInt(channelId);
    dest.writeInt(hot);
    dest.writeInt(voteUp);
    dest.writeInt(commentCount);
    dest.writeInt(shareCount);
    dest.writeInt(favoriteCount);
    dest.writeInt(rating);
    dest.writeLong(addDate);
    dest.writeString(showTypeName);
    dest.writeString(channelName);
    dest.writeString(regionName);
    dest.writeInt(shareForced);
    // Each element is written through its own writeToParcel; a null list is written as a marker
    // that createTypedArrayList turns back into null.
    dest.writeTypedList(playSources);
    dest.writeTypedList(playLangs);
    dest.writeTypedList(plays);
    dest.writeLong(clientHistoryTs);
  }

  /**
   * Called by CREATOR; its reads duplicate readFromParcel, so a field added to one must be added
   * to the other and to writeToParcel at the same position.
   */
  public ShowItem(Parcel in) {
    status = in.readInt();
    regionId = in.readInt();
    playResolutions = in.createStringArrayList();
    showTypeId = in.readInt();
    voteDown = in.readInt();
    actors = in.readString();
    showTitle = in.readString();
    showIdCode = in.readString();
    shareTxt = in.readString();
    shareUrl = in.readString();
    showDesc = in.readString();
    director = in.readString();
    inSeries = in.readInt();
    showImg = in.readString();
    postYear = in.readInt();
    channelId = in.readInt();
    hot = in.readInt();
    voteUp = in.readInt();
    commentCount = in.readInt();
    shareCount = in.readInt();
    favoriteCount = in.readInt();
    rating = in.readInt();
    addDate = in.readLong();
    showTypeName = in.readString();
    channelName = in.readString();
    regionName = in.readString();
    shareForced = in.readInt();
    playSources = in.createTypedArrayList(PlaySource.CREATOR);
    playLangs = in.createTypedArrayList(PlayLang.CREATOR);
    plays = in.createTypedArrayList(PlayItem.CREATOR);
    clientHistoryTs = in.readLong();
  }

  /**
   * Android finds this static field by the name CREATOR when it rebuilds ShowItem objects and
   * arrays from a Parcel.
   */
  public static final Creator<ShowItem> CREATOR = new Creator<ShowItem>() {
    @Override
    public ShowItem createFromParcel(Parcel in) {
      return new ShowItem(in);
    }

    @Override
    public ShowItem[] newArray(int size) {
      // Returns an array of the requested size with every slot null.
      return new ShowItem[size];
    }
  };
}
