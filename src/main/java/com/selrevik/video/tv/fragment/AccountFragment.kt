/*
 * Shows the current account and one button that switches between logout and login. The layout is
 * inflated with data binding. A coroutine tied to the view lifecycle then collects
 * SessionPref.userInfoState while the view is at least STARTED, updating the account label and the
 * button text on each emission. Clicks go to an AccountClickListener that is given this fragment.
 */
package com.selrevik.video.tv.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selrevik.video.tv.R
import com.selrevik.video.tv.databinding.FragmentLogoutBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.selrevik.video.tv.page.fragment.AccountClickListener
import com.selrevik.video.tv.pref.SessionPref

class AccountFragment : Fragment() {
    lateinit var binding: FragmentLogoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_logout, null, false)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so no updates are applied to a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Show the current account, or offer login when signed out
                launch {
                    SessionPref.userInfoState.collectLatest {
                        if (it != null) {
                            binding.account.visibility = View.VISIBLE
                            binding.account.text = "当前账户：${it.username}"
                            binding.logout.text = "退出登录"
                        } else {
                            // INVISIBLE rather than GONE keeps the label's space, so the layout
                            // does not shift when the user signs in or out.
                            binding.account.visibility = View.INVISIBLE
                            binding.logout.text = "登录"
                        }
                    }
                }
            }
        }
        binding.logout.setOnClickListener(AccountClickListener(this@AccountFragment))
        return binding.root
    }

    companion object {
        const val initialValue = 0
    }
}
