/*
 * Routes a click by an integer type: 0 hides the ad view over a movie player and reports the ad
 * click, while any other value closes an alert dialog if its confirm dialog allows it. The
 * fragment and callback are cast to the concrete types each branch expects, so a mismatched pair
 * throws ClassCastException.
 */
package com.selrevik.video.tv.page

import android.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selrevik.video.bean.parcel.Ad
import com.selrevik.video.tv.utils.ClickEvent
import com.selrevik.video.tv.vm.PlayerViewModel
import com.selrevik.video.tv.widgets.ConfirmDialog
import dispatch.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 动作点击
 */
class ActionClickListener(
    private val fragment: Fragment,
    private val callback: KeyEvent.Callback,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment as MovieFragment
                val adView = callback as ViewGroup
                val ad: Ad? = (fragment.viewModel() as PlayerViewModel).currentAd()
                if (ad != null) {
                    val id = ad.id.toString()
                    if (id.isNotEmpty()) {
                        // The report runs on the IO dispatcher in a new scope, so hiding the view
                        // below does not wait for it.
                        CoroutineScope(AppDispatchers.io).launch {
                            ClickEvent("", "1", id, "1").report()
                        }
                    }
                    adView.visibility = View.GONE
                    fragment.player().cancelDismissControlViewTimer()
                }
            }
            else -> {
                val dialog = fragment as ConfirmDialog
                val alertDialog = callback as AlertDialog
                // When autoDismiss is false the click leaves the dialog open.
                if (dialog.autoDismiss) {
                    alertDialog.dismiss()
                }
            }
        }
    }
}
