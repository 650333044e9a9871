/*
 * Concrete binding for the show detail layout. A static table maps eight view ids to slots,
 * mapBindings fills a nine-slot array from the inflated tree, and the constructor passes slots 1
 * to 8 up as typed views. There are no variables or observed fields, so the dirty flag only
 * records that a first bind is pending, and executeBindings just clears it.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrevik.video.tv.R;

/** Binding for the show detail layout with no variables. */
public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, which
     * is why the ids start at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.episode_content, 1);
        sViewsWithIds.put(R.id.episode_groups, 2);
        sViewsWithIds.put(R.id.landscape_controls, 3);
        sViewsWithIds.put(R.id.tv_favorite, 4);
        sViewsWithIds.put(R.id.tv_fullscreen, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.tv_more, 7);
        sViewsWithIds.put(R.id.video_player, 8);
    }

    public ActivityVideoDetailBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.leanback.widget.HorizontalGridView) bindings[1]
            , (androidx.leanback.widget.HorizontalGridView) bindings[2]
            , (androidx.leanback.widget.VerticalGridView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.selrevik.video.tv.player.SuperRedVideoPlayer) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag is cleared first. setRootTag then ties the root view to this binding, so
        // looking up the binding from that view finds this object.
        setRootTag(root);
        // This runs after the mDirtyFlags initializer has set all bits. It replaces them with 0x1,
        // so hasPendingBindings reports true until the first executeBindings.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
