package observer

import android.app.Activity
import androidx.lifecycle.Observer
import com.selrevik.framework.util.ToastUtil
import com.selrevik.video.tv.bean.resp.LoginResponse
import com.selrevik.video.tv.pref.SessionPref

/** A confirmed QR-code login: the user is saved and the login screen closes. */
class LoginResultObserver(private val activity: Activity) : Observer<LoginResponse> {
    override fun onChanged(value: LoginResponse) {
        // Needs both a user and success; otherwise the login screen stays open.
        val user = value.entity ?: return
        if (!value.isSucceed) return
        SessionPref.setUserInfo(user)
        ToastUtil.toast("登录成功")
        activity.finish()
    }
}
