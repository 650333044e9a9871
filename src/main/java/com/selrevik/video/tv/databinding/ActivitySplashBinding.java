/*
 * Stores four splash layout views, handed in by ActivitySplashBindingImpl, in final public fields
 * so callers use them without lookups.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.views.FrescoView;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final FrescoView splashImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView skipText;

    public static final int initialVisibility = 0x0;

    public ActivitySplashBinding(Object _bindingComponent, View _root, FrescoView splashImage,
        ConstraintLayout rootLayout, TextView versionText, TextView skipText) {
        // 0 declares no observable local fields for the base class to watch.
        super(_bindingComponent, _root, 0);
        this.splashImage = splashImage;
        this.rootLayout = rootLayout;
        this.versionText = versionText;
        this.skipText = skipText;
    }
}
