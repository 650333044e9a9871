/*
 * Lifecycle observer that acts only on the destroy event: it hands the delegate's binding to an
 * optional cleanup callback, then posts follow-up work to the activity's decor view.
 */
package com.selrevik.framework.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selrevik.video.tv.page.base.FSBaseFragment

class DataBindingObserver(private val owner: DataBindingDelegate, private val fragment: Fragment, private val callback: FSBaseFragment.BindingCleanup?) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            val binding = owner.binding
            // Cleanup runs only when both a binding exists and a callback was given; otherwise it
            // is skipped, but the post below still happens.
            if (binding != null && callback != null) {
                callback.invoke(binding)
            }
            // post queues the runnable, so it runs after this destroy dispatch returns; if the
            // fragment has no activity, window or decor view, nothing is posted.
            fragment.activity?.window?.decorView?.post(androidx.appcompat.widget.f0_2(owner, 2))
        }
    }
}
