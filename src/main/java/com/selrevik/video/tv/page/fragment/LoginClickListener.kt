/*
 * Opens the login screen from the clicked view, using that view's own context.
 */
package com.selrevik.video.tv.page.fragment

import android.view.View
import com.selrevik.video.tv.activity.LoginActivity

class LoginClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        LoginActivity.start(view.context)
    }
}
