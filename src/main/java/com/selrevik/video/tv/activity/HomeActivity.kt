/*
 * Runs the TV home screen, where a grid of channel titles sits above a ViewPager with one page per
 * channel, and both are kept on the same index through selectedPosition. Channel lists arrive in
 * onChannelsLoaded, which rebuilds channelMap, refreshes the shared ChannelDataSource and creates
 * the adapters only on the first load. Choosing a title moves the pager, and a swipe moves the
 * grid; comparing against selectedPosition stops each from driving the other again. The top
 * buttons open history, login, search and settings, and a downloaded upgrade goes through the
 * install-permission check before a confirm dialog.
 */
package com.selrevik.video.tv.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.ArrayMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import repository.AppStatus
import android.provider.Settings
import androidx.leanback.widget.ItemBridgeAdapter
import com.selrevik.video.tv.R
import com.selrevik.video.tv.adapter.ChannelPagerAdapter
import com.selrevik.video.tv.page.SearchActivity
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.pref.DecoderPref
import com.selrevik.video.tv.vm.AdultSettingManager
import com.selrevik.video.tv.base.BaseActivity
import com.selrevik.video.tv.bean.Channel
import com.selrevik.video.tv.databinding.ActivityMainBinding
import com.selrevik.video.tv.fragment.ContentFragment
import com.selrevik.video.tv.presenter.TitlePresenter
import com.selrevik.video.tv.utils.PackageManagerUtils
import com.selrevik.video.tv.vm.HomeViewModel
import com.selrevik.video.tv.widgets.ConfirmDialog
import com.selrevik.framework.util.ToastUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.selrevik.framework.util.DensityUtils
import datasource.ChannelDataSource
import observer.HomeObserver
import observer.StatusObserver
import com.selrevik.video.tv.pref.SessionPref
import java.io.File

/**
 * Serves as the focus, key and click listener for its own views and as the host of the content
 * fragments.
 */
class HomeActivity : BaseActivity(), ViewTreeObserver.OnGlobalFocusChangeListener, View.OnKeyListener,
    View.OnClickListener, ContentFragment.Host {
    /**
     * Bound on first access, which happens in onCreate after super.onCreate, so the layout is
     * inflated once per activity.
     */
    private val binding by lazy { bindContentView<ActivityMainBinding>(R.layout.activity_main) }
    private val viewModel: HomeViewModel by viewModels()
    /**
     * The same instance is handed to ChannelPagerAdapter and updated in place on each load, so the
     * pager sees new channels without a new adapter.
     */
    private val dataSource by lazy { ChannelDataSource() }
    private val rowAdapter by lazy { ArrayObjectAdapter(TitlePresenter()) }

    /**
     * Holds only channels with isCat2 set, keyed by list index; for channels [A, B(cat2), C(cat2)]
     * it becomes {1: B, 2: C}.
     */
    private val channelMap = ArrayMap<Int, Channel>()
    /**
     * Index shared by the grid and the pager; it starts at 0, so a first selection of position 0
     * counts as no change.
     */
    private var selectedPosition: Int = 0
    override val networkIcon: ImageView get() = binding.ivNetwork

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps up to five pages on each side of the current one alive, so nearby channels are not
        // rebuilt when switching.
        binding.viewPager.offscreenPageLimit = 5;
        binding.titleGrid.horizontalSpacing = DensityUtils.dpToPx(this, 10)
        binding.tvVersion.text = "${AppConfig.config.appName}(${AppConfig.versionName})"
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(this);
        binding.titleGrid.addOnChildViewHolderSelectedListener(rowSelectedListener)

        binding.btnHistory.setOnClickListener(this)
        binding.btnUser.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)
        binding.btnSettings.setOnClickListener(this)

        binding.btnHistory.setOnKeyListener(this)
        binding.btnUser.setOnKeyListener(this)
        binding.btnSearch.setOnKeyListener(this)
        binding.btnSettings.setOnKeyListener(this)

        viewModel.channels.observe(this, HomeObserver(this, 1))
        viewModel.loadChannels()
        // The collector runs only while the activity is at least STARTED and is cancelled on stop,
        // so the login label is updated only while visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    SessionPref.userInfoState.collectLatest {
                        if (it?.key != null) {
                            binding.tvLogin.text = getString(R.string.logged)
                        } else {
                            binding.tvLogin.text = getString(R.string.not_login)
                        }
                    }
                }
            }
        }
        // A restored user info with a non-null key makes the collector above show the logged-in
        // text.
        SessionPref.restore()

        viewModel.upgrade.observe(this, HomeObserver(this, 0))
        AppStatus.status.observe(this, StatusObserver(this, 0))
    }


    override fun onDestroy() {
        // Both listeners are removed before super.onDestroy so the grid and the decor view's tree
        // observer hold no reference to this activity.
        binding.titleGrid.removeOnChildViewHolderSelectedListener(rowSelectedListener)
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(this);
        super.onDestroy()
    }


    private val rowSelectedListener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(
            parent: RecyclerView?,
            viewHolder: RecyclerView.ViewHolder?,
            position: Int,
            subPosition: Int
        ) {
            super.onChildViewHolderSelected(parent, viewHolder, position, subPosition)
            val activity = this@HomeActivity
            // On a changed position the previous title returns to white and regular weight, the
            // new one becomes theme-coloured and bold and is remembered; on an unchanged position
            // the title is only looked up again, without restyling. Moving from 2 to 3 restyles
            // both titles.
            activity.focusedTitleView = if (position != activity.selectedPosition) {
                val newTitle = viewHolder?.itemView?.findViewById<TextView>(R.id.tv)
                activity.focusedTitleView?.let {
                    it.setTextColor(it.resources.getColor(R.color.white))
                    it.paint?.let {
                        it.isFakeBoldText = false
                        activity.focusedTitleView!!.invalidate()
                    }
                }
                newTitle?.setTextColor(activity.resources.getColor(R.color.themeColor))
                newTitle?.paint?.let {
                    it.isFakeBoldText = true
                    newTitle.invalidate()
                }
                newTitle
            } else viewHolder?.itemView?.findViewById(R.id.tv)

            // This check and the one in onPageSelected break the loop between grid selection and
            // page selection, because selectedPosition is updated before the pager is moved.
            if (position != activity.selectedPosition) {
                activity.selectedPosition = position
                activity.binding.viewPager.setCurrentItem(position)
                // channelMap keys are grid positions. A position that is present picks the
                // single-channel search label, and the same test, while the lock is open, sets the
                // "cat2" extra when search is opened.
                if (activity.channelMap.keys.contains(position)) {
                    activity.binding.tvSearch.setText(R.string.search_one)
                    // An adult channel whose lock was never set up asks for consent first.
                    if (AdultSettingManager.adultStatus.value == -1 && DecoderPref.prefs.getString("cat2_password").isNullOrEmpty()) {
                        // This opens again on every move onto such a position for as long as the
                        // status stays -1 and no password is stored.
                        activity.startActivity(Intent(activity, Cat2SettingsActivity::class.java)
                            .putExtra(Cat2SettingsActivity.KEY_CHANNEL, activity.channelMap[position]))
                    }
                } else {
                    activity.binding.tvSearch.setText(R.string.search_all)
                }
            }
        }
    }

    /**
     * Registered once, on the first channel load, and holds the activity to reach its grid and
     * selectedPosition.
     */
    private class ViewPagerPageChangeListener(private val activity: HomeActivity) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * A swipe sets the grid selection, which fires rowSelectedListener; that listener stores
         * the new position, so the pager move it makes in turn hits the equality check and stops.
         */
        override fun onPageSelected(position: Int) {
            if (position != activity.selectedPosition) {
                activity.binding.titleGrid.selectedPosition = position
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_history -> {
                startActivity(Intent(this, HistoryActivity::class.java))
            }

            // A logged-in user goes to the same history screen as btn_history.
            R.id.btn_user -> {
                if (SessionPref.isUserLoggedIn) {
                    startActivity(Intent(this, HistoryActivity::class.java))
                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }

            R.id.btn_search -> {
                val intent = Intent(this, SearchActivity::class.java)
                // True only when the current position is a cat2 channel and adultStatus is exactly
                // 1.
                intent.putExtra("cat2", channelMap.keys.contains(selectedPosition) && AdultSettingManager.adultStatus.value == 1)
                startActivity(intent)
            }

            R.id.btn_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        }
    }

    private var focusedTitleView: TextView? = null
    /**
     * Acts only when both the old and the new focus are non-null, and tells titles apart by the id
     * R.id.tv. Moving between titles makes the new one bold and the old one regular, both white;
     * entering the grid makes the new title bold white; leaving it leaves the last title bold in
     * the theme colour, so the current channel stays marked while focus is elsewhere.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (oldFocus != null && newFocus != null) {
            when {
                newFocus.id == R.id.tv && oldFocus.id == R.id.tv -> {
                    //同级又移动
                    val n = newFocus as TextView
                    n.setTextColor(resources.getColor(R.color.white))
                    n!!.paint.isFakeBoldText = true
                    val o = oldFocus as TextView
                    o.setTextColor(resources.getColor(R.color.white))
                    o!!.paint.isFakeBoldText = false

                }

                newFocus.id == R.id.tv && oldFocus.id != R.id.tv -> {
                    val n = newFocus as TextView
                    n.setTextColor(resources.getColor(R.color.white))
                    n.paint.isFakeBoldText = true

                }

                newFocus.id != R.id.tv && oldFocus.id == R.id.tv -> {
                    val o = oldFocus as TextView
                    o.setTextColor(resources.getColor(R.color.themeColor))
                    o.paint.isFakeBoldText = true
                }
            }
        }

    }


    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    when (v.id) {
                        R.id.btn_history -> {

                        }

                        R.id.btn_user -> {

                        }
                    }
                }

                else -> {

                }
            }
        }
        // Returning false lets every key, including back, go on to the default handling and focus
        // movement.
        return false
    }

    /**
     * Holds the downloaded file from onUpgradeDownloaded until onActivityResult shows the install
     * dialog.
     */
    private var pendingUpgradeFile: File? = null

    internal fun onChannelsLoaded(channels: List<Channel>) {
        channelMap.clear()
        // Keys are the indexes in this list, matching grid and pager positions as long as all
        // three use the same list.
        channels.forEachIndexed { index, channel -> if (channel.isCat2) channelMap[index] = channel }
        dataSource.update(channels)
        // Adapters are built only on the first load; later loads keep them and only notify the
        // pager.
        if (binding.viewPager.adapter == null) {
            binding.titleGrid.adapter = ItemBridgeAdapter(rowAdapter)
            binding.viewPager.adapter = ChannelPagerAdapter(supportFragmentManager, dataSource)
            binding.viewPager.addOnPageChangeListener(ViewPagerPageChangeListener(this))
        } else {
            binding.viewPager.adapter?.notifyDataSetChanged()
        }
        // Passing no diff callback replaces every title in the grid.
        rowAdapter.setItems(channels, null)
    }

    // A downloaded update is offered once the app may install packages; the permission screen
    // answers through onActivityResult with request 1002.
    internal fun onUpgradeDownloaded(file: File?) {
        // A null file returns before anything changes, so an earlier pending file stays in place.
        pendingUpgradeFile = file ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
            startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName")), 1002)
        } else {
            // Calling onActivityResult directly reuses the same check-and-dialog path when no
            // permission screen is needed.
            onActivityResult(1002, RESULT_OK, null)
        }
    }

    override fun handleUri(uri: Uri) {
        // The whole URI string must equal one of the two names; any other value is ignored.
        when (uri.toString()) {
            "uriShowTitle" -> {
                setTitleVisible(true)
            }

            "uriHideTitle" -> {
                setTitleVisible(false)
            }

            else -> {

            }
        }
    }

    /**
     * The visibility is written only when it differs from the wanted state.
     */
    private fun setTitleVisible(visible: Boolean) {
        if (visible) {
            if (binding.titleBar.visibility != View.VISIBLE)
                binding.titleBar.visibility = View.VISIBLE
        } else {
            if (binding.titleBar.visibility != View.GONE)
                binding.titleBar.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002) {
            // 安卓8.0+需要赋予安装权限，再弹窗安装提示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // If permission is still missing on return, a toast is shown and the pending file
                // is kept.
                if (!packageManager.canRequestPackageInstalls()) {
                    ToastUtil.toast("没有赋予安装权限，更新失败")
                } else {
                    pendingUpgradeFile?.let { targetFile ->
                        ConfirmDialog(
                            title = "安装新版本？",
                            msg = getString(R.string.res_upgradable),
                            positiveAction = {
                                PackageManagerUtils.install(this, targetFile.absolutePath)
                            }
                        ).apply {
                            isCancelable = true
                        }.show(supportFragmentManager, null)
                        // Cleared once the dialog is shown, since the dialog keeps its own
                        // targetFile; a later 1002 result then shows nothing.
                        pendingUpgradeFile = null
                    }
                }
            }
        }
    }
}
