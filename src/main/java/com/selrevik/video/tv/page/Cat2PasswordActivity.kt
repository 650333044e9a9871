/*
 * Shows Cat2PasswordFragment as a full-screen guided step configured through intent extras. The
 * launcher companion puts a title, a description and two flags on the intent. startSettings takes
 * the title and description from string resources and always sets the settings flag. onCreate
 * copies those four extras into the fragment's arguments under the same keys. It adds the fragment
 * only on first creation and leaves later restoration to the fragment manager.
 */
package com.selrevik.video.tv.page

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import com.selrevik.video.tv.R
import com.selrevik.video.tv.base.BaseActivity
import com.selrevik.video.tv.fragment.Cat2PasswordFragment
import util.BundleUtils

class Cat2PasswordActivity : BaseActivity() {

    companion object Cat2PasswordLauncher {
        fun start(
            activity: FragmentActivity,
            title: String,
            desc: String,
            openActivityIntent: Boolean,
            showSettingContent: Boolean
        ) {
            val newIntent = Intent(activity, Cat2PasswordActivity::class.java)
            newIntent.putExtra("args_title", title)
            newIntent.putExtra("args_desc", desc)
            newIntent.putExtra("args_open", openActivityIntent)
            newIntent.putExtra("args_settings", showSettingContent)
            activity.startActivity(newIntent)
        }

        fun startSettings(
            activity: FragmentActivity,
            openActivityIntent: Boolean,
        ) {
            val title = activity.resources.getString(R.string.cat2_password_settings)
            val desc = activity.resources.getString(R.string.cat2_password_remember_desc)
            start(activity, title, desc, openActivityIntent, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null savedInstanceState means the fragment manager already restores the step, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val title = intent.getStringExtra("args_title")
            val desc = intent.getStringExtra("args_desc")
            // Both flags default to true when the extra is missing, for example when the activity
            // is started without going through start.
            val openActivityIntent = intent.getBooleanExtra("args_open", true)
            val showSettingContent = intent.getBooleanExtra("args_settings", true)
            GuidedStepSupportFragment.addAsRoot(this, Cat2PasswordFragment().apply {
                val bundle = Bundle()
                BundleUtils.putString(bundle, "args_title", title)
                BundleUtils.putString(bundle, "args_desc", desc)
                BundleUtils.putBoolean(bundle, "args_open", openActivityIntent)
                BundleUtils.putBoolean(bundle, "args_settings", showSettingContent)
                arguments = bundle
            }, android.R.id.content)
        }
    }
}
