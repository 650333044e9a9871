/*
 * Gives a Leanback ListRowPresenter one shared item-click listener, set on each row view holder
 * when the row attaches to the window and cleared when it detaches. The field is read at attach
 * time, so a listener set later reaches an already attached row only after that row detaches and
 * attaches again.
 */
package com.selrevik.video.tv.base;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

public class BaseListRowPresenter extends ListRowPresenter {
    public BaseOnItemViewClickedListener itemViewClickedListener;

    @Override
    public void onRowViewAttachedToWindow(RowPresenter.ViewHolder holder) {
        super.onRowViewAttachedToWindow(holder);
        if (itemViewClickedListener != null) {
            holder.setOnItemViewClickedListener(itemViewClickedListener);
        }
    }

    @Override
    public void onRowViewDetachedFromWindow(RowPresenter.ViewHolder holder) {
        super.onRowViewDetachedFromWindow(holder);
        // The holder is cleared only when the field is non-null at detach time; the holder's
        // listener is left as is when the field is null.
        if (itemViewClickedListener != null) {
            holder.setOnItemViewClickedListener(null);
        }
    }

    public BaseOnItemViewClickedListener getOnItemViewClickedListener() {
        return itemViewClickedListener;
    }

    public void setOnItemViewClickedListener(BaseOnItemViewClickedListener itemViewClickedListener) {
        this.itemViewClickedListener = itemViewClickedListener;
    }
}
