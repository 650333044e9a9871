/*
 * Presents a guided step with two rows, and a click turns the row id into the open flag passed to
 * Cat2PasswordActivity. Title and description come from the arguments or from saved state, and
 * they are written back on save. While the guidance is built, the fragment also watches
 * AdultSettingManager.adultStatus and finishes the host activity once that value is not -1.
 */
package com.selrevik.video.tv.fragment

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.selrevik.video.tv.vm.AdultSettingManager
import com.selrevik.video.tv.activity.Cat2PasswordActivity

class Cat2SettingsFragment : GuidedStepSupportFragment() {

    @JvmField
    var title: String? = null
    @JvmField
    var description: String? = null

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val action = GuidedAction.Builder(context)
            .id(1)
            .title(getString(2131951708))
            .build()
        actions.add(action)

        val action2 = GuidedAction.Builder(context)
            .id(2)
            .title(getString(2131951664))
            .build()
        actions.add(action2)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        if (savedInstanceState == null) {
            title = arguments?.getString("args_title")
            description = arguments?.getString("args_desc")
        } else {
            title = savedInstanceState.getString("args_title")
            description = savedInstanceState.getString("args_desc")
        }


        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Any
        // value other than -1 closes this screen, including a value already held when observing
        // starts.
        AdultSettingManager.adultStatus.observe(viewLifecycleOwner) { if (it != -1) activity?.finish() }

        return GuidanceStylist.Guidance(title, description, "", null)
    }

    /**
     * Row 1 gives open = true. Any other id, which here can only be row 2, gives open = false.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        val open = action.id == 1L
        activity?.also {
            // Title, description and settings keep their default values
            Cat2PasswordActivity.start(it, open = open)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("args_title", title)
        outState.putString("args_desc", description)
    }

    companion object {
        const val defaultFlag = 0
    }
}
