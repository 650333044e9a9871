/*
 * Binds an item layout rooted in a ConstraintLayout to typed fields: two AppCompatTextView views,
 * an AppCompatImageView and the root itself. mapBindings fills a five-slot array from four ids
 * plus the root. The constructor passes slots 1, 0, 3 and 2 to ItemFullScreenCurrentInfoBinding.
 * The dirty-flag methods give a binding cycle that only clears mDirtyFlags.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemFullScreenCurrentInfoBindingImpl extends ItemFullScreenCurrentInfoBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root view, so these four ids make the array length 5.
        sViewsWithIds.put(2131427511, 1);
        sViewsWithIds.put(2131427816, 2);
        sViewsWithIds.put(2131427562, 3);
        sViewsWithIds.put(2131427442, 4);
    }

    public ItemFullScreenCurrentInfoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemFullScreenCurrentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Clears the tag on the root layout, and then setRootTag attaches this binding to the root
        // view, all before the first pass is requested.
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is accepted and nothing is stored.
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
