/*
 * Builds a leanback grid of settings checkbox rows and handles their clicks by flipping stored
 * preferences or opening password screens. The adapter is created lazily with this fragment as its
 * item listener, so clicks come back into onItemAction. Rows are added each time the view is built
 * and cleared when it is destroyed. After any change the whole range is refreshed so every row
 * rebinds its current state. Adult status changes from elsewhere trigger the same refresh through
 * an observer tied to the view lifecycle, and Glide loading is paused while the grid scrolls.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selrevik.framework.util.DensityUtils
import com.selrevik.video.tv.R
import com.selrevik.video.tv.bean.CheckId
import com.selrevik.video.tv.bean.SettingsCheckbox
import com.selrevik.video.tv.databinding.FragmentHistoryListBinding
import com.selrevik.video.tv.page.Cat2PasswordActivity
import com.selrevik.video.tv.page.LiveDataObserver
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.presenter.BasePresenter
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter
import com.selrevik.video.tv.page.selector.BizBeanPresenterSelector
import com.selrevik.video.tv.pref.DecoderPref
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.vm.AdultSettingManager
import com.selrevik.video.tv.vm.GlobalConfigViewModel
import dispatch.AppDispatchers
import kotlinx.coroutines.launch
import text.StringUtils

/**
 * 设置总页
 */
internal class SettingsFragment : Fragment(), BasePresenter.OnItemActionListener<Any, BaseViewHolder> {
    companion object {
        const val defaultIndex = 0
    }

    private lateinit var binding: FragmentHistoryListBinding

    override fun onItemAction(itemViewHolder: BaseViewHolder, item: Any) {
        // Only checkbox rows carry an id to act on, so any other clicked item is ignored.
        if (item !is SettingsCheckbox) return

        when (item.id) {
            CheckId.TEST_HOST -> {
                val switchResult = !DecoderPref.isTestHostEnabled
                DecoderPref.prefs.setTestHost(switchResult)
                // Every row is rebound, not only this one, so each checkbox reads its state again.
                adapter.notifyItemRangeChanged(0, adapter.size())
            }

            CheckId.PLAYER_CORE -> {
                DecoderPref.switchDecoderMode(null)
                adapter.notifyItemRangeChanged(0, adapter.size())
            }

            CheckId.CAT2 -> {

                // With no stored password the setup screen opens first, and the second argument is
                // true when the status is currently 0.
                if (StringUtils.isEmpty(DecoderPref.prefs.getString("cat2_password"))) {
                    Cat2PasswordActivity.Cat2PasswordLauncher.startSetup(
                        requireActivity(),
                        AdultSettingManager.adultStatus.value == 0,
                    )
                } else {
                    // A null status also counts as open, since null != 0. For example, status 1 or
                    // null gives open true and the mode is turned off at once without a password
                    // check, while status 0 leads to the verify screen.
                    val open = AdultSettingManager.adultStatus.value != 0
                    if (open) {
                        // The update runs off the main thread in the fragment's lifecycle scope,
                        // so it is cancelled if the fragment is destroyed first.
                        lifecycleScope.launch(AppDispatchers.Default) {
                            AdultSettingManager.updateAdultMode(!open)
                        }
                    } else {
                        Cat2PasswordActivity.Cat2PasswordLauncher.startVerify(
                            requireActivity(),
                            getString(R.string.cat2_input_password),
                            getString(R.string.cat2_validate_pwd_description),
                            true,
                            false
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Built on first access with requireContext, so it must not be touched before the fragment is
     * attached; the first access is in onCreateView.
     */
    private val adapter: ArrayObjectAdapter by lazy {
        ArrayObjectAdapter(
            BizBeanPresenterSelector(
                requireContext(),
                this
            )
        )
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Glide.with rejects a destroyed activity, so a detached fragment or a destroyed
                // activity skips the pause and resume.
                val activity = activity ?: return
                if (activity.isDestroyed) {
                    return
                }
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Glide.with(activity).resumeRequests()
                    }

                    // Requests are held while the list moves and resumed once it rests, so queued
                    // loads wait until scrolling stops.
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        Glide.with(activity).pauseRequests()
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = arguments?.getParcelable<HistoryNavPresenter.Item>("item")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_history_list, container, false
        )
        binding.gridView.setVerticalSpacing(DensityUtils.dpToPx(context, 24))
        binding.gridView.adapter = ItemBridgeAdapter(adapter, adapter.presenterSelector)

        // Rows appear in this order: the test host row in debug builds only, the CAT2 row only
        // when the stored midnight_setting is non-zero, and the player core row always.
        if (AppConfig.isDebug()) adapter.add(SettingsCheckbox(CheckId.TEST_HOST))
        if (GlobalConfigViewModel.prefs.getInt("midnight_setting", 0) != 0) adapter.add(SettingsCheckbox(CheckId.CAT2))
        adapter.add(SettingsCheckbox(CheckId.PLAYER_CORE))

        binding.gridView.addOnScrollListener(scrollListener)


        // The received value is ignored; any status change simply rebinds all rows.
        val observeFun = fun(it: Int?) {
            adapter.notifyItemRangeChanged(0, adapter.size())
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, matching
        // the rows' lifetime.
        AdultSettingManager.adultStatus.observe(viewLifecycleOwner, LiveDataObserver(3, observeFun))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so its rows are cleared here; otherwise the next
        // onCreateView would add them a second time.
        adapter.removeItems(0, adapter.size())
        binding.gridView.removeOnScrollListener(scrollListener)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This hint can arrive before onCreateView has set the binding, hence the initialization
        // check. A hidden page is reset to its first row.
        if (!isVisibleToUser && ::binding.isInitialized) {
            binding.gridView.scrollToPosition(0)
        }
    }

}
