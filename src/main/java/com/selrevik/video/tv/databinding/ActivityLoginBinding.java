/*
 * Keeps the login screen's views as final fields, handed in by a subclass that locates them in the
 * inflated layout, so screen code reaches each view without a lookup.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.widgets.LeanbackSettingsRootView;

/** Views of activity_login: the QR code, its hint, and the progress while it is made. */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull public final ProgressBar loadingView;
    @NonNull public final AppCompatImageView qrImage;
    @NonNull public final LeanbackSettingsRootView settingsRootView;
    @NonNull public final AppCompatTextView tvScanTip;
    @NonNull public final TextView tvTitle;

    /**
     * Each field is assigned once here. With a local field count of 0 passed up, nothing in this
     * binding observes data, and the views change only when screen code sets them directly.
     */
    protected ActivityLoginBinding(Object bindingComponent, View root, ProgressBar loadingView, AppCompatImageView qrImage,
            LeanbackSettingsRootView settingsRootView, AppCompatTextView tvScanTip, TextView tvTitle) {
        super(bindingComponent, root, 0);
        this.loadingView = loadingView;
        this.qrImage = qrImage;
        this.settingsRootView = settingsRootView;
        this.tvScanTip = tvScanTip;
        this.tvTitle = tvTitle;
    }
}
