/*
 * Shows one PlayItem as a text cell and highlights the episode whose play id code equals
 * selectedPlayId. Callers set selectedPlayId and showBackground on the presenter; both are read at
 * bind time, so a change shows only after items are rebound. The bound PlayItem is stored as the
 * cell view's tag.
 */
package com.selrevik.video.tv.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.bean.PlayItem;

import tv.danmaku.ijk.media.exo2.R;

public class EpisodeContentPresenter extends Presenter {
    /**
     * When false, binding leaves the layout background as it is and only recolors the title.
     */
    public boolean showBackground = true;
    /**
     * Compared with equals against each episode's play id code; null highlights no episode.
     */
    public String selectedPlayId;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof PlayItem) {
            PlayItem episode = (PlayItem) item;
            viewHolder.view.setTag(episode);
            ViewHolder holder = (ViewHolder) viewHolder;
            // The background is applied to the title's parent, so the title must sit directly
            // inside a ViewGroup for this cast to succeed.
            ViewGroup layout = (ViewGroup) holder.title.getParent();
            // Both branches set the title color, and the background too when showBackground is
            // true, so a recycled cell does not keep the previous episode's highlight.
            if (selectedPlayId != null && selectedPlayId.equals(episode.getPlayIdCode())) {
                if (showBackground) {
                    layout.setBackground(ContextCompat.getDrawable(layout.getContext(), 2131231201));
                }
                holder.title.setTextColor(holder.view.getContext().getResources().getColor(2131099710));
            } else {
                if (showBackground) {
                    layout.setBackground(ContextCompat.getDrawable(layout.getContext(), 2131231198));
                }
                holder.title.setTextColor(holder.view.getContext().getResources().getColor(R.color.white));
            }
            holder.title.setText(episode.getDisplayName());
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131624015, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(2131428201);
        }
    }
}
