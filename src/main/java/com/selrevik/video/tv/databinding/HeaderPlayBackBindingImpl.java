/*
 * Builds typed view references for a header layout arranged in a ConstraintLayout. Eleven ids map
 * to slots 1 to 11, and mapBindings collects the views into a twelve-slot array. The constructor
 * casts slots, in the superclass parameter order, into the TextView, AppCompatTextView and
 * FrameLayout fields of HeaderPlayBackBinding. The remaining methods only maintain mDirtyFlags
 * under the instance lock, since nothing is bound to data.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderPlayBackBindingImpl extends HeaderPlayBackBinding {

    // view id -> index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow entry order here, so the array requested in the constructor is 12 long: the
        // highest slot plus the root at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131428290, 1);
        sViewsWithIds.put(2131428038, 2);
        sViewsWithIds.put(2131428278, 3);
        sViewsWithIds.put(2131428219, 4);
        sViewsWithIds.put(2131428276, 5);
        sViewsWithIds.put(2131428279, 6);
        sViewsWithIds.put(2131428277, 7);
        sViewsWithIds.put(2131428236, 8);
        sViewsWithIds.put(2131428235, 9);
        sViewsWithIds.put(2131428241, 10);
        sViewsWithIds.put(2131428280, 11);
    }

    public HeaderPlayBackBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private HeaderPlayBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting is by slot, and the slots are passed out of order (4, 9, 8, 10 and so on). The
        // TextView and AppCompatTextView casts must match the layout's widget types, or
        // construction throws ClassCastException.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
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
            // Accepts every variable id and discards the value.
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
