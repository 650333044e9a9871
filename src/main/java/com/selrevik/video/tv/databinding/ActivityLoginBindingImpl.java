/*
 * Builds the login layout's binding. mapBindings fills a 6-slot array from five table slots plus
 * slot 0 for the top view, and the constructor passes five views to ActivityLoginBinding. The top
 * view becomes settingsRootView. The constructor then clears its tag, tags the root and requests
 * the first rebind.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428084, 1);
        sViewsWithIds.put(2131428246, 2);
        sViewsWithIds.put(2131428024, 3);
        sViewsWithIds.put(2131428245, 4);
        sViewsWithIds.put(2131428006, 5);
    }

    public ActivityLoginBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 6 is the highest table slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.selrevik.video.tv.widgets.LeanbackSettingsRootView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Here the top view is a stored field, so its tag is cleared through settingsRootView
        // instead of through a cast of bindings[0].
        this.settingsRootView.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field and tag is in
        // place.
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
            // Clearing to 0 is the whole binding pass, because there are no variables to push into
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
