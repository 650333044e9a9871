/*
 * Sets up Leanback list rows with 24dp horizontal item spacing and item-level focus scrolling. On
 * each row initialization, it also installs a presenter-wide item click listener.
 */
package com.selrevik.video.tv.presenter.row;

import android.annotation.SuppressLint;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.selrevik.video.tv.base.BaseListRowPresenter;

import com.selrevik.framework.util.DensityUtils;

public class TypeFiveListRowPresenter extends BaseListRowPresenter {

    @Override
    @SuppressLint("RestrictedApi")
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;

        // The spacing is the pixel value DensityUtils.dpToPx returns for 24 and the grid's
        // context.
        vh.getGridView().setHorizontalSpacing(DensityUtils.dpToPx(vh.getGridView().getContext(), 24));
        vh.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);

        // This runs on every row initialization and replaces the presenter-wide click listener
        // each time, with a handler whose body is empty.
        setOnItemViewClickedListener(new BaseOnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {

            }
        });
    }
}
