/*
 * Builds the filter layout's binding. A static table assigns twelve views to array slots,
 * mapBindings fills a 13-slot array from the root view, and the private constructor casts chosen
 * slots into the parent's fields. With no variables, invalidateAll sets the dirty flag to 1 and
 * requests a rebind, and executeBindings sets it back to 0.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFilterBindingImpl extends ActivityFilterBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a key to the slot in the bindings array where mapBindings stores the
        // matching view. Slot 0 is not in the table and holds the layout's top view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427526, 1);
        sViewsWithIds.put(2131428257, 2);
        sViewsWithIds.put(2131427522, 3);
        sViewsWithIds.put(2131428238, 4);
        sViewsWithIds.put(2131427803, 5);
        sViewsWithIds.put(2131428121, 6);
        sViewsWithIds.put(2131428202, 7);
        sViewsWithIds.put(2131427809, 8);
        sViewsWithIds.put(2131427775, 9);
        sViewsWithIds.put(2131428119, 10);
        sViewsWithIds.put(2131427762, 11);
        sViewsWithIds.put(2131427878, 12);
    }

    public ActivityFilterBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 13 is the highest table slot, 12, plus one; null means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not numeric order: slot 3 becomes
        // contentLayout and slot 1 becomes headerLayout.
        super(bindingComponent, root
            , (com.selrevik.video.tv.widgets.ScaleConstraintLayout) bindings[3]
            , (com.selrevik.video.tv.widgets.ScaleConstraintLayout) bindings[1]
            , (com.selrevik.video.tv.widgets.TabVerticalGridView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.selrevik.video.tv.views.PageLoadingView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting exactly 1 replaces the all-ones starting value and marks one pending
                // rebind; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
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
