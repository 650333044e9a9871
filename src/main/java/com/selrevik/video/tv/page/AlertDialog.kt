/*
 * Shows a leanback guided-step confirmation dialog in its own activity. Builder.show stores the
 * caller's ResultCallback in CallbackRegistry under an integer id. It packs that id and the texts
 * into a bundle extra and starts the activity. onCreate finishes at once when the bundle is
 * missing or the id is 0. Otherwise it copies the values into a new argument bundle and adds
 * AlertDialogFragment as the root step. The registry entry is cleared on a final destroy or a
 * failed launch, and back-key presses are consumed.
 */
package com.selrevik.video.tv.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selrevik.video.tv.R
import com.selrevik.video.tv.base.BaseActivity
import com.selrevik.video.tv.page.fragment.AlertDialogFragment
import com.selrevik.video.tv.page.fragment.CallbackRegistry
import com.selrevik.video.tv.page.fragment.ResultCallback
import appcontext.ContextProvider
import util.BundleUtils

class AlertDialog : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.getBundleExtra("bundle")
        if (bundle == null) {
            finish()
            return
        }

        // The 0 fallback doubles as "absent", so a bundle without callbackId finishes the activity
        // just like an explicit 0.
        val callbackId = BundleUtils.getInt(bundle, "callbackId", 0)
        if (callbackId == 0) {
            finish()
            return
        }

        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        // Clearing the entry keeps the listener from being held after this
                        // activity is destroyed; a recreated dialog still finds it.
                        if (!isChangingConfigurations) CallbackRegistry.callbacks[callbackId] = null
                        // The observer unregisters itself after ON_DESTROY, so it is not left
                        // attached to a lifecycle that is over.
                        lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
        })

        // A text is overwritten only when present, so missing keys keep AlertDialogArgs' own
        // defaults; autoDismiss is true only when the stored value is exactly 1.
        val dialogArgs = AlertDialogFragment.AlertDialogArgs().also {
            it.callbackId = callbackId
            BundleUtils.getString(bundle, "title")?.let { value -> it.title = value }
            BundleUtils.getString(bundle, "message")?.let { value -> it.message = value }
            BundleUtils.getString(bundle, "confirmText")?.let { value -> it.confirmText = value }
            BundleUtils.getString(bundle, "cancelText")?.let { value -> it.cancelText = value }
            BundleUtils.getString(bundle, "centerText")?.let { value -> it.centerText = value }
            it.autoDismiss = BundleUtils.getInt(bundle, "autoDismiss", 0) == 1
        }

        // The values are re-packed under the same keys, so any default filled in by
        // AlertDialogArgs reaches the fragment as an explicit value.
        val fragment = AlertDialogFragment()
        fragment.arguments = Bundle().apply {
            BundleUtils.putInt(this, "callbackId", dialogArgs.callbackId)
            BundleUtils.putString(this, "title", dialogArgs.title)
            BundleUtils.putString(this, "message", dialogArgs.message)
            BundleUtils.putString(this, "confirmText", dialogArgs.confirmText)
            BundleUtils.putString(this, "cancelText", dialogArgs.cancelText)
            BundleUtils.putString(this, "centerText", dialogArgs.centerText)
            BundleUtils.putInt(this, "autoDismiss", if (dialogArgs.autoDismiss) 1 else 0)
        }

        GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content)
    }

    /**
     * Only title, message and cancelText can be set. confirmText always comes from
     * R.string.confirm and autoDismiss is always true. Both default texts are resolved through
     * ContextProvider when the Builder is created.
     */
    class Builder {
        var title: String? = null
        var message: String? = null
        val confirmText: String = ContextProvider.contextGetter().getString(R.string.confirm)
        var cancelText: String = ContextProvider.contextGetter().getString(R.string.cancel)
        val autoDismiss: Boolean = true

        fun show(context: Context, dialogClickListener: ResultCallback) {
            val intent = Intent(context, AlertDialog::class.java)
            val bundle = Bundle()
            // The new bundle's hash code becomes the registry key and travels inside that bundle,
            // linking this listener to this one launch.
            val callbackId = bundle.hashCode()

            // The listener is registered before startActivity, so the entry already exists when
            // the dialog's onCreate reads callbackId.
            CallbackRegistry.callbacks[callbackId] = dialogClickListener
            BundleUtils.putInt(bundle, "callbackId", callbackId)
            BundleUtils.putString(bundle, "title", title)
            BundleUtils.putString(bundle, "message", message)
            BundleUtils.putString(bundle, "confirmText", confirmText)
            BundleUtils.putString(bundle, "cancelText", cancelText)
            BundleUtils.putString(bundle, "centerText", null)
            BundleUtils.putInt(bundle, "autoDismiss", if (autoDismiss) 1 else 0)

            intent.putExtra("bundle", bundle)

            // If startActivity throws, for example when no activity matches, the entry is removed,
            // since no dialog exists to clear it on destroy.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                CallbackRegistry.callbacks[callbackId] = null
            }
        }
    }

    /**
     * Only the ACTION_DOWN of the back key is swallowed; all other keys and actions fall through
     * to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
