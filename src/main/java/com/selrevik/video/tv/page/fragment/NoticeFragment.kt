/*
 * Presents a Notice's content in a leanback guided step and can follow its jump link. The first
 * action's label and behaviour depend on whether jumpUri is empty: with a link it navigates via
 * ShowNavigator and then finishes, and without one it simply finishes. A second action, which only
 * finishes, appears only when a link exists.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.selrevik.video.bean.netapi.response.Notice
import navigation.ShowNavigator

class NoticeFragment : GuidedStepSupportFragment() {

    private lateinit var notice: Notice

    /**
     * The notice must be set before super.onCreate runs the action hooks, which read jumpUri; a
     * missing "notice" throws on !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            notice = arguments?.getParcelable("notice")!!
        } else {
            notice = savedInstanceState.getParcelable("notice")!!
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        GuidedAction.Builder(context)
            .id(1)
            .title(notice.jumpUri.let { if (it.isNullOrEmpty()) getString(2131886141) else getString(2131886382) })
            .build()
            .also(actions::add)
        // Only offered when there is a jump link to follow
        if (!notice.jumpUri.isNullOrEmpty()) {
            GuidedAction.Builder(context)
                .id(2)
                .title(getString(2131886122))
                .build()
                .also(actions::add)
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(getString(2131886113), notice.content, "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == 1L) {
            val jumpUri = notice.jumpUri
            // Checked again here because action 1 also exists when there is no link, in which case
            // it only closes.
            if (!jumpUri.isNullOrEmpty()) {
                ShowNavigator.navigate(requireActivity(), jumpUri)
            }
            requireActivity().finish()
        } else if (action.id == 2L) {
            requireActivity().finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("notice", notice)
    }

}
