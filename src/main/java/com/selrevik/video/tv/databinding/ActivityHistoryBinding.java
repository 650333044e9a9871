/*
 * Holds the views of the history screen's layout as final fields. A generated subclass finds them
 * in the inflated tree and passes them up once.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.widgets.AppVerticalGridView;
import com.selrevik.video.tv.widgets.ScaleConstraintLayout;

/** Views of activity_history: the search button, the section list, the content pane, the network icon. */
public abstract class ActivityHistoryBinding extends ViewDataBinding {
    @NonNull public final ScaleConstraintLayout searchView;
    @NonNull public final FrameLayout content;
    @NonNull public final AppVerticalGridView navList;
    @NonNull public final ImageView ivNetwork;

    /**
     * The 0 passed to ViewDataBinding is the count of observed local fields. This layout has none,
     * so no field change ever triggers a rebind.
     */
    protected ActivityHistoryBinding(Object bindingComponent, View root, ScaleConstraintLayout searchView,
            FrameLayout content, AppVerticalGridView navList, ImageView ivNetwork) {
        super(bindingComponent, root, 0);
        this.searchView = searchView;
        this.content = content;
        this.navList = navList;
        this.ivNetwork = ivNetwork;
    }
}
