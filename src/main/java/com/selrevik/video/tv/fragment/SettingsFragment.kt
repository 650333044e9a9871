/*
 * Shows a vertical list of two checkbox rows, CAT2 and PLAYER_CORE, and acts on clicks on them.
 * The lazily built adapter outlives each view: onCreateView fills it and attaches the scroll and
 * selection listeners, and onDestroyView empties it and detaches them. The presenter selector
 * receives this fragment, which implements View.OnClickListener, so row clicks arrive in onClick.
 * Both rows are redrawn by notifying the whole range, either from the adultStatus observer or
 * directly after the player core is toggled. Image loading pauses while the list moves and resumes
 * once it stops.
 */
package com.selrevik.video.tv.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.tv.vm.AdultSettingManager
import com.selrevik.video.tv.pref.DecoderPref
import framework.StringUtils
import kotlinx.coroutines.GlobalScope
import com.selrevik.video.tv.R
import com.selrevik.video.tv.TvApplication
import com.selrevik.video.tv.activity.Cat2PasswordActivity
import com.selrevik.video.tv.bean.CheckId
import com.selrevik.video.tv.bean.SettingsCheckbox
import com.selrevik.video.tv.content.FilterPresenterSelector
import com.selrevik.video.tv.databinding.FragmentHistoryListBinding
import com.selrevik.video.tv.presenter.HistoryNavPresenter
import kotlinx.coroutines.launch
import com.selrevik.framework.util.DensityUtils
import dispatch.AppDispatchers
import image.ImageRequestManager

class SettingsFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView. setUserVisibleHint checks isInitialized because it can be called before
     * any view exists.
     */
    lateinit var binding: FragmentHistoryListBinding

    /**
     * One adapter serves every view the fragment creates. It is emptied in onDestroyView, so the
     * next onCreateView does not add a second pair of rows.
     */
    val adapter: ArrayObjectAdapter by lazy {
        ArrayObjectAdapter(FilterPresenterSelector(null, null, this, null))
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = DataBindingUtil.inflate<FragmentHistoryListBinding>(
            inflater, R.layout.fragment_history_list, container, false
        )
        binding = view
        // Converts 24 dp for the current screen density, for example 48 px at a density of 2.0.
        view.hgContent.setVerticalSpacing(DensityUtils.dpToPx(context, 24))
        // The bridge adapter lets the RecyclerView-based grid draw the ArrayObjectAdapter items
        // through the presenters chosen by the selector.
        view.hgContent.setAdapter(ItemBridgeAdapter(adapter, adapter.presenterSelector))
        // The order of adds fixes the positions: CAT2 is 0 and PLAYER_CORE is 1.
        adapter.add(SettingsCheckbox(CheckId.CAT2))
        adapter.add(SettingsCheckbox(CheckId.PLAYER_CORE))
        binding.hgContent.addOnScrollListener(scrollListener)
        binding.hgContent.addOnChildViewHolderSelectedListener(onSelectedListener)
        // Bound to viewLifecycleOwner, so the observer is removed with the view. Any change of
        // status redraws every row, from 0 to size, instead of finding the affected one.
        AdultSettingManager.adultStatus.observe(viewLifecycleOwner) { adapter.notifyArrayItemRangeChanged(0, adapter.size()) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared adapter so the next onCreateView starts from an empty list.
        adapter.removeItems(0, adapter.size())
        binding.hgContent.removeOnScrollListener(scrollListener)
        binding.hgContent.removeOnChildViewHolderSelectedListener(onSelectedListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The passed item is read but not used yet.
        arguments?.getParcelable<HistoryNavPresenter.Item>("item")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser && ::binding.isInitialized) {
            // When the fragment is hidden after its view was created, the list returns to the top.
            binding.hgContent.scrollToPosition(0)
        }
    }

    /**
     * If the fragment is detached or its activity is destroyed, the method returns early and no
     * request manager is looked up. Dragging and settling both pause requests, and only the idle
     * state resumes them.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val activity = activity ?: return
            if (activity.isDestroyed) return
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> ImageRequestManager.with(
                    activity
                ).pauseRequests()
                RecyclerView.SCROLL_STATE_IDLE -> ImageRequestManager.with(activity).resumeRequests()
            }
        }
    }

    private val onSelectedListener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(
            parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int
        ) {
            super.onChildViewHolderSelected(parent, child, position, subposition)
        }

        override fun onChildViewHolderSelectedAndPositioned(
            parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int
        ) {
            super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition)
        }
    }

    /**
     * The clicked view's tag carries the row's SettingsCheckbox. A tag of any other type makes the
     * safe cast yield null, and the click is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.action_checkbox -> (v.tag as? SettingsCheckbox)?.let {
                when (it.id) {
                    CheckId.CAT2 -> {
                        // With no stored password (as judged by StringUtils.isNullOrEmpty), the
                        // password screen opens either way. The flag tells it whether the setting
                        // is currently off (any value but 1).
                        if (StringUtils.isNullOrEmpty(DecoderPref.prefs.getString("cat2_password"))) {
                            Cat2PasswordActivity.start(
                                v.context, open = AdultSettingManager.adultStatus.value != 1, settings = true
                            )
                        } else {
                            // With a password stored, the setting counts as on only for the value 1.
                            val open = AdultSettingManager.adultStatus.value == 1
                            // When the setting is off and a password exists, turning it on goes
                            // through the password screen, opened with settings = false.
                            if (!open) {
                                Cat2PasswordActivity.start(
                                    v.context,
                                    getString(R.string.cat2_input_password),
                                    getString(2131951654),
                                    true,
                                    settings = false
                                )
                            } else {
                                // Turning it off needs no password. The value is written on the
                                // main dispatcher, and the UI follows through the observer
                                // registered in onCreateView.
                                GlobalScope.launch(AppDispatchers.main) {
                                    // Here open is true, so the value passed is false, which turns
                                    // the mode off.
                                    AdultSettingManager.updateAdultMode(!open)
                                }
                            }
                        }
                    }
                    CheckId.PLAYER_CORE -> {
                        // Flips the app-wide flag: an enabled core becomes disabled, and the
                        // reverse.
                        TvApplication.instance().updatePlayerCore(!TvApplication.instance().playerCoreEnabled)
                        // No observer watches the player core flag here, so the rows are redrawn
                        // by hand to show the new state.
                        adapter.notifyArrayItemRangeChanged(0, adapter.size())
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
