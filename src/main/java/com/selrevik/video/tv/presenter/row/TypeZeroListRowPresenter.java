/*
 * Sets up Leanback list rows tied to a statistics page. It applies the same grid spacing and focus
 * scrolling as the other row presenters. It also restyles each row's header text and routes item
 * clicks to a PageItemClickListener built from this presenter.
 */
package com.selrevik.video.tv.presenter.row;

import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.selrevik.video.statistics.Page;
import com.selrevik.video.tv.base.BaseListRowPresenter;

import com.selrevik.framework.util.DensityUtils;


public class TypeZeroListRowPresenter extends BaseListRowPresenter {

    public final Page page;

    public TypeZeroListRowPresenter(Page page) {
        this.page = page;
    }

    @Override
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;

        vh.getGridView().setHorizontalSpacing(DensityUtils.dpToPx(vh.getGridView().getContext(), 24));
        vh.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);

        // The header TextView is found through the leanback row_header id inside the header view
        // holder's view.
        TextView text = vh.getHeaderViewHolder().view.findViewById(androidx.leanback.preference.R.id.row_header);
        text.setTextSize(DensityUtils.dpToPx(text.getContext(), 15));
        text.setTextColor(text.getContext().getResources().getColor(2131099708));
        // Padding takes raw pixels here, so this bottom gap of 20 is not converted from dp.
        text.setPadding(0,0,0,20);

        // The listener gets this presenter, and through it the page field.
        setOnItemViewClickedListener(new PageItemClickListener(this));
    }
}
