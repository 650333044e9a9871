/*
 * Builds a Leanback guided-step dialog whose title, message and two action labels are read from
 * the fragment's arguments under fixed string keys. If the arguments or a key are absent, that
 * text is null.
 */
package com.selrevik.video.tv.widgets

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

class SimpleDialog : GuidedStepSupportFragment() {
    override fun onCreateActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {
        // The confirm action gets id 1 and is added before cancel, so it is listed first.
        actions.add(
            GuidedAction.Builder()
                .id(1)
                .title(arguments?.getString("arg_confirm_txt"))
                .build()
        )

        // Cancel uses id 2, which keeps it distinct from the confirm action.
        actions.add(
            GuidedAction.Builder()
                .id(2)
                .title(arguments?.getString("arg_cancel_txt"))
                .build()
        )
    }

    /**
     * The title and message come from the arguments, and no icon is shown.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
            arguments?.getString("arg_title"),
            arguments?.getString("arg_message"),
            "",
            null
        )
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        action.id
    }
}
