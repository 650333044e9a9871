/*
 * Styles Leanback list rows for a filter bar and passes their grid events to two listeners given
 * at construction. When a row view holder is initialized, the row's container and its horizontal
 * grid are made non-focusable, and items get 24dp spacing and item-level focus scrolling.
 * Selection events go through an inner listener that calls the caller's listener only when it is
 * non-null, so null is accepted. The layout listener is set on the grid directly.
 */
package com.selrevik.video.tv.presenter.row;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnChildLaidOutListener;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.RowPresenter;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevik.video.tv.base.BaseListRowPresenter;

import com.selrevik.framework.util.DensityUtils;

public class FilterListRowPresenter extends BaseListRowPresenter {

    public final OnChildViewHolderSelectedListener selectedListener;
    public final OnChildLaidOutListener laidOutListener;

    public FilterListRowPresenter(OnChildViewHolderSelectedListener selectedListener, OnChildLaidOutListener laidOutListener) {
        super();
        this.selectedListener = selectedListener;
        this.laidOutListener = laidOutListener;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;

        ((ViewGroup) vh.getListRowPresenter().getRowViewHolder(vh).view.getParent()).setFocusable(false);
        vh.getGridView().setFocusable(false);

        vh.getGridView().setHorizontalSpacing(DensityUtils.dpToPx(vh.getGridView().getContext(), 24));
        vh.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);

        // Unlike the selection listener, this one has no null check, so a null value reaches the
        // grid unchanged.
        vh.getGridView().setOnChildLaidOutListener(laidOutListener);
        vh.getGridView().addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // The selection listener may be null, so each forwarded event is guarded.
                if (selectedListener != null) {
                    selectedListener.onChildViewHolderSelected(parent, child, position, subposition);
                }
            }

            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
                if (selectedListener != null) {
                    selectedListener.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
                }
            }
        });
    }
}
