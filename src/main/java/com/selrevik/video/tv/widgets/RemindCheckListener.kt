package com.selrevik.video.tv.widgets

import android.widget.CompoundButton

/**
 * Attached to the dialog's checkbox; the checked state changes nothing.
 */
class RemindCheckListener(val dialog: ConfirmDialog) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The checked state is not used
    }
}
