/*
 * Shows a guided-step screen for a new app version read from a parcelable argument. It offers an
 * update action and, unless the update type is 2, an exit action. Choosing update may show a toast
 * or close the activity, then starts the APK download through the shared UpdateChecker unless one
 * is already running. Choosing exit closes the host activity.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.selrevik.video.tv.bean.VersionInfo
import com.selrevik.video.biz.update.UpdateChecker
import com.selrevik.video.tv.R
import com.selrevik.video.tv.netapi.NetClients
import com.selrevik.video.tv.widgets.ToastUtils
import dispatch.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VersionUpdateFragment : GuidedStepSupportFragment() {

    companion object {
        const val defaultRequest = 0
    }

    private lateinit var versionInfo: VersionInfo

    /**
     * versionInfo must be set before super.onCreate, because the guided-step base class builds its
     * actions during onCreate and onCreateActions reads it. Saved state is preferred after
     * recreation, and a missing value throws at the !! in either branch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        versionInfo = if (savedInstanceState == null) {
            arguments?.getParcelable<VersionInfo>("version")!!
        } else {
            savedInstanceState.getParcelable<VersionInfo>("version")!!
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("version", versionInfo)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title = getString(R.string.new_version_title)
        val breadcrumb = versionInfo.content
        val icon = ""
        // The version content becomes the guidance description under the title, and no icon
        // drawable is given.
        return GuidanceStylist.Guidance(title, breadcrumb, icon,null)
    }

    /**
     * Ids 1 and 2 assigned here are what onGuidedActionClicked matches, and the update title
     * depends on isForceUpdate.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // 立即更新
        actions.add(
            GuidedAction.Builder(context).id(1)
                .title(
                    if (versionInfo.isForceUpdate) {
                        getString(R.string.update_offline_title)
                    } else {
                        getString(R.string.res_upgradable)
                    }
                )
                .build()
        )

        // Action 2 is left out only when updateType is 2, so such an update offers no exit choice
        // on this screen.
        if (versionInfo.updateType != 2) {
            // 退出
            actions.add(
                GuidedAction.Builder(context)
                    .id(2)
                    .title(getString(R.string.tips_exit))
                    .build()
            )
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // GuidedAction ids are Long, hence the 1L and 2L comparisons.
        if (action.id == 1L) {
            // 立即更新
            val url = versionInfo.url
            val newVersionName = versionInfo.versionName

            // A forced update only shows the offline toast. A non-forced one with no downloaded
            // file yet shows the downloading toast and finishes the activity. Both paths then go
            // on to the download step below.
            if (versionInfo.isForceUpdate) {
                ToastUtils.show(R.string.update_toast_hint_offline)
            } else {
                val updateApkFile = UpdateChecker.updateApkFile
                if (updateApkFile == null) {
                    ToastUtils.show(R.string.update_toast_hint_downloading)
                    requireActivity().finish()
                }
            }

            val checker = UpdateChecker
            // The flag is set on the main thread before the coroutine starts, so a second click
            // cannot launch another download while this one is pending.
            if (!checker.isDownloading) {
                val downloader = NetClients.downloader

                checker.isDownloading = true
                // This new scope is not tied to the fragment, so the download keeps running after
                // finish() closes the activity.
                CoroutineScope(AppDispatchers.io).launch {
                    checker.downloadApk(
                        newVersionName,
                        downloader,
                        url
                    )
                }
            }
        } else if (action.id == 2L) {
            requireActivity().finish()
        }
    }
}
