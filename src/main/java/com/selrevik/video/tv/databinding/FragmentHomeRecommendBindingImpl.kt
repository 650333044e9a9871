/*
 * Binds a HomeRecommendPage to the fragment's PageLoadingView through a dirty-flag cycle. setPage
 * and invalidateAll set bits in mDirtyFlags under a lock on this binding and ask for a rebind.
 * executeBindings later takes and clears those bits under the same lock and, if either bit is set,
 * passes the current page to loadingView. Bit 0x1 marks a new page and 0x2 a full refresh.
 */
package com.selrevik.video.tv.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import com.selrevik.video.tv.R
import com.selrevik.video.tv.views.PageLoadingView
import com.selrevik.video.tv.widgets.TabViewPager
import paging.HomeRecommendPage

class FragmentHomeRecommendBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentHomeRecommendBinding(
    bindingComponent, root, bindings[1] as PageLoadingView, bindings[2] as TabViewPager
) {
    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    init {
        loadingView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(root)
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    ) {
        invalidateAll()
    }


    override fun setPage(page: HomeRecommendPage?) {
        this.page = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val page = this.page
        // Example: after invalidateAll the flags are 0x2, and 0x2 and 0x3 gives 0x2, so the view
        // is updated; with flags 0 nothing is pushed.
        if (dirtyFlags and 0x3L != 0L) {

            // Fires for a setPage call or invalidateAll; a null page is handed on as it is.
            this.loadingView.setPage(page)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 alone triggers the same page
     * update.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only variable id 1, the page, is accepted; a non-null value of another type makes the cast
     * throw ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            1 -> setPage(variable as HomeRecommendPage?)
            else -> variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.pages, 2)
        }
    }
}
