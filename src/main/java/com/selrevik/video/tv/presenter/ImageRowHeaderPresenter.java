/*
 * Supplies Leanback row headers from one fixed layout. Each header takes its text and content
 * description from the row's HeaderItem, and the whole header view is hidden when the row has
 * none. Both constructor fields are fixed, so every instance inflates the same layout and resets
 * the select level of each new holder.
 */
package com.selrevik.video.tv.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.preference.R;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

public class ImageRowHeaderPresenter extends RowHeaderPresenter {

    public final int layoutRes;
    public final boolean selectOnBind;

    public ImageRowHeaderPresenter() {
        this.layoutRes = 2131624061;
        this.selectOnBind = true;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // item is cast to Row without a type check; a null item and a row without a header item
        // both take the hidden branch.
        HeaderItem headerItem =
                item == null ? null : ((Row) item).getHeaderItem();
        if (headerItem == null) {
            // The row_header text view is optional in the layout; without it, only the description
            // and visibility change.
            if (viewHolder.view.findViewById(R.id.row_header) != null) {
                ((TextView) viewHolder.view.findViewById(R.id.row_header)).setText(null);
            }
            viewHolder.view.setContentDescription(null);
            viewHolder.view.setVisibility(View.GONE);
        } else {
            if (viewHolder.view.findViewById(R.id.row_header) != null) {
                ((TextView) viewHolder.view.findViewById(R.id.row_header)).setText(headerItem.getName());
            }
            viewHolder.view.setContentDescription(headerItem.getContentDescription());
            // Visibility is restored here because a recycled view may have been hidden by an
            // earlier bind without a header.
            viewHolder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        HeadViewHolder headViewHolder = new HeadViewHolder(view);
        // A select level of 0 puts each new header in the unselected state before its first bind.
        if (selectOnBind) {
            setSelectLevel(headViewHolder, 0f);
        }
        return headViewHolder;
    }

    public static class HeadViewHolder extends RowHeaderPresenter.ViewHolder {
        public HeadViewHolder(View view) {
            super(view);
        }
    }
}
