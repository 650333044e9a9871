/*
 * Logs the user out or opens the login screen when the view is clicked. A logged-in session is
 * ended by LogoutTask on the IO dispatcher, in a new scope that is not bound to the fragment.
 * Otherwise, login starts from the fragment's activity.
 */
package com.selrevik.video.tv.page.fragment

import android.view.View
import com.selrevik.video.tv.activity.LoginActivity
import com.selrevik.video.tv.fragment.AccountFragment
import com.selrevik.video.tv.pref.LogoutTask
import com.selrevik.video.tv.pref.SessionPref
import dispatch.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountClickListener(private val fragment: AccountFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (SessionPref.isUserLoggedIn) {
            CoroutineScope(AppDispatchers.io).launch {
                LogoutTask.logout()
            }
            // 退出登录
        } else {
            LoginActivity.start(fragment.requireActivity())
        }
    }
}
