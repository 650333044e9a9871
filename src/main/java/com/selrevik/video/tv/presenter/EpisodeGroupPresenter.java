/*
 * Shows a PlayItemGroup as a text cell titled with the group's name, and highlights the group
 * whose items contain selectedItem. Every cell inflated here gets the key listener passed to the
 * constructor, and the bound group is stored as the view's tag. selectedItem and showBackground
 * are read at bind time, so the highlight moves only when rows are rebound.
 */
package com.selrevik.video.tv.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.bean.PlayItem;
import com.selrevik.video.tv.bean.PlayItemGroup;

import tv.danmaku.ijk.media.exo2.R;

public class EpisodeGroupPresenter extends Presenter {

    /**
     * Attached to each cell view at creation; a null listener leaves the cell without one.
     */
    public final View.OnKeyListener keyListener;
    public boolean showBackground = true;
    /**
     * Matched through getItems().contains, so equality follows PlayItem's equals; null highlights
     * no group.
     */
    public PlayItem selectedItem;

    public EpisodeGroupPresenter(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof PlayItemGroup) {
            PlayItemGroup episodeGroup = (PlayItemGroup) item;
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.view.setTag(episodeGroup);
            ViewGroup layout = (ViewGroup) holder.title.getParent();
            // For example, if selectedItem is episode 25 and this group holds episodes 21 to 40,
            // this cell gets the highlight background and color, and every other group gets the
            // plain ones.
            if (selectedItem != null && episodeGroup.getItems().contains(selectedItem)) {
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
            holder.title.setText(episodeGroup.getName());
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131624016, parent, false);
        // Set on the inflated root, the same view that later carries the group as its tag.
        view.setOnKeyListener(keyListener);
        return new ViewHolder(view);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(2131428202);
        }
    }
}
