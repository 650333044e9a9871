/*
 * Base binding for the show detail screen. It stores the player, its buttons and the episode
 * grids, which the Impl subclass pulls out of the inflated layout by index and passes to the
 * constructor.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.selrevik.video.tv.player.SuperRedVideoPlayer;

/** Views of activity_video_detail: the player, its buttons, the episode rows and the fullscreen panel. */
public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
    /**
     * episodeContent and episodeGroups share a type, so swapping their order in the constructor
     * call would still compile and bind the wrong grid.
     */
    @NonNull public final HorizontalGridView episodeContent;
    @NonNull public final HorizontalGridView episodeGroups;
    @NonNull public final VerticalGridView landscapeControls;
    @NonNull public final TextView tvFavorite;
    @NonNull public final TextView tvFullscreen;
    @NonNull public final TextView tvInfo;
    @NonNull public final TextView tvMore;
    @NonNull public final SuperRedVideoPlayer videoPlayer;

    /**
     * The subclass casts bindings[1] to bindings[8] into these eight parameters in order, and 0
     * observed local fields are declared.
     */
    protected ActivityVideoDetailBinding(Object bindingComponent, View root, HorizontalGridView episodeContent,
            HorizontalGridView episodeGroups, VerticalGridView landscapeControls, TextView tvFavorite,
            TextView tvFullscreen, TextView tvInfo, TextView tvMore, SuperRedVideoPlayer videoPlayer) {
        super(bindingComponent, root, 0);
        this.episodeContent = episodeContent;
        this.episodeGroups = episodeGroups;
        this.landscapeControls = landscapeControls;
        this.tvFavorite = tvFavorite;
        this.tvFullscreen = tvFullscreen;
        this.tvInfo = tvInfo;
        this.tvMore = tvMore;
        this.videoPlayer = videoPlayer;
    }
}
