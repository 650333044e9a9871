/*
 * Holds the feedback page's views. FeedbackFragment inflates the layout and wires a click on
 * uploadView. Its upload result callback hides loadingView, shows uploadView and tipView, and
 * writes the outcome into tvEmpty.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.widgets.ScaleTextView;

/** Views of fragment_feedback: the upload button, its tip and result, the progress while uploading. */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    @NonNull public final ProgressBar loadingView;
    @NonNull public final AppCompatImageView qrImage;
    @NonNull public final ScaleTextView uploadView;
    @NonNull public final ConstraintLayout tipView;
    @NonNull public final TextView tvEmpty;

    protected FragmentFeedbackBinding(Object bindingComponent, View root, ProgressBar loadingView,
            AppCompatImageView qrImage, ScaleTextView uploadView, ConstraintLayout tipView, TextView tvEmpty) {
        // Assigned once here by the generated subclass. No local fields are observed, so the
        // fragment sets each visibility and text by hand.
        super(bindingComponent, root, 0);
        this.loadingView = loadingView;
        this.qrImage = qrImage;
        this.uploadView = uploadView;
        this.tipView = tipView;
        this.tvEmpty = tvEmpty;
    }
}
