/*
 * Shows a Channel's name in one TextView per cell; items that are not Channels leave the holder
 * unchanged.
 */
package com.selrevik.video.tv.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.R;
import com.selrevik.video.tv.bean.Channel;

public class TitlePresenter extends Presenter {

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The holder is cast before the item type is checked, so it must come from this
        // presenter's onCreateViewHolder even when the item is then skipped.
        ViewHolder holder = (ViewHolder) viewHolder;
        if (item instanceof Channel) {
            holder.titleView.setText(((Channel) item).getChannelName());
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131624019, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {
        public TextView titleView;

        public ViewHolder(View view) {
            super(view);
            // Found once per created view, so binding does no view lookup.
            titleView = view.findViewById(R.id.tv);
        }
    }
}
