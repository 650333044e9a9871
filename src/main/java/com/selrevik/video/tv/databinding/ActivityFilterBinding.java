/*
 * Holds the views of a filter screen layout for direct access. The constructor takes eight views
 * that have already been found and stores them in final public fields, so callers use them without
 * lookups. The subclass ActivityFilterBindingImpl finds the views and passes them in. This class
 * declares no binding variables.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.views.PageLoadingView;
import com.selrevik.video.tv.widgets.ScaleConstraintLayout;
import com.selrevik.video.tv.widgets.TabVerticalGridView;

public abstract class ActivityFilterBinding extends ViewDataBinding {

    @NonNull
    public final ScaleConstraintLayout contentLayout;

    @NonNull
    public final ScaleConstraintLayout headerLayout;

    @NonNull
    public final TabVerticalGridView tabGridView;

    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final PageLoadingView loadingView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView confirmText;

    public ActivityFilterBinding(Object _bindingComponent, View _root, ScaleConstraintLayout contentLayout,
        ScaleConstraintLayout headerLayout, TabVerticalGridView tabGridView, Group emptyGroup, ImageView arrowImage,
        PageLoadingView loadingView, TextView titleText, TextView confirmText) {
        // The 0 tells ViewDataBinding there are no observable local fields to track, which fits
        // the subclass's onFieldChange always returning false.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.tabGridView = tabGridView;
        this.emptyGroup = emptyGroup;
        this.arrowImage = arrowImage;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.confirmText = confirmText;
    }
}
