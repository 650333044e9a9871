package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** fragment_content: its views are found by id. */
public abstract class FragmentContentBinding extends ViewDataBinding {
    /**
     * No views are held as fields, so callers look them up by id on the root.
     */
    protected FragmentContentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
