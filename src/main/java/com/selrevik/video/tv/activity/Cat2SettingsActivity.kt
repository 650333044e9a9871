/*
 * Shows a guided-step settings screen for one Channel, titled with its name and described by its
 * notice. The channel comes from the launching intent on first creation and from saved state after
 * a recreation. onSaveInstanceState stores it again, so it survives each further recreation, and
 * the back key is consumed while the screen is open.
 */
package com.selrevik.video.tv.activity

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import com.selrevik.video.tv.bean.Channel
import com.selrevik.video.tv.fragment.Cat2SettingsFragment

class Cat2SettingsActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        channel = if (savedInstanceState == null) {
            intent?.getParcelableExtra(KEY_CHANNEL)
        } else {
            savedInstanceState.getParcelable(KEY_CHANNEL)
        }
        // Copying the mutable property into a local val lets the compiler smart-cast it to
        // non-null below.
        val channel = channel

        // With no channel, no fragment is added and the screen stays empty.
        if (channel != null && null == savedInstanceState) {
            val channelTitle = channel.channelName
            val channelDesc = channel.notice

            val args = Bundle()
            args.putString(ARGS_TITLE, channelTitle)
            args.putString(ARGS_DESC, channelDesc)

            GuidedStepSupportFragment.addAsRoot(
                this, Cat2SettingsFragment().apply { arguments = args }, android.R.id.content
            )
        }
    }

    private var channel: Channel? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true for a back-key down stops the default handling, so back does not close
        // this activity; other keys go to the superclass.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CHANNEL, channel)
    }

    companion object {
        const val KEY_CHANNEL = "channel"
        const val ARGS_TITLE = "args_title"
        const val ARGS_DESC = "args_desc"
    }
}
