/*
 * Shows a TV detail page for one show: it reads a show id from the intent or saved state, loads
 * the show through PlayerDetailViewModel, splits its episodes into groups of ten and plays the
 * first one in a GSY video player. Episodes and groups appear twice, as two rows under the small
 * player and as rows of a landscape control list shown in fullscreen. preparePlay keeps the
 * selection of all four adapters in step before it fetches the play URL. Key and focus listeners
 * drive fullscreen, seeking, the control list and text colours. onPause saves the position and a
 * history entry to VideoRecordPref, and playVideo reads them back to resume.
 */
package com.selrevik.video.tv.activity

import com.selrevik.video.statistics.Statistics as Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.PlayerHost
import com.google.gson.Gson
import com.selrevik.video.statistics.Page
import com.selrevik.video.tv.R
import com.selrevik.video.tv.TvApplication
import com.selrevik.video.tv.base.BaseActivity
import com.selrevik.video.tv.bean.PlayInfo
import com.selrevik.video.tv.bean.PlayItem
import com.selrevik.video.tv.bean.PlayItemGroup
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.bean.SpeedOption
import com.selrevik.video.tv.bean.VideoRecord
import com.selrevik.video.tv.content.MovieLandscapeSelector
import com.selrevik.video.tv.databinding.ActivityVideoDetailBinding
import com.selrevik.video.tv.presenter.EpisodeContentPresenter
import com.selrevik.video.tv.presenter.EpisodeGroupPresenter
import com.selrevik.video.tv.presenter.SpeedOptionsPresenter
import com.selrevik.video.tv.vm.PlayerDetailViewModel
import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.tencent.mars.xlog.Log
import dispatch.AppDispatchers
import com.selrevik.video.tv.pref.VideoRecordPref
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.pref.SessionPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import appcontext.ContextProvider
import com.selrevik.framework.util.ToastUtil
import com.selrevik.framework.util.DensityUtils

/**
 * Adds itself to TvApplication.sPlayerHost in onCreate and removes itself in onDestroy, so
 * onPlayError and onPlaybackIdle can be called on it while it is alive; it is also the click
 * listener for its buttons, the key listener for the player and speed cards, and the speed
 * provider for the speed row.
 */
class MovieActivity : BaseActivity(), View.OnClickListener, View.OnKeyListener, PlayerHost,
    BaseOnItemViewClickedListener<Any>, SpeedOptionsPresenter.SpeedProvider,
    ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Built on first access through BaseActivity.bindContentView; initFromIntent, called first in
     * onCreate, is the first code to touch it.
     */
    private val binding: ActivityVideoDetailBinding by lazy {
        bindContentView<ActivityVideoDetailBinding>(R.layout.activity_video_detail)
    }

    /**
     * Cards of the fullscreen speed row; onGlobalFocusChanged compares each card's speed with the
     * player's speed by exact float equality to pick the orange colour for the active one.
     */
    private val speedOptions = arrayListOf(
        SpeedOption(0.5f, "x 0.5"),
        SpeedOption(1.0f, "x 1.0"),
        SpeedOption(1.25f, "x 1.25"),
        SpeedOption(1.5f, "x 1.5"),
        SpeedOption(2.0f, "x 2.0"),
        SpeedOption(3.0f, "x 3.0")
    )

    /**
     * State shown by the favorite button; onClick flips it before the view model answers and flips
     * it back when the add or remove result is not true.
     */
    private var isFavorite = false
    private var speedOptionsPresenter: SpeedOptionsPresenter? = null

    /**
     * Presenters and adapters of the fullscreen episode and group rows, created in onCreate before
     * loadShowDetail, which, like preparePlay and the focus handler, uses them without checks.
     */
    private lateinit var fullscreenGroupPresenter: EpisodeGroupPresenter
    private lateinit var fullscreenGroupAdapter: ArrayObjectAdapter
    private lateinit var fullscreenEpPresenter: EpisodeContentPresenter
    private lateinit var fullscreenEpAdapter: ArrayObjectAdapter

    /**
     * Set only by toggleFullscreen from the player's layout size; onBackPressed, onClick and onKey
     * branch on it.
     */
    private var isFullscreen = false

    private var orientationUtils: OrientationUtils? = null

    /**
     * Adapters of the two rows under the small player; nullable because they are built in onCreate
     * after initFromIntent.
     */
    private var episodeContentAdapter: ArrayObjectAdapter? = null
    private var episodeGroupAdapter: ArrayObjectAdapter? = null
    /**
     * Index into playItemGroups of the group shown in the small episode row; selectedGroupIndex is
     * the group chosen in the fullscreen control list. Groups hold ten episodes, so episode i
     * belongs to group i / 10.
     */
    private var playingGroupIndex = DEFAULT_INDEX
    private var selectedGroupIndex = DEFAULT_INDEX

    /**
     * Set by initFromIntent; it is the key for the view model calls, the saved position in
     * VideoRecordPref and the saved instance state.
     */
    private lateinit var showIdCode: String
    private var page: Page? = null
    /**
     * Collector of the login state started by loadShowDetail; kept so a second load can cancel the
     * first.
     */
    private var userFlowJob: Job? = null
    /**
     * Episode chosen last, set by preparePlay before its play info arrives; used to drop play info
     * that belongs to an older choice.
     */
    private var playItem: PlayItem? = null
    private var showItem: ShowItem? = null
    private var playInfo: PlayInfo? = null
    private var episodeContentPresenter: EpisodeContentPresenter? = null
    private var episodeGroupPresenter: EpisodeGroupPresenter? = null

    /**
     * The show's plays cut into chunks of ten by loadShowDetail; the last chunk can be shorter,
     * e.g. 25 plays give chunks of 10, 10 and 5.
     */
    private val playItemGroups = mutableListOf<PlayItemGroup>()

    private val viewModel: PlayerDetailViewModel by viewModels()

    /**
     * Row list for fullscreen mode, filled in onCreate with a header, the episode row, the group
     * row, a header and the speed row.
     */
    private val landscapeControlAdapter by lazy { ArrayObjectAdapter(MovieLandscapeSelector(object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(
            parent: RecyclerView?,
            view: RecyclerView.ViewHolder?,
            position: Int,
            subposition: Int
        ) {
            val tag = view?.itemView?.tag
            // Reacts only when the child's view is focused and carries a PlayItemGroup tag, so
            // selection in the episode and speed rows does not change the group.
            if (view != null && view.itemView.isFocused && tag is PlayItemGroup) {
                // Skips a reload when the same group is selected again.
                if (selectedGroupIndex != position) {
                    selectedGroupIndex = position
                    setFullscreenEpisodes(tag.items)
                }
            }
        }
    }, null, this)) }


    /**
     * Replaces the small episode row; the !! calls throw if it runs before onCreate built the
     * adapter.
     */
    private fun setEpisodeContent(list: List<PlayItem>) {
        episodeContentAdapter!!.clear()
        episodeContentAdapter!!.addAll(0, list)
    }

    private fun setFullscreenEpisodes(list: List<PlayItem>) {
        fullscreenEpAdapter.clear()
        fullscreenEpAdapter.addAll(0, list)
    }

    /**
     * Marks the episode as selected in all four presenters, redraws them and asks the view model
     * for its play info; playVideo runs once that info arrives.
     */
    private fun preparePlay(playItem: PlayItem) {
        Log.i(TAG, "prepare to play : $playItem")
        this.playItem = playItem
        episodeContentPresenter?.selectedPlayId = playItem.playIdCode
        fullscreenEpPresenter.selectedPlayId = playItem.playIdCode
        episodeGroupPresenter?.selectedItem = playItem
        fullscreenGroupPresenter.selectedItem = playItem

        // Whole ranges are notified so every card is re-bound and the previous selection loses its
        // highlight.
        episodeContentAdapter?.let { it.notifyArrayItemRangeChanged(0, it.size()) }
        episodeGroupAdapter?.let { it.notifyArrayItemRangeChanged(0, it.size()) }

        fullscreenEpAdapter.notifyArrayItemRangeChanged(0, fullscreenEpAdapter.size())
        fullscreenGroupAdapter.notifyArrayItemRangeChanged(0, fullscreenGroupAdapter.size())

        // The observer checks that the episode is still the chosen one, so info for an episode the
        // user already left is ignored.
        viewModel.loadPlayItem(showIdCode, playItem.playIdCode)
            .observe(this) { info ->
                if (info != null && this.playItem == playItem) {
                    playInfo = info
                    playVideo()
                }
            }
    }

    /**
     * Returns false, finishes the activity and shows an error toast when no show id is found;
     * otherwise sets the id and page and wires up the player. Saved state takes precedence over
     * the intent, and onNewIntent passes null so the new intent wins.
     */
    private fun initFromIntent(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        val showIdCode = if (savedInstanceState == null) intent?.getStringExtra(EXTRA_SHOW_ID_CODE) else savedInstanceState.getString(EXTRA_SHOW_ID_CODE)
        val page = if (savedInstanceState == null) intent?.getParcelableExtra<Page>(EXTRA_CLICK_PAGE) else savedInstanceState.getParcelable<Page>(EXTRA_CLICK_PAGE)
        if (showIdCode.isNullOrEmpty()) {
            finish()
            ToastUtil.toast("参数错误 : id == NULL.")
            return false
        }
        this.showIdCode = showIdCode
        // The page only goes into the play statistics, so an intent without one still loads the
        // show.
        this.page = page

        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        binding.videoPlayer.setThumbImageView(imageView)
        binding.videoPlayer.titleTextView.visibility = View.VISIBLE
        binding.videoPlayer.backButton.visibility = View.VISIBLE

        // Each call creates a new OrientationUtils for the player; onDestroy releases the last
        // one.
        orientationUtils = OrientationUtils(this, binding.videoPlayer)

        binding.videoPlayer.fullscreenButton.setOnClickListener { toggleFullscreen(it) }
        binding.videoPlayer.setIsTouchWiget(true)
        binding.videoPlayer.backButton.setOnClickListener { onBackPressed() }

        binding.videoPlayer.setOnKeyListener(this)
        return true
    }

    /**
     * Fills both group adapters from the loaded show, resets both group indices to 0, shows the
     * first group and starts the first episode, then starts watching the login state to refresh
     * the favorite button.
     */
    private fun loadShowDetail() {
        viewModel.loadShowDetail(showIdCode).observe(this) { show ->
            if (show == null) return@observe
            showItem = show
            playItemGroups.clear()
            // Groups of ten here are what the i / 10 arithmetic in onAutoComplete relies on.
            show.plays.chunked(10).forEach { playItemGroups.add(PlayItemGroup(it)) }
            episodeGroupAdapter?.let {
                it.clear()
                it.addAll(0, playItemGroups)
            }
            fullscreenGroupAdapter.clear()
            fullscreenGroupAdapter.addAll(0, playItemGroups)
            // A show without plays leaves both group rows empty and starts no playback.
            val first = show.plays.firstOrNull() ?: return@observe
            playingGroupIndex = DEFAULT_INDEX
            selectedGroupIndex = DEFAULT_INDEX
            setEpisodeContent(playItemGroups[0].items)
            preparePlay(first)
        }

        // A show loaded again (onNewIntent) replaces the previous show's collector.
        userFlowJob?.cancel()
        // repeatOnLifecycle runs the block while the activity is at least STARTED, cancels it on
        // stop and runs it again on the next start.
        userFlowJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 用户登录成功后，检查是否已经收藏
                launch {
                    // collectLatest drops a favorite check still running for an older user info
                    // value when a new one arrives.
                    SessionPref.userInfoState.collectLatest {
                        if (it != null) {
                            if (SessionPref.isUserLoggedIn) {
                                Log.d(TAG, "check favorite now...")
                                viewModel.checkFavorite(showIdCode).observe(this@MovieActivity) { favorited ->
                                    isFavorite = favorited == true
                                    updateFavoriteButton()
                                }
                            }
                        } else {
                            binding.tvFavorite.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the current episode, seeking to the saved position when the saved record belongs to
     * this same episode, otherwise from 0, after logging a video_play event.
     */
    private fun playVideo() {
        if (playItem == null || playInfo == null) return
        var position = 0L
        val record = VideoRecordPref.getVideoRecord(showIdCode)
        // The saved record stores one episode per show, so a record for another episode of the
        // show is ignored.
        if (record != null && record.playIdCore == playItem!!.playIdCode) {
            position = record.position
        }

        Log.d(TAG, "prepare to play seek to : $position, url : $playInfo")

        val series = showIdCode
        val episode = playItem!!.playIdCode
        val page = this.page
        Log.d(TAG, "send video_play event : $page")

        // Base event parameters; the page goes in through toString, so a missing page becomes the
        // text null and a logged-out user becomes an empty string.
        val params = mutableMapOf(
            "series" to series,
            "episode" to episode,
            "page" to page.toString(),
            "vCode" to AppConfig.versionCode.toString(),
            "vName" to AppConfig.versionName,
            "client" to AppConfig.client,
            "user" to (SessionPref.userInfo?.userId?.toString() ?: ""),
        )
        // merge
        val attachment = page?.attachment
        // Attachment values are written after the base keys, so an attachment key such as page
        // overwrites the base value; null values become empty strings.
        if (attachment != null) {
            for (key in attachment.keySet()) {
                params[key] = attachment.get(key)?.toString() ?: ""
            }
        }
        Analytics.logEvent("video_play", params)

        // Options applied to the player on each call: landscape lock, no automatic rotation, seek
        // to the saved position on start, and a play URL extended with an ep_info query parameter
        // holding the episode's playIdCode.
        val gsyVideoOption = GSYVideoOptionBuilder()
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setRotateWithSystem(false)
            .setLockLand(true)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setNeedShowWifiTip(false)
            .setUrl(Uri.parse(playInfo!!.playUrl).buildUpon().appendQueryParameter("ep_info", playItem!!.playIdCode).build().toString())
            .setReleaseWhenLossAudio(false)
            .setCacheWithPlay(false)
            .setHideKey(true)
            .setSeekRatio(1.5f)
            .setSeekOnStart(position)
            .setShowPauseCover(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {

                // Playback finished: continue with the next episode
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    // Looks up the finished episode's position in the show; indexOf gives -1 for
                    // an episode not in the list, so playNum becomes 0 and the first episode
                    // plays.
                    if (playItem != null && showItem != null) {
                        val playNum = showItem!!.plays.indexOf(playItem) + 1
                        // After the last episode, e.g. index 24 of 25 giving playNum 25, only a
                        // toast is shown and playback stops.
                        if (playNum >= showItem!!.plays.size) {
                            ToastUtil.toast("全剧完")
                        } else {
                            // Moves both group indices to the next episode's group, e.g. finishing
                            // index 9 gives playNum 10, group 1, and plays[10] is the first
                            // episode of that group.
                            val newGroupIndex = playNum / 10
                            playingGroupIndex = newGroupIndex
                            selectedGroupIndex = newGroupIndex
                            val groupItem = playItemGroups[playingGroupIndex]
                            setEpisodeContent(groupItem.items)
                            val groupItemSelected = playItemGroups[selectedGroupIndex]
                            setFullscreenEpisodes(groupItemSelected.items)
                            val next = showItem!!.plays[playNum]
                            preparePlay(next)
                        }
                    }
                }
            })
            .setLockClickListener { _, lock -> orientationUtils?.isEnable = !lock }
            .setGSYVideoProgressListener { _, _, _, _ -> }
            .setGSYStateUiListener { _ -> }
        // Applies the options to the player view before startPlayLogic starts loading the URL.
        gsyVideoOption.build(binding.videoPlayer)

        binding.videoPlayer.startPlayLogic()
    }

    /**
     * Shows the filled or outline icon above the button text; bounds are set because
     * setCompoundDrawables draws with the bounds the drawables already have.
     */
    private fun updateFavoriteButton() {
        val drawable =
            if (isFavorite) ContextCompat.getDrawable(this, R.drawable.ic_favorite_fill)
            else ContextCompat.getDrawable(this, R.drawable.ic_favorite)
        drawable?.setBounds(0,0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        binding.tvFavorite.visibility = View.VISIBLE
        binding.tvFavorite.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * Switches the player between fullscreen and the small window; a player whose width and height
     * are both MATCH_PARENT is taken as fullscreen and shrunk, anything else is enlarged.
     */
    private fun toggleFullscreen(v: View?) {
        v?.clearFocus()
        binding.videoPlayer.isFocusable = true
        val layoutParams = binding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams
        if (layoutParams.width == WindowManager.LayoutParams.MATCH_PARENT && layoutParams.height == WindowManager.LayoutParams.MATCH_PARENT) {
            // Small window: 420 by 237 dp at 48 dp from the left and 74 dp from the top, with a 2
            // dp padding around the video.
            layoutParams.width = DensityUtils.dpToPx(this, 420)
            layoutParams.height = DensityUtils.dpToPx(this, 237)
            layoutParams.leftMargin = DensityUtils.dpToPx(this, 48)
            layoutParams.topMargin = DensityUtils.dpToPx(this, 74)
            layoutParams.rightMargin = 0
            layoutParams.bottomMargin = 0
            isFullscreen = false
            val padding = DensityUtils.dpToPx(this, 2)
            binding.videoPlayer.setPadding(padding, padding, padding, padding)
        } else {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.leftMargin = 0
            layoutParams.topMargin = 0
            layoutParams.rightMargin = 0
            layoutParams.bottomMargin = 0
            isFullscreen = true
            binding.videoPlayer.setPadding(0, 0, 0, 0)
        }
        binding.videoPlayer.layoutParams = layoutParams
        // In fullscreen the buttons below cannot take focus, so D-pad moves stay with the player
        // and the control list.
        binding.tvFullscreen.isFocusable = !isFullscreen
        binding.tvFavorite.isFocusable = !isFullscreen
        binding.tvMore.isFocusable = !isFullscreen
        binding.episodeContent.visibility = if (isFullscreen) View.GONE else View.VISIBLE
        binding.episodeGroups.visibility = if (isFullscreen) View.GONE else View.VISIBLE
    }

    override fun getCurrentSpeed(): Float {
        return binding.videoPlayer.speed
    }

    /**
     * Back in fullscreen first hides the control list and returns focus to the player, then leaves
     * fullscreen; only in the small layout does it close the activity.
     */
    override fun onBackPressed() {
        if (isFullscreen) {
            if (binding.landscapeControls.visibility == View.VISIBLE) {
                binding.landscapeControls.visibility = View.GONE
                binding.videoPlayer.isFocusable = true
                binding.videoPlayer.requestFocus()
            } else {
                toggleFullscreen(null)
            }
            return
        }

        super.onBackPressed()
    }

    /**
     * tv_fullscreen only enters fullscreen; the player view enters fullscreen or, once fullscreen,
     * pauses or resumes by the same currentState values onKey uses.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_fullscreen -> if (!isFullscreen) {
                toggleFullscreen(v)
            }
            R.id.video_player -> if (!isFullscreen) {
                toggleFullscreen(v)
            } else if (binding.videoPlayer.currentState == 2) {
                binding.videoPlayer.onVideoPause()
            } else if (binding.videoPlayer.currentState == 5 || 7 == binding.videoPlayer.currentState) {
                binding.videoPlayer.onVideoResume()
            }
            // A logged-out user is sent to LoginActivity instead of changing the favorite.
            R.id.tv_favorite -> if (!SessionPref.isUserLoggedIn) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else if (isFavorite) {
                isFavorite = false
                updateFavoriteButton()
                viewModel.removeFavorite(showIdCode).observe(this) { success ->
                    if (success != true) {
                        isFavorite = true
                        updateFavoriteButton()
                    }
                }
            } else {
                isFavorite = true
                updateFavoriteButton()
                viewModel.addFavorite(showIdCode).observe(this) { success ->
                    if (success != true) {
                        isFavorite = false
                        updateFavoriteButton()
                    }
                }
            }
        }
    }

    /**
     * Stops before any setup when initFromIntent finished the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!initFromIntent(intent, savedInstanceState)) {
            return
        }

        TvApplication.sPlayerHost.add(this)

        binding.episodeContent.itemAnimator = null
        binding.episodeContent.horizontalSpacing = DensityUtils.dpToPx(this, 6)
        episodeContentPresenter = EpisodeContentPresenter()
        episodeContentAdapter = ArrayObjectAdapter(episodeContentPresenter)
        binding.episodeContent.adapter = object : MyItemBridgeAdapter(episodeContentAdapter) {
            override fun getOnItemClickListener(): MyItemBridgeAdapter.OnItemClickListener {
                return MyItemBridgeAdapter.OnItemClickListener { _, item ->
                    if (item is PlayItem && item.playIdCode != this@MovieActivity.playItem?.playIdCode) {
                        preparePlay(item)
                    }
                }
            }
        }
        // Focused episode cards zoom by the medium factor; the group row below gets the same
        // effect.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(binding.episodeContent.adapter as ItemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false)

        binding.episodeGroups.itemAnimator = null
        binding.episodeGroups.setHorizontalSpacing(DensityUtils.dpToPx(this, 6))
        episodeGroupPresenter = EpisodeGroupPresenter(this)
        episodeGroupAdapter = ArrayObjectAdapter(episodeGroupPresenter)
        // Focus on a group card loads its episodes into the episode row, so moving across groups
        // previews them; clicks on group cards do nothing.
        binding.episodeGroups.adapter = object : MyItemBridgeAdapter(episodeGroupAdapter) {
            override fun getOnItemFocusChangedListener(): MyItemBridgeAdapter.OnItemFocusChangedListener {
                return MyItemBridgeAdapter.OnItemFocusChangedListener { view, hasFocus ->
                    val group = view.tag
                    if (hasFocus && group is PlayItemGroup) {
                        setEpisodeContent(group.items)
                    }
                }
            }

            override fun getOnItemClickListener(): MyItemBridgeAdapter.OnItemClickListener {
                return MyItemBridgeAdapter.OnItemClickListener { _, _ -> }
            }
        }
        FocusHighlightHelper.setupBrowseItemFocusHighlight(binding.episodeGroups.adapter as ItemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false)

        // Emptied before the rows are added so the list holds only the five entries built below.
        landscapeControlAdapter.clear()

        binding.landscapeControls.adapter = ItemBridgeAdapter(landscapeControlAdapter)
        val layoutParams = binding.landscapeControls.layoutParams as ViewGroup.MarginLayoutParams
        val point = Point()
        (ContextProvider.contextGetter().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getRealSize(point)
        // The control list starts at three fifths of the real screen height, e.g. 648 px on a 1080
        // px tall display.
        layoutParams.topMargin = point.y * 3 / 5

        val list = mutableListOf<Any>()

        list.add(HeaderItem("选集"))
        fullscreenEpPresenter = EpisodeContentPresenter().apply {
            showBackground = false
        }
        fullscreenEpAdapter = ArrayObjectAdapter(fullscreenEpPresenter)
        list.add(ListRow(fullscreenEpAdapter))
        fullscreenGroupPresenter = EpisodeGroupPresenter(this).apply {
            showBackground = false
        }
        fullscreenGroupAdapter = ArrayObjectAdapter(fullscreenGroupPresenter)
        list.add(ListRow(fullscreenGroupAdapter))
        list.add(HeaderItem("倍速"))

        speedOptionsPresenter = SpeedOptionsPresenter(this, this, this)
        val speedOptionsAdapter = ArrayObjectAdapter(speedOptionsPresenter)
        speedOptionsAdapter.addAll(0, speedOptions)
        list.add(ListRow(speedOptionsAdapter))

        landscapeControlAdapter.addAll(0, list)

        // Logged-in users start with the button hidden; the login collector in loadShowDetail
        // shows it once the favorite state is known.
        if (SessionPref.isUserLoggedIn) {
            binding.tvFavorite.visibility = View.GONE
        } else {
            binding.tvFavorite.visibility = View.VISIBLE
        }

        // Removed again in onDestroy; onGlobalFocusChanged recolours the fullscreen cards on every
        // focus move in the window.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(this)

        // Must follow the creation of the fullscreen adapters above, which its observer fills.
        loadShowDetail()

        binding.videoPlayer.setOnClickListener(this)
        binding.tvFullscreen.setOnClickListener(this)
        binding.tvInfo.setOnClickListener(this)
        binding.tvFavorite.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)
    }

    /**
     * Releases every GSY player and the orientation listener, and switches the application back to
     * its default decoder.
     */
    override fun onDestroy() {
        super.onDestroy()
        TvApplication.sPlayerHost.remove(this)
        GSYVideoManager.releaseAllVideos()
        orientationUtils?.releaseListener()
        TvApplication.instance().switchDecoder(TvApplication.instance().defaultDecoder)
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
    }

    /**
     * A card that gains focus gets white text; a card that loses it turns orange when it matches
     * the current selection (the player's speed, the selected episode, or the group holding the
     * selected episode) and white otherwise.
     */
    override fun onGlobalFocusChanged(oldView: View?, newView: View?) {
        if (newView != null) {
            if (newView is SpeedOptionsPresenter.SpeedOptionCardView) {
                newView.findViewById<TextView>(R.id.title)?.setTextColor(resources.getColor(tv.danmaku.ijk.media.exo2.R.color.white))
            }
            if (newView.id == R.id.fullscreen_episode_root) {
                newView.findViewById<TextView>(R.id.fullscreen_episode_title)?.setTextColor(resources.getColor(tv.danmaku.ijk.media.exo2.R.color.white))
            }
            if (newView.id == R.id.fullscreen_episode_group_root) {
                newView.findViewById<TextView>(R.id.fullscreen_episode_group_title)?.setTextColor(resources.getColor(tv.danmaku.ijk.media.exo2.R.color.white))
            }
        }
        if (oldView != null) {
            if (oldView is SpeedOptionsPresenter.SpeedOptionCardView) {
                val speedOption = oldView.tag
                if (speedOption != null && speedOption is SpeedOption) {
                    if (speedOption.speed == binding.videoPlayer.speed) {
                        oldView.findViewById<TextView>(R.id.title)?.setTextColor(resources.getColor(R.color.orange_FB830B))
                    } else {
                        oldView.findViewById<TextView>(R.id.title)?.setTextColor(resources.getColor(tv.danmaku.ijk.media.exo2.R.color.white))
                    }
                }
            }
            if (oldView.id == R.id.fullscreen_episode_root) {
                val playItem = oldView.tag
                if (playItem != null && playItem is PlayItem) {
                    if (playItem.playIdCode == fullscreenEpPresenter.selectedPlayId) {
                        oldView.findViewById<TextView>(R.id.fullscreen_episode_title)?.setTextColor(resources.getColor(R.color.orange_FB830B))
                    } else {
                        oldView.findViewById<TextView>(R.id.fullscreen_episode_title)?.setTextColor(resources.getColor(tv.danmaku.ijk.media.exo2.R.color.white))
                    }
                }
            }
            if (oldView.id == R.id.fullscreen_episode_group_root) {
                val groupItem = oldView.tag
                if (groupItem != null && groupItem is PlayItemGroup) {
                    if (groupItem.items.contains(fullscreenGroupPresenter.selectedItem)) {
                        oldView.findViewById<TextView>(R.id.fullscreen_episode_group_title)?.setTextColor(resources.getColor(R.color.orange_FB830B))
                    } else {
                        oldView.findViewById<TextView>(R.id.fullscreen_episode_group_title)?.setTextColor(resources.getColor(tv.danmaku.ijk.media.exo2.R.color.white))
                    }
                }
            }
        }
    }

    /**
     * Handles clicks whose view tag is a PlayItem other than the one playing: the group chosen in
     * the control list becomes the playing group and the episode starts.
     */
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
        val playItem = itemViewHolder?.view?.tag
        if (playItem != null && playItem is PlayItem) {
            if (playItem.playIdCode != this.playItem?.playIdCode) {
                playingGroupIndex = selectedGroupIndex
                val groupItem = playItemGroups[playingGroupIndex]
                setEpisodeContent(groupItem.items)
                // Removes the show's saved position, so playVideo finds no record and the new
                // episode starts from 0.
                VideoRecordPref.prefs.remove(showIdCode)
                preparePlay(playItem)
                // Marks the clicked title orange in a posted runnable, after preparePlay's notify
                // calls have been queued.
                itemViewHolder?.view?.findViewById<TextView>(R.id.fullscreen_episode_title)?.let { title ->
                    title.post { title.setTextColor(resources.getColor(R.color.orange_FB830B)) }
                }
            }
        }
    }

    /**
     * Returns true for each key it consumes; false lets the view's default handling run.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?) : Boolean {
        // 全屏的时候，点击键盘 ok 按钮，上下左右按钮默认逻辑是直接触发播放器盘控制视频播放、进度、返回、退出全屏
        if (v == binding.videoPlayer) {
            // Only the key-down event acts; center enters fullscreen or pauses or resumes by
            // currentState, as onClick does.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (!isFullscreen) {
                        toggleFullscreen(v)
                    } else if (binding.videoPlayer.currentState == 2) {
                        binding.videoPlayer.onVideoPause()
                    } else if (binding.videoPlayer.currentState == 5 || 7 == binding.videoPlayer.currentState) {
                        binding.videoPlayer.onVideoResume(false)
                    }
                    return true
                }
            }
            // Left and right in fullscreen start a fast seek backward or forward; the state is
            // cleared on key-up below.
            if (isFullscreen && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    binding.videoPlayer.startFastSeek(false)
                    return true
                }
            }
            if (isFullscreen && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    binding.videoPlayer.startFastSeek(true)
                    return true
                }
            }
            // Down in fullscreen shows the control list, focuses it in a posted runnable once
            // visible, refreshes its episode row from the selected group when that index is in
            // range, and makes the player unfocusable until onBackPressed restores it.
            if (isFullscreen && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    binding.landscapeControls.visibility = View.VISIBLE
                    val controls = binding.landscapeControls
                    controls.post { controls.requestFocus() }
                    if (selectedGroupIndex < playItemGroups.size) {
                        val groupItem = playItemGroups[selectedGroupIndex]
                        setFullscreenEpisodes(groupItem.items)
                    }

                    binding.videoPlayer.isFocusable = false
                    return true
                }
            }

            // Key-up ends a running seek: pending seek messages are dropped, the step goes back to
            // 1 and the control timers restart; other key-down events in fullscreen fall to the
            // branch below.
            if (event!!.action == KeyEvent.ACTION_UP) {
                val player = binding.videoPlayer
                if (player.isSeeking) {
                    player.seekHandler.removeCallbacksAndMessages(null)
                    player.seekStep = 1
                    player.startDismissControlViewTimer()
                    player.touchSurfaceUp()
                    player.startProgressTimer()
                    player.isSeeking = false
                }
            } else if (isFullscreen && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
                // Swallows every other key-down in fullscreen except back and the volume keys, so
                // the player's default key handling does not run.
                return true
            }
        } else if (v is SpeedOptionsPresenter.SpeedOptionCardView && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // 固定播放速度选择
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                // Applies the card's speed, resets the text of the card selected before to white
                // and records this card as the selected one.
                val speedOption = v.tag
                if (speedOption != null && speedOption is SpeedOption) {
                    binding.videoPlayer.setSpeed(speedOption.speed)
                    v.findViewById<TextView>(R.id.title)?.setTextColor(resources.getColor(tv.danmaku.ijk.media.exo2.R.color.white))
                    speedOptionsPresenter?.selectedCard?.findViewById<TextView>(R.id.title)?.setTextColor(resources.getColor(tv.danmaku.ijk.media.exo2.R.color.white))
                    speedOptionsPresenter?.selectedCard = v
                }
                return true
            }
        }

        if (v != null) {
            // 分组按钮转到选集
            if (v.id == R.id.fullscreen_episode_group_root && !isFullscreen) {
                // In the small layout, up or down on a group card moves focus to the first visible
                // episode card.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        binding.episodeContent.getChildAt(0)?.requestFocus()
                        return true
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        binding.episodeContent.getChildAt(0)?.requestFocus()
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Reloads for the new show only when the intent has an id, then leaves fullscreen so the new
     * show starts in the small layout.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (initFromIntent(intent, null)) {
            loadShowDetail()
            if (isFullscreen) {
                toggleFullscreen(null)
            }
        }
    }

    /**
     * Pauses playback and saves the episode with its position under the show id, which playVideo
     * reads back on the next start.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
        val curPlayItem = playItem
        if (curPlayItem != null) {
            val record = VideoRecord(curPlayItem.playIdCode, binding.videoPlayer.currentPositionWhenPlaying)
            VideoRecordPref.prefs.putString(showIdCode, Gson().toJson(record))
        }
        val curShowItem = showItem
        if (curShowItem != null) {
            // Time of this visit, stored with the show in its history entry.
            curShowItem.clientHistoryTs = System.currentTimeMillis()
            val history = VideoRecordPref.getHistorySeries()
            // the history holds at most 100 shows: drop the last one before adding a new show
            if (!history.contains(curShowItem) && history.size >= 100) {
                VideoRecordPref.prefs.remove("key_show_id_" + history.last().showIdCode)
            }
            // Each history entry is the show's JSON under the key key_show_id_ plus its id, so
            // saving the same show again replaces its entry.
            VideoRecordPref.prefs.putString("key_show_id_" + curShowItem.showIdCode, Gson().toJson(curShowItem))
        }

    }

    /**
     * Resumes the player and gives it focus so D-pad keys reach onKey.
     */
    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
        binding.videoPlayer.requestFocus()
    }

    /**
     * Read back by initFromIntent when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_SHOW_ID_CODE, showIdCode)
        outState.putParcelable(EXTRA_CLICK_PAGE, page)
    }

    /**
     * Runs on the main dispatcher, then shows a toast and restarts the current episode through
     * playVideo with the same play info.
     */
    override fun onPlayError() {
        CoroutineScope(AppDispatchers.main).launch {
            ToastUtil.toast("视频解码错误，尝试切换为软解码！")
            playVideo()
        }
    }

    override fun onPlaybackIdle() {
        // Do Nothing...
    }

    companion object {

        private const val TAG = "MovieActivity"
        private const val EXTRA_SHOW_ID_CODE = "show_id_code"
        private const val EXTRA_CLICK_PAGE = "click_page"
        /**
         * First group index, used for both group indices when a show is loaded.
         */
        private const val DEFAULT_INDEX = 0
    }
}
