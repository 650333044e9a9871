/*
 * Shows a leanback guided step that either sets a new password or checks a typed one, chosen by
 * the settings flag. Both onCreateActions and onCreateGuidance call loadArguments, so the four
 * fields are ready whichever runs first. Those fields decide which password rows appear. A click
 * on the id 3 row checks the typed text, either against the second entry or against the MD5 hash
 * kept in DecoderPref. On success it launches Cat2PasswordUpdateLambda on the main dispatcher
 * through GlobalScope and finishes the host activity.
 */
package com.selrevik.video.tv.fragment

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.lifecycleScope
import com.tencent.mars.xlog.Log
import com.selrevik.framework.util.Md5Util
import com.selrevik.framework.util.ToastUtil
import com.selrevik.video.tv.page.fragment.Cat2PasswordUpdateLambda
import com.selrevik.video.tv.pref.DecoderPref
import framework.StringUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import dispatch.AppDispatchers

class Cat2PasswordFragment : GuidedStepSupportFragment() {

    @JvmField
    var title: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var open = true
    @JvmField
    var settings = true

    /**
     * A fresh start reads the fragment arguments, where open and settings become true if the key
     * or the whole bundle is missing. After recreation it reads the keys written by
     * onSaveInstanceState instead, and a missing boolean there reads as false.
     */
    fun loadArguments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            title = arguments?.getString("args_title")
            description = arguments?.getString("args_desc")
            open = arguments?.getBoolean("args_open", true) ?: true
            settings = arguments?.getBoolean("args_settings", true) ?: true
        } else {
            title = savedInstanceState.getString("args_title")
            description = savedInstanceState.getString("args_desc")
            open = savedInstanceState.getBoolean("args_open")
            settings = savedInstanceState.getBoolean("args_settings")
        }
        Log.i(TAG, "open : $open, settings : $settings")
    }


    /**
     * Row ids are the link to onGuidedActionClicked, which reads the typed text from ids 1 and 2
     * and reacts only to id 3. The id 2 row exists only in settings mode, so with settings false
     * the list holds just rows 1 and 3.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        loadArguments(savedInstanceState)

        val action = GuidedAction.Builder(context)
            .id(1)
            .descriptionEditable(true)
            .descriptionEditInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            .title(getString(2131951653))
            .build()
        actions.add(action)

        if (settings) {
            val action = GuidedAction.Builder(context)
                .id(2)
                .descriptionEditable(true)
                .descriptionEditInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .title(getString(2131951652))
                .build()
            actions.add(action)
        }

        val action2 = GuidedAction.Builder(context)
            .id(3)
            .title(getString(2131951707))
            .build()
        actions.add(action2)

    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        loadArguments(savedInstanceState)
        return GuidanceStylist.Guidance(title, description, "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Clicks on any other id do nothing here.
        if (action.id == 3L) {
            if (settings) {
                val pwd1 = findActionById(1)
                val pwd2 = findActionById(2)

                // Settings mode needs both fields non-empty and equal before anything is stored.
                // Each failed check only shows a toast, so the screen stays open for another try.
                if (TextUtils.isEmpty(pwd1?.description) || TextUtils.isEmpty(pwd2.description)) {
                    ToastUtil.toast("请输入密码和确认密码")
                } else if (!StringUtils.areEqual(
                        pwd1.description.toString(),
                        pwd2.description.toString()
                    )
                ) {
                    ToastUtil.toast("密码不一致，请重新输入")
                } else {
                    val pwd = pwd1.description.toString()
                    // Only the MD5 hash is stored, under "cat2_password". The unlock path
                    // compares against this same key and hash.
                    DecoderPref.prefs.putString("cat2_password", Md5Util.md5(pwd))
                    // The preference is written before this background work starts, so the
                    // lock update runs after the hash is in place.
                    GlobalScope.launch(AppDispatchers.main) {
                        Cat2PasswordUpdateLambda(this@Cat2PasswordFragment).invoke()
                    }
                    activity?.finish()
                }
            } else {
                // Unlock mode hashes the typed text the same way and compares it with the stored
                // hash. For example, typing the password set earlier yields the same MD5 string
                // and passes.
                val pwd1 = findActionById(1)

                if (TextUtils.isEmpty(pwd1?.description)) {
                    ToastUtil.toast("请输入密码")
                } else if (!StringUtils.areEqual(
                        DecoderPref.prefs.getString("cat2_password"),
                        Md5Util.md5(pwd1.description.toString())
                    )
                ) {
                    ToastUtil.toast("密码错误，请重新输入")
                } else {
                    // The update runs asynchronously on the main dispatcher, while the activity is
                    // finished at once.
                    GlobalScope.launch(AppDispatchers.main) {
                        Cat2PasswordUpdateLambda(this@Cat2PasswordFragment).invoke()
                    }
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Uses the same keys loadArguments reads, so a recreated fragment keeps its mode instead of
     * falling back to the argument defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("args_title", title)
        outState.putString("args_desc", description)
        outState.putBoolean("args_open", open)
        outState.putBoolean("args_settings", settings)
    }

    companion object {
        private const val TAG = "Cat2PasswordFragment"
    }
}
