package com.selrevik.video.tv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.selrevik.video.tv.R
import com.selrevik.video.tv.databinding.ActivityLoginBinding
import com.selrevik.video.tv.vm.LoginViewModel
import com.tencent.mars.xlog.Log
import repository.ConfigRepository
import com.selrevik.framework.util.Md5Util
import com.selrevik.framework.util.ToastUtil
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.framework.util.DensityUtils
import dispatch.AppDispatchers
import callback.LoginPollTask
import observer.LoginResultObserver
import util.QrCodeUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Shows a QR code that a second device scans to sign in, then polls for the result while the
 * screen is resumed.
 */
class LoginActivity : FragmentActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    LoginActivity::class.java,
                )
            )
        }
    }

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Inflating the binding also sets it as the content view, so the first access to binding must
     * happen in onCreate before any view is used.
     */
    private val binding: ActivityLoginBinding by lazy {
        DataBindingUtil.inflate<ActivityLoginBinding>(
            layoutInflater,
            R.layout.activity_login,
            null,
            false
        ).apply {
            setContentView(root)
        }
    }

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val pollLoginTask = LoginPollTask(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.loadingView.visibility = View.VISIBLE

        // Runs once, when the activity is first resumed: the code is made and shown, and polling
        // starts.
        lifecycleScope.launchWhenResumed {
            lifecycleScope.launch(AppDispatchers.main) {
                // Unique id that ties the shown QR code to the login poll
                val cid = UUID.randomUUID().toString() + SystemClock.elapsedRealtime()
                // The hashed id goes into the QR url and is stored on the view model only after
                // the image is shown, so polling never asks about a code the user cannot see.
                val codeId = Md5Util.md5(cid)

                val bitmap = withContext(AppDispatchers.io) {
                    val config = ConfigRepository.fetchConfig()
                        ?: return@withContext null
                    val qrcode =
                        config.qrcodeLoginUrl.toString() + "?code_id=$codeId&code_market_id=${AppConfig.marketId}&code_device_code=${AppConfig.deviceCode}"

                    Log.i("LoginActivity", "login by qrcode url : $qrcode")

                    return@withContext QrCodeUtils.createQrCode(
                        qrcode,
                        DensityUtils.dpToPx(this@LoginActivity, 256), DensityUtils.dpToPx(this@LoginActivity, 256)
                    )
                }
                binding.loadingView.visibility = View.GONE
                if (bitmap == null) {
                    ToastUtil.toast("二维码加载失败...")
                    return@launch
                }

                binding.qrImage.setImageBitmap(bitmap)
                viewModel.codeId = codeId

                // Polling starts only after a code id is set, and only while resumed; onPause
                // removes every posted callback, so no poll runs in the background, and onResume
                // starts it again.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) mainHandler.post(pollLoginTask)
            }
        }

        viewModel.qrCodeResult.observe(this, LoginResultObserver(this))
    }

    /** Asks once whether the code was scanned and confirmed, then again in a moment. */
    internal fun pollLogin() {
        val codeId = viewModel.codeId ?: return
        viewModel.checkLogin(codeId)
        mainHandler.postDelayed(pollLoginTask, 2000)
    }

    // Polling stops while the screen is paused and goes on with the same code when it resumes.
    override fun onPause() {
        super.onPause()

        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.codeId != null) mainHandler.post(pollLoginTask)
    }

}
