/*
 * Holds one cell's display data: image, title, intro, bottom-right text, cell and row ids, and a
 * nested ShowItem, all through plain getters and setters. Unlike PlayItem or RecommendBlock it
 * does not implement Parcelable, so it has no writeToParcel of its own.
 */
package com.selrevik.video.tv.bean;

public class RecommendBlockItemCell {
    private String bottomRightText;
    private int cellId;
    private String img;
    private String intro;
    private int rowId;
    private ShowItem show;
    private String title;

    public String getBottomRightText() {
        return bottomRightText;
    }

    public int getCellId() {
        return cellId;
    }

    public String getImg() {
        return img;
    }

    public String getIntro() {
        return intro;
    }

    public int getRowId() {
        return rowId;
    }

    /**
     * Returns the held ShowItem itself, which is null until setShow is called.
     */
    public ShowItem getShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public void setBottomRightText(String bottomRightText) {
        this.bottomRightText = bottomRightText;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setShow(ShowItem show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
