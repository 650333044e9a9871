/*
 * Builds a feedback fragment layout's binding. The seven-entry table plus slot 0 fill an 8-slot
 * array through mapBindings, and the private constructor casts five slots into
 * FragmentFeedbackBinding's fields in its parameter order. No variables are bound, so rebinding
 * only clears the dirty flag.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428142, 1);
        sViewsWithIds.put(2131428188, 2);
        sViewsWithIds.put(2131428006, 3);
        sViewsWithIds.put(2131428143, 4);
        sViewsWithIds.put(2131427880, 5);
        sViewsWithIds.put(2131427933, 6);
        sViewsWithIds.put(2131428024, 7);
    }

    public FragmentFeedbackBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 8 is the highest table slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The order follows the parameters: slot 3, the ProgressBar, goes first, slot 7, the image
        // view, second, and slot 1, the ScaleTextView, third.
        super(bindingComponent, root
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.selrevik.video.tv.widgets.ScaleTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first rebind once the fields and tags are set.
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
            // Resetting to 0 lets hasPendingBindings return false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
