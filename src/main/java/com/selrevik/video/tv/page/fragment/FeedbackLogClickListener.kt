/*
 * Uploads the feedback log on click. If the FeedbackViewModel has no log file, it only shows a
 * toast. Otherwise it shows the loading view, hides the upload and tip views, and hands the upload
 * result to UploadResultCallback.
 */
package com.selrevik.video.tv.page.fragment

import android.view.View
import com.selrevik.video.tv.page.LiveDataObserver
import com.selrevik.framework.util.ToastUtil
import com.selrevik.video.tv.vm.FeedbackViewModel
import java.io.File

class FeedbackLogClickListener(private val fragment: FeedbackFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel: FeedbackViewModel = fragment.getViewModel()
        val file: File? = viewModel.getLogFile()
        if (file == null) {
            ToastUtil.toast("日志文件不存在!")
        } else {
            fragment.binding.loadingView.visibility = View.VISIBLE
            fragment.binding.uploadView.visibility = View.GONE
            fragment.binding.tipView.visibility = View.GONE
            // The observer is bound to the fragment's view lifecycle, so it stops receiving
            // results once that view is destroyed.
            fragment.getViewModel().uploadLog("tv默认描述")
                .observe(
                    fragment.getViewLifecycleOwner(),
                    LiveDataObserver(2, FeedbackFragment.UploadResultCallback(fragment))
                )
        }
    }
}
