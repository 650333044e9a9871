/*
 * Plain data holder for one recommendation block: a block id, a row id, a layout type and its
 * cells, all accessed only through getters and setters.
 */
package com.selrevik.video.tv.bean;

import java.util.Collections;
import java.util.List;

public class RecommendBlockItem {

    /**
     * Candidate values for type; nothing here checks that type holds one of them.
     */
    public static final int TYPE_BIG_IMAGE = 1;
    public static final int TYPE_SMALL_VERTICAL_IMAGE = 2;
    public static final int TYPE_SMALL_HORIZONTAL_IMAGE = 3;

    private int blockId;
    private int rowId;
    private int type;
    /**
     * Starts as an immutable empty list so getCells returns no null before setCells runs, though
     * setCells stores whatever it is given.
     */
    private List<RecommendBlockItemCell> cells = Collections.emptyList();

    public int getBlockId() {
        return blockId;
    }

    public List<RecommendBlockItemCell> getCells() {
        return cells;
    }

    public int getRowId() {
        return rowId;
    }

    public int getType() {
        return type;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public void setCells(List<RecommendBlockItemCell> cells) {
        this.cells = cells;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
