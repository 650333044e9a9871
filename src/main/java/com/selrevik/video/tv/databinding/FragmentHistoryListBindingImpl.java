/*
 * Binds a list-style fragment layout rooted in a ConstraintLayout to typed fields. Seven view ids
 * are mapped into slots 1 to 7 of an eight-slot array, and those slots are cast into the
 * FragmentHistoryListBinding constructor. The binding holds no variables, so the whole update
 * cycle is the mDirtyFlags field: invalidateAll sets it to 0x1, hasPendingBindings reads it and
 * executeBindings zeroes it, always inside synchronized(this).
 */
package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the history list layout; it exposes the grid view in slot 4 and the views around it.
 */
public class FragmentHistoryListBindingImpl extends FragmentHistoryListBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, the fifth entry maps its id to slot 5, and that slot is what the
        // constructor casts to ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131427869, 1);
        sViewsWithIds.put(2131428227, 2);
        sViewsWithIds.put(2131428226, 3);
        sViewsWithIds.put(2131427762, 4);
        sViewsWithIds.put(2131428006, 5);
        sViewsWithIds.put(2131427485, 6);
        sViewsWithIds.put(2131428188, 7);
    }

    public FragmentHistoryListBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentHistoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 6 comes first and
        // slot 4 third. Changing either list alone puts a view under the wrong cast, which fails
        // with ClassCastException when the binding is built.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.selrevik.video.tv.widgets.VerticalGridView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
