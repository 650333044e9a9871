/*
 * Gives a fragment layout rooted in a ConstraintLayout typed references to its views instead of
 * lookups by id. The static table maps view ids to slots, mapBindings fills a nine-slot array from
 * the inflated tree, and the private constructor casts chosen slots into the fields of
 * FragmentHistoryBinding. Nothing is bound to data, so the cycle only moves mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is absent from this table because the root view takes it, so the ids fill slots 1
        // to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131428030, 1);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.recycler_view, 2);
        sViewsWithIds.put(2131427878, 3);
        sViewsWithIds.put(2131427869, 4);
        sViewsWithIds.put(2131428227, 5);
        sViewsWithIds.put(2131428226, 6);
        sViewsWithIds.put(2131427485, 7);
        sViewsWithIds.put(2131428188, 8);
    }

    public FragmentHistoryBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The count of 9 is the highest slot, 8, plus one for the root, and it must grow with any
        // new table entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.selrevik.video.tv.widgets.ScaleTextView) bindings[7]
            , (com.selrevik.video.tv.widgets.glm.VerticalGridView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.selrevik.video.tv.widgets.ScaleTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer set all 64 bits of mDirtyFlags once super returned. This call
        // narrows the flag to 0x1 and requests the first pass, so the binding starts out pending.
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
            // Reports any id as accepted while storing nothing, since this class holds no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
