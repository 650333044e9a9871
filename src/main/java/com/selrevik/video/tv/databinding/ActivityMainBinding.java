/*
 * Gives the home screen typed access to its title bar and channel pager. A subclass resolves each
 * view from the inflated layout and passes it up, and the fields stay fixed for the binding's
 * life.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.selrevik.video.tv.base.ViewPagerTV;

/** Views of activity_main: the title bar (channel titles, buttons, labels) over the channel pager. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * The four title bar buttons are typed as ConstraintLayout, so code that treats them as Button
     * or TextView would not compile.
     */
    @NonNull public final ConstraintLayout btnHistory;
    @NonNull public final ConstraintLayout btnSearch;
    @NonNull public final ConstraintLayout btnSettings;
    @NonNull public final ConstraintLayout btnUser;
    @NonNull public final ImageView ivNetwork;
    @NonNull public final ConstraintLayout titleBar;
    @NonNull public final HorizontalGridView titleGrid;
    @NonNull public final TextView tvLogin;
    @NonNull public final TextView tvSearch;
    @NonNull public final TextView tvVersion;
    @NonNull public final ViewPagerTV viewPager;

    /**
     * The views arrive in the same order as the fields are declared. Passing 0 observed local
     * fields means the binding never rebinds itself when data changes.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, ConstraintLayout btnHistory,
            ConstraintLayout btnSearch, ConstraintLayout btnSettings, ConstraintLayout btnUser, ImageView ivNetwork,
            ConstraintLayout titleBar, HorizontalGridView titleGrid, TextView tvLogin, TextView tvSearch,
            TextView tvVersion, ViewPagerTV viewPager) {
        super(bindingComponent, root, 0);
        this.btnHistory = btnHistory;
        this.btnSearch = btnSearch;
        this.btnSettings = btnSettings;
        this.btnUser = btnUser;
        this.ivNetwork = ivNetwork;
        this.titleBar = titleBar;
        this.titleGrid = titleGrid;
        this.tvLogin = tvLogin;
        this.tvSearch = tvSearch;
        this.tvVersion = tvVersion;
        this.viewPager = viewPager;
    }
}
