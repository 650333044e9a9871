/*
 * Provides typed access to the grid view of a fragment layout rooted in a ConstraintLayout.
 * mapBindings fills a four-slot array using the three ids in sViewsWithIds, and the constructor
 * passes slot 2, the VerticalGridView, to FragmentRecommendListBinding. invalidateAll,
 * hasPendingBindings and executeBindings share only mDirtyFlags, guarded by the instance lock.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRecommendListBindingImpl extends FragmentRecommendListBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three ids take slots 1 to 3, and slot 0 is kept for the root, so the array size is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131428030, 1);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.recycler_view, 2);
        sViewsWithIds.put(2131427878, 3);
    }

    public FragmentRecommendListBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentRecommendListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.selrevik.video.tv.widgets.glm.VerticalGridView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flag to 0x1 and asks for a first binding pass. Since there
        // are no expressions, that pass only clears the flag.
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
        // No observable is registered, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
