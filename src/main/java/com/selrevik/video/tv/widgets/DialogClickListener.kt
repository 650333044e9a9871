/*
 * Dispatches a click by kind: kind 0 casts target to ConfirmDialog and dialog to AlertDialog, then
 * dismisses it if autoDismiss is set, and other kinds do nothing.
 */
package com.selrevik.video.tv.widgets

import android.app.AlertDialog
import android.view.View


class DialogClickListener(val kind: Int, val target: Any?, val dialog: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as ConfirmDialog).run {
                    (dialog as AlertDialog).run {
                        if (autoDismiss) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
