/*
 * Binds filter options to FilterOptionCardView cards and colors each card by whether it matches a
 * selection held in FilterViewModel. bindView takes the channel and show type from the view
 * model's channel selection, plus the selected area, language, year and sort. An unfocused card
 * gets a separate color when HistoryRecorder.matches reports a match against any of these. A
 * focused card uses R.color.white. The option is stored as the card's tag, and createCardView
 * attaches the key listener when one is given.
 */
package com.selrevik.video.tv.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selrevik.video.tv.bean.Channel;
import com.selrevik.video.tv.bean.resp.filter.AbstractFilterOption;
import com.selrevik.video.tv.bean.resp.filter.FilterShowType;
import com.selrevik.video.tv.vm.FilterViewModel;
import com.selrevik.video.tv.widgets.card.FilterOptionCardView;

import f1.HistoryRecorder;

import tv.danmaku.ijk.media.exo2.R;

public class FilterOptionsPresenter extends AbstractCardPresenter<FilterOptionCardView, AbstractFilterOption> {

    public final FilterViewModel viewModel;

    public final View.OnKeyListener keyListener;

    public FilterOptionsPresenter(Context context, FilterViewModel viewModel, View.OnKeyListener keyListener) {
        super(context);
        this.viewModel = viewModel;
        this.keyListener = keyListener;
    }

    @Override
    public void bindView(AbstractFilterOption option, FilterOptionCardView filterOptionCardView) {
        // getChannelSelection is read again for each field; with no selection both channel and
        // show type are null, and those nulls are still passed to matches.
        final Channel selectedChannel = viewModel.getChannelSelection() == null ? null : viewModel.getChannelSelection().channel;
        final FilterShowType showType = viewModel.getChannelSelection() == null ? null : viewModel.getChannelSelection().showType;

        final int color;

        // Focus is sampled only at bind time, so the color reflects the focus the card had when it
        // was last bound.
        if (filterOptionCardView.hasFocus()) {
            color = context.getResources().getColor(R.color.white);
        } else {
            // The checks short-circuit, so the first match decides and the later selections are
            // not read.
            if (HistoryRecorder.matches(option, selectedChannel)
                    || HistoryRecorder.matches(option, showType)
                    || HistoryRecorder.matches(option, viewModel.getSelectedArea())
                    || HistoryRecorder.matches(option, viewModel.getSelectedLanguage())
                    || HistoryRecorder.matches(option, viewModel.getSelectedYear())
                    || HistoryRecorder.matches(option, viewModel.getSelectedSort())) {
                color = context.getResources().getColor(2131099705);
            } else {
                color = context.getResources().getColor(R.color.white);
            }
        }
        TextView tvVipTab = filterOptionCardView.findViewById(2131427684);
        tvVipTab.setTextColor(color);
        tvVipTab.setText(option.text());
        filterOptionCardView.setTag(option);
    }

    @Override
    public FilterOptionCardView createCardView() {
        FilterOptionCardView filterOptionCardView = new FilterOptionCardView(context);
        // Cards built without a listener keep their default key handling.
        if (keyListener != null) {
            filterOptionCardView.setOnKeyListener(keyListener);
        }
        return filterOptionCardView;
    }
}
