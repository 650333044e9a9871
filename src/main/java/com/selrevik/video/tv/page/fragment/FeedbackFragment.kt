/*
 * Settings page that hosts the log upload. onCreateView inflates the binding and gives a click
 * listener this fragment. UploadResultCallback later restores the views and reports the outcome.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.selrevik.framework.util.ToastUtil
import com.selrevik.video.tv.R
import com.selrevik.video.tv.databinding.FragmentFeedbackBinding
import com.selrevik.video.tv.vm.FeedbackViewModel

/** The feedback section of the settings: uploads the app's log files. */
class FeedbackFragment : Fragment() {
    lateinit var binding: FragmentFeedbackBinding
    private val feedbackViewModel by viewModels<FeedbackViewModel>()

    /**
     * Public so that code holding the fragment, such as its click listener, reaches this
     * fragment-scoped view model.
     */
    fun getViewModel(): FeedbackViewModel = feedbackViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false)
        binding.uploadView.setOnClickListener(FeedbackLogClickListener(this))
        return binding.root
    }

    /** The upload's result: the button and tip come back, with what happened. */
    class UploadResultCallback(private val fragment: FeedbackFragment) : (Any?) -> Unit {
        /**
         * Uses binding, so it must run after onCreateView. Only a Boolean true counts as success;
         * null or any other value shows the failure text and toast.
         */
        override fun invoke(succeed: Any?) {
            fragment.binding.loadingView.visibility = View.GONE
            fragment.binding.uploadView.visibility = View.VISIBLE
            fragment.binding.tipView.visibility = View.VISIBLE
            val result = if (succeed == true) R.string.feedback_uploaded else R.string.feedback_failed
            fragment.binding.tvEmpty.setText(result)
            ToastUtil.toast(fragment.getString(result))
        }
    }
}
