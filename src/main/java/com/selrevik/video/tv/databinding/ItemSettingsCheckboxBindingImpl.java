/*
 * Links a layout whose root is a ScaleConstraintLayout to a CheckBox and two TextView fields of
 * ItemSettingsCheckboxBinding. mapBindings fills a four-slot array from three ids plus the root,
 * and the constructor passes slot 3, slot 0, then slots 1 and 2. The only runtime state is
 * mDirtyFlags, which invalidateAll sets, hasPendingBindings checks and executeBindings zeroes
 * under one lock.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemSettingsCheckboxBindingImpl extends ItemSettingsCheckboxBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428216, 1);
        sViewsWithIds.put(2131428217, 2);
        sViewsWithIds.put(2131427494, 3);
    }

    public ItemSettingsCheckboxBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemSettingsCheckboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is cast to ScaleConstraintLayout, not plain ConstraintLayout, so the layout's
        // root must be that widget or construction fails with ClassCastException.
        super(bindingComponent, root
            , (android.widget.CheckBox) bindings[3]
            , (com.selrevik.video.tv.widgets.ScaleConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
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
                // Any non-zero value counts as pending, including the all-ones initial one.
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
