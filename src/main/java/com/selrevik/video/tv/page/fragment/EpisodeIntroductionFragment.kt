/*
 * Shows a series' title and description in a leanback guided step with one action that closes the
 * activity; the series travels as a Parcelable under "series".
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.selrevik.video.tv.bean.ShowItem

class EpisodeIntroductionFragment: GuidedStepSupportFragment() {

    private lateinit var series: Series

    /**
     * The series is read before super.onCreate so it is set before the base class calls the action
     * and guidance hooks; a missing "series" entry throws on !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            series = arguments?.getParcelable("series")!!
        } else {
            series = savedInstanceState.getParcelable("series")!!
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        GuidedAction.Builder(context).id(1).title(getString(2131886118)).build().also(actions::add)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(series.showTitle, series.showDesc, "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == 1L) {
            requireActivity().finish()
        }
    }

    /**
     * Saving it lets the else branch in onCreate restore it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("series", series)
    }

}
