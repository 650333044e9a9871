/*
 * Offers two choices in a leanback guided step, each opening Cat2PasswordActivity with a boolean
 * mode, and closes its activity once AdultSettingManager reports a status other than -1.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.selrevik.video.tv.page.Cat2PasswordActivity
import com.selrevik.video.tv.vm.AdultSettingManager

class Cat2SettingsFragment : GuidedStepSupportFragment() {

    private var title: String? = null
    private var description: String? = null

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        GuidedAction.Builder(context).id(1).title(getString(2131886142)).build().also(actions::add)
        GuidedAction.Builder(context).id(2).title(getString(2131886138)).build().also(actions::add)
    }

    /**
     * Title and description come from arguments on first creation and from the saved bundle after
     * recreation. The observer is bound to the view lifecycle, so it stops when the view is
     * destroyed.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        if (savedInstanceState == null) {
            title = arguments?.getString("args_title")
            description = arguments?.getString("args_desc")
        } else {
            title = savedInstanceState.getString("args_title")
            description = savedInstanceState.getString("args_desc")
        }
        AdultSettingManager.adultStatus.observe(viewLifecycleOwner) { status ->
            // Close as soon as the status is anything other than -1
            if (status != -1) {
                activity?.finish()
            }
        }
        return GuidanceStylist.Guidance(title, description, "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Action id 1 passes true and id 2 passes false; the ids are the Long values set in
        // onCreateActions.
        val mode = action.id == 1L
        activity?.let { Cat2PasswordActivity.Cat2PasswordLauncher.start(it, mode) }
    }

    /**
     * Saves the two texts so onCreateGuidance can restore them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("args_title", title)
        outState.putString("args_desc", description)
    }


}
