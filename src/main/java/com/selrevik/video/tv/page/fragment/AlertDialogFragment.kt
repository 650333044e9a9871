/*
 * Builds a leanback guided step from its argument bundle: guidance from the title and message, and
 * one action per non-blank button text. On a click it looks up the callback by id and calls it,
 * then finishes the activity unless autoDismiss is off.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import util.BundleUtils

/**
 * The full-screen alert of page.AlertDialog: its title and message, and up to three buttons whose
 * clicks go to the ResultCallback registered under the callback id.
 */
class AlertDialogFragment : GuidedStepSupportFragment() {

    class AlertDialogArgs {
        var callbackId = 0
        var title: String? = null
        var message: String? = null
        var confirmText: String? = null
        var cancelText: String? = null
        var centerText: String? = null
        var autoDismiss = true
    }

    /**
     * The arguments are read again on each call. A missing autoDismiss counts as 1, which means
     * dismiss, and a missing callbackId counts as 0.
     */
    private fun args() = AlertDialogArgs().also {
        it.callbackId = BundleUtils.getInt(arguments, "callbackId", 0)
        it.title = BundleUtils.getString(arguments, "title")
        it.message = BundleUtils.getString(arguments, "message")
        it.confirmText = BundleUtils.getString(arguments, "confirmText")
        it.cancelText = BundleUtils.getString(arguments, "cancelText")
        it.centerText = BundleUtils.getString(arguments, "centerText")
        it.autoDismiss = BundleUtils.getInt(arguments, "autoDismiss", 1) == 1
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        args().let { GuidanceStylist.Guidance(it.title, it.message, "", null) }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val args = args()
        // Actions are added in confirm, center, cancel order, and a null or blank text leaves that
        // button out.
        listOf(CONFIRM to args.confirmText, CENTER to args.centerText, CANCEL to args.cancelText).forEach { (id, text) ->
            if (!text.isNullOrBlank()) actions.add(GuidedAction.Builder(context).id(id).title(text).build())
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        val args = args()
        // The center button has no callback of its own and lands in onDismiss. With no callback
        // under the id nothing is called, but the activity still finishes when autoDismiss is set.
        CallbackRegistry.callbacks[args.callbackId]?.let {
            when (action.id) {
                CONFIRM -> it.onConfirm()
                CANCEL -> it.onCancel()
                else -> it.onDismiss()
            }
        }
        if (args.autoDismiss) activity?.finish()
    }

    companion object {
        private const val CONFIRM = 1L
        private const val CENTER = 2L
        private const val CANCEL = 3L
    }
}
