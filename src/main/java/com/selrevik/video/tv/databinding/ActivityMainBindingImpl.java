package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the main layout with no variables; it holds thirteen view fields plus the root.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 16 plus root slot 0 give the 17 entries used below; slots 12, 13 and 14 are
        // looked up but not passed on to any field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427994, 1);
        sViewsWithIds.put(2131427526, 2);
        sViewsWithIds.put(2131428257, 3);
        sViewsWithIds.put(2131427521, 4);
        sViewsWithIds.put(2131427520, 5);
        sViewsWithIds.put(2131427522, 6);
        sViewsWithIds.put(2131428238, 7);
        sViewsWithIds.put(2131427527, 8);
        sViewsWithIds.put(2131427529, 9);
        sViewsWithIds.put(2131428280, 10);
        sViewsWithIds.put(2131427803, 11);
        sViewsWithIds.put(2131428122, 12);
        sViewsWithIds.put(2131428202, 13);
        sViewsWithIds.put(2131427809, 14);
        sViewsWithIds.put(2131428149, 15);
        sViewsWithIds.put(2131427760, 16);
    }

    public ActivityMainBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The 17 must stay one more than the highest slot in sViewsWithIds, or slot 16 falls
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Argument order follows the parent constructor, so slot 5 comes first and slot 2 fourth.
        super(bindingComponent, root
            , (com.selrevik.video.tv.widgets.ScaleConstraintLayout) bindings[5]
            , (com.selrevik.video.tv.widgets.ScaleConstraintLayout) bindings[4]
            , (com.selrevik.video.tv.widgets.ScaleConstraintLayout) bindings[6]
            , (com.selrevik.video.tv.widgets.ScaleConstraintLayout) bindings[2]
            , (com.selrevik.video.tv.widgets.ScaleConstraintLayout) bindings[8]
            , (com.selrevik.video.tv.widgets.ScaleConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (com.selrevik.video.tv.widgets.FlexibleFocusLeanbackTabLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first rebind runs once.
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
        // Returns true for any id, though the layout has no variables to set.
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
            // Only clears the flag; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
