package callback

import com.selrevik.video.tv.activity.LoginActivity

/** One round of the login poll of the QR-code screen. */
class LoginPollTask(private val activity: LoginActivity) : Runnable {
    /**
     * Each run polls once; the task never reschedules itself.
     */
    override fun run() = activity.pollLogin()
}
