/*
 * Builds the confirm dialog layout's binding. mapBindings fills a 10-slot array from the
 * nine-entry table, and the private constructor passes ten views to DialogConfirmBinding, with
 * slot 0 passed as rootLayout. With no variables or observed fields, invalidateAll sets the dirty
 * flag and executeBindings clears it.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.preference.R;

public class DialogConfirmBindingImpl extends DialogConfirmBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This first key comes from the leanback preference R class rather than a plain number. It
        // still just assigns slot 1, which is cast to WrapContentScrollView below.
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(2131427780, 2);
        sViewsWithIds.put(2131428242, 3);
        sViewsWithIds.put(2131428031, 4);
        sViewsWithIds.put(2131427729, 5);
        sViewsWithIds.put(2131428215, 6);
        sViewsWithIds.put(2131428218, 7);
        sViewsWithIds.put(2131428221, 8);
        sViewsWithIds.put(2131427811, 9);
    }

    public DialogConfirmBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private DialogConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Every slot from 0 to 9 is passed on exactly once, so the top view in slot 0 is both a
        // field and the bindings root.
        super(bindingComponent, root
            , (com.selrevik.framework.widgets.WrapContentScrollView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.selrevik.video.tv.views.FrescoView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Cleared through the rootLayout field, which holds the same view as bindings[0].
        this.rootLayout.setTag(null);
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
