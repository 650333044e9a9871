/*
 * Binds each FilterShowType to a FilterTypeCardView by writing its show type name into the card's
 * title view. The card is built with the Context held by AbstractCardPresenter.
 */
package com.selrevik.video.tv.presenter;

import android.content.Context;
import android.widget.TextView;

import com.selrevik.video.tv.R;
import com.selrevik.video.tv.bean.resp.filter.FilterShowType;
import com.selrevik.video.tv.widgets.card.FilterTypeCardView;

public class FilterTypePresenter extends AbstractCardPresenter<FilterTypeCardView, FilterShowType> {

    public FilterTypePresenter(Context context) {
        super(context);
    }

    @Override
    public void bindView(FilterShowType showType, FilterTypeCardView filterTypeCardView) {
        String channelName = showType.getShowTypeName();
        // The title view is looked up on every bind instead of being cached on a holder.
        TextView tvVipTab = filterTypeCardView.findViewById(R.id.title);
        tvVipTab.setText(channelName);
    }

    @Override
    public FilterTypeCardView createCardView() {
        return new FilterTypeCardView(context);
    }
}
