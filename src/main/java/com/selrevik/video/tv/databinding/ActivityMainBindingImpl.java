/*
 * Holds direct references to the main screen's views. The static table gives each of eleven R.id
 * constants a slot, mapBindings fills a 12-slot array from the root view, and the private
 * constructor casts each slot into the parent's fields. After construction the usual cycle
 * applies: invalidateAll sets the dirty flag to 1 and requests a rebind, hasPendingBindings
 * reports it, and executeBindings resets it to 0.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the main layout with no variables; it holds eleven view fields plus the root.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 plus root slot 0 give the 12 entries used below.
        sViewsWithIds = new SparseIntArray();
        // The keys here are named R.id constants, so an id renamed in the layout shows up as a
        // compile error instead of a silent mismatch.
        sViewsWithIds.put(com.selrevik.video.tv.R.id.btn_history, 1);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.btn_search, 2);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.btn_settings, 3);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.btn_user, 4);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.iv_network, 5);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.title_bar, 6);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.title_grid, 7);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.tv_login, 8);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.tv_search, 9);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.tv_version, 10);
        sViewsWithIds.put(com.selrevik.video.tv.R.id.view_pager, 11);
    }

    public ActivityMainBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The 12 must stay one more than the highest slot in sViewsWithIds, or slot 11 falls
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    /**
     * Slots 1 to 11 are each used once, in ascending order. Changing a slot number in the table
     * therefore means changing the matching bindings index here.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Argument order follows the parent constructor.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.leanback.widget.HorizontalGridView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.selrevik.video.tv.base.ViewPagerTV) bindings[11]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 1 marks a single pending rebind; during construction this overwrites the field's
                // all-ones initial value.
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
            // Nothing else happens here because the layout has no variables. Resetting to 0 makes
            // hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
