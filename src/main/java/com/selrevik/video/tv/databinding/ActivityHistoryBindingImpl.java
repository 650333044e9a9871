/*
 * Builds the history layout's binding. mapBindings fills a 10-slot array using the nine-entry
 * table, and the constructor hands four of those views to ActivityHistoryBinding in the parent's
 * parameter order. There are no variables or observed fields, so invalidateAll raises the dirty
 * flag and requests a rebind, and executeBindings only clears it.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427526, 1);
        sViewsWithIds.put(2131427803, 2);
        sViewsWithIds.put(2131428293, 3);
        sViewsWithIds.put(2131428202, 4);
        sViewsWithIds.put(2131427809, 5);
        sViewsWithIds.put(2131427775, 6);
        sViewsWithIds.put(2131428119, 7);
        sViewsWithIds.put(2131427765, 8);
        sViewsWithIds.put(2131427705, 9);
    }

    public ActivityHistoryBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 10 is one more than the highest slot in sViewsWithIds, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast must match the view class in its slot; a mismatch throws ClassCastException
        // during construction.
        super(bindingComponent, root
            , (com.selrevik.video.tv.widgets.ScaleConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (com.selrevik.video.tv.widgets.AppVerticalGridView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use when they write
        // mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
