/*
 * Maps a fragment layout holding a FrameLayout and two VerticalGridView instances onto the fields
 * of FragmentMovieBinding. sViewsWithIds assigns slots 1 to 3, and mapBindings fills a four-slot
 * array with the ConstraintLayout root at slot 0. The constructor then casts each passed slot to
 * its expected type. With nothing to evaluate, each pass only clears mDirtyFlags.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMovieBindingImpl extends FragmentMovieBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The grid view referred to through R.id.recycler_view lands in slot 1 and becomes the
        // second constructor argument. The other grid, in slot 3, becomes the third.
        sViewsWithIds.put(com.selrevik.video.tv.R.id.recycler_view, 1);
        sViewsWithIds.put(2131427720, 2);
        sViewsWithIds.put(2131428288, 3);
    }

    public FragmentMovieBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[2]
            , (com.selrevik.video.tv.widgets.glm.VerticalGridView) bindings[1]
            , (com.selrevik.video.tv.widgets.glm.VerticalGridView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flag inside the lock is what makes hasPendingBindings return false after
            // a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
