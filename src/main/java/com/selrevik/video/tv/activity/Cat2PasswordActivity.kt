/*
 * Opens a guided-step password screen for TV. The companion's start() writes a title, a
 * description and two boolean flags into intent extras. onCreate reads them back and copies them,
 * under the same keys, into the arguments of a Cat2PasswordFragment, which it adds as the root
 * guided step on first creation.
 */
package com.selrevik.video.tv.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import com.selrevik.video.tv.R
import com.selrevik.video.tv.fragment.Cat2PasswordFragment

class Cat2PasswordActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Landscape is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // Runs only on first creation; after a recreation the fragment manager restores the
        // fragment with its arguments, so adding it again would stack a second copy.
        if (null == savedInstanceState) {
            // A missing string extra comes back as null and is passed to the fragment unchanged.
            val title = intent.getStringExtra(ARGS_TITLE)
            val desc = intent.getStringExtra(ARGS_DESC)
            // The default of true matches start(), so an intent without these flags behaves like
            // start() called with its defaults.
            val open = intent.getBooleanExtra(ARGS_OPEN, true)
            val settings = intent.getBooleanExtra(ARGS_SETTINGS, true)

            val args = Bundle()
            args.putString(ARGS_TITLE, title)
            args.putString(ARGS_DESC, desc)
            args.putBoolean(ARGS_OPEN, open)
            args.putBoolean(ARGS_SETTINGS, settings)

            GuidedStepSupportFragment.addAsRoot(
                this, Cat2PasswordFragment().apply { arguments = args }, android.R.id.content
            )
        }
    }

    companion object {
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_DESC = "args_desc"
        private const val ARGS_OPEN = "args_open"
        private const val ARGS_SETTINGS = "args_settings"

        /**
         * 从[context]启动[Cat2PasswordActivity]
         *
         * @param context 上下文环境
         * @param title 输入密码对话框标题
         * @param desc 输入密码对话框描述
         */
        fun start(
            context: Context,
            title: String = context.resources.getString(R.string.tm_cat2_password_input_title),
            desc: String = context.resources.getString(R.string.tm_cat2_password_input_info),
            open: Boolean = true,
            settings: Boolean = true,
        ) {
            // Title and description default to string resources, read through the caller's context
            // at call time.
            Intent(context, Cat2PasswordActivity::class.java).apply {
                putExtra(ARGS_TITLE, title)
                putExtra(ARGS_DESC, desc)
                putExtra(ARGS_OPEN, open)
                putExtra(ARGS_SETTINGS, settings)
            }.also {
                context.startActivity(it)
            }
        }
    }
}
