/*
 * Wraps a layout whose root is itself a single AppCompatTextView and exposes it both as root and
 * as textView. After inflate, the two fields refer to the same object. inflate builds the view
 * without attaching it, checks that it is non-null and casts it.
 */
package com.selrevik.video.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemEpisodeContentLayoutBinding implements ViewBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView root;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    public ItemEpisodeContentLayoutBinding(@NonNull androidx.appcompat.widget.AppCompatTextView root,
                                            @NonNull androidx.appcompat.widget.AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemEpisodeContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false leaves attaching to the caller, and parent only supplies layout
        // parameters.
        View root = inflater.inflate(com.selrevik.video.tv.R.layout.item_episode_content_layout, parent, false);

        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException if the layout's root is not an AppCompatTextView.
        androidx.appcompat.widget.AppCompatTextView textView = (androidx.appcompat.widget.AppCompatTextView) root;

        return new ItemEpisodeContentLayoutBinding((androidx.appcompat.widget.AppCompatTextView) root, textView);
    }
}
