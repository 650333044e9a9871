/*
 * Shows a leanback guided step that either stores a new password or checks an entered one. The
 * showSettings flag, read from arguments or saved state, picks the mode. In set mode it shows two
 * masked entries and a submit action, requires both to match, and saves only the MD5 hash under
 * "cat2_password" in DecoderPref. In check mode it shows one entry and compares its MD5 with that
 * stored hash. On success it launches a MountManager callback on the IO dispatcher and finishes
 * the host activity; on empty or wrong input it shows a toast and stays open.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.preference.R
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.lifecycleScope
import com.selrevik.framework.util.Md5Util
import com.selrevik.video.tv.pref.DecoderPref
import com.selrevik.video.tv.widgets.ToastUtils
import com.tencent.mars.xlog.Log
import dispatch.AppDispatchers
import kotlinx.coroutines.launch
import util.StringUtils

class Cat2PasswordFragment : GuidedStepSupportFragment() {

    private var title: String? = null
    private var description: String? = null
    private var open = true
    /**
     * True selects set mode with a confirm entry. False selects check mode, which has no confirm
     * action, so the submit action sits at index 1.
     */
    private var showSettings = true

    /**
     * Called from both onCreateActions and onCreateGuidance, so the fields are loaded whichever of
     * them runs first. Bundle.getBoolean returns false for a missing key, so the ?: true default
     * applies only when arguments itself is null: arguments without "args_settings" give
     * showSettings = false, which means check mode.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            title = arguments?.getString("args_title")
            description = arguments?.getString("args_desc")
            open = arguments?.getBoolean("args_open") ?: true
            showSettings = arguments?.getBoolean("args_settings") ?: true
        } else {
            title = savedInstanceState.getString("args_title")
            description = savedInstanceState.getString("args_desc")
            open = savedInstanceState.getBoolean("args_open")
            showSettings = savedInstanceState.getBoolean("args_settings")
        }
        Log.i("Cat2PasswordFragment", "open : $open, settings : $showSettings")
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        restoreState(savedInstanceState)
        GuidedAction.Builder(context)
            .id(ACTION_INIT_PASSWORD)
            .descriptionEditable(true)
            .descriptionEditInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            .title(getString(2131886125))
            .build().also(actions::add)
        // The confirm action exists only in set mode, and this decides the action indexes read
        // back in onGuidedActionClicked.
        if (showSettings) {
            GuidedAction.Builder(context)
                .id(ACTION_CONFIRM_PASSWORD)
                .descriptionEditable(true)
                .descriptionEditInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .title(getString(2131886124))
                .build().also(actions::add)
        }
        GuidedAction.Builder(context).id(ACTION_CHANGE_PASSWORD)
            .title(getString(2131886141)).build().also(actions::add)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        restoreState(savedInstanceState)
        return GuidanceStylist.Guidance(title, description, "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == ACTION_CHANGE_PASSWORD) {
            if (showSettings) {
                val action1 = findActionById(ACTION_INIT_PASSWORD)
                val action2 = findActionById(ACTION_CONFIRM_PASSWORD)
                // If the action holds no description yet, the text is taken from the description
                // EditText of the item view at index 0, where the first entry always sits.
                var password: CharSequence? = action1?.description
                if (password == null) {
                    val pwView = getActionItemView(0)
                    val pwEditText = pwView?.findViewById<EditText>(R.id.guidedactions_item_description)
                    password = pwEditText?.text
                }
                var confirm: CharSequence? = action2?.description
                if (confirm == null) {
                    // Index 1 is the confirm entry here because in set mode it directly follows
                    // the first entry.
                    val confirmView = getActionItemView(1)
                    val confirmEditText = confirmView?.findViewById<EditText>(R.id.guidedactions_item_description)
                    confirm = confirmEditText?.text
                }
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {
                    ToastUtils.show("请输入密码和确认密码")
                    return
                }
                // Compares the plain texts: for example "1234" and "1234" store md5("1234"), while
                // "1234" and "1243" only show the mismatch toast.
                if (StringUtils.isEqual(password.toString(), confirm.toString())) {
                    // Only the hashed password is stored
                    DecoderPref.prefs.putString("cat2_password", Md5Util.md5(password.toString()))
                    lifecycleScope.launch(AppDispatchers.io) {
                        MountManager.onPasswordSet()
                    }
                    activity?.finish()
                } else {
                    ToastUtils.show("密码不一致，请重新输入")
                }
            } else {
                val action1 = findActionById(ACTION_INIT_PASSWORD)
                var password: CharSequence? = action1?.description
                if (password == null) {
                    val pwView = getActionItemView(0)
                    val pwEditText = pwView?.findViewById<EditText>(R.id.guidedactions_item_description)
                    password = pwEditText?.text
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show("请输入密码")
                    return
                }
                // The stored value is a hash, so the input is hashed the same way before
                // comparing; the entered text is never compared to the stored value as is.
                val currentPassword = DecoderPref.prefs.getString("cat2_password")
                if (StringUtils.isEqual(currentPassword, Md5Util.md5(password.toString()))) {
                    lifecycleScope.launch(AppDispatchers.io) {
                        MountManager.onPasswordVerified()
                    }
                    activity?.finish()
                } else {
                    ToastUtils.show("密码错误，请重新输入")
                }
            }
        }
    }

    /**
     * Writes the same keys restoreState reads, so a recreated fragment keeps its mode and texts
     * instead of falling back to arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("args_title", title)
        outState.putString("args_desc", description)
        outState.putBoolean("args_open", open)
        outState.putBoolean("args_settings", showSettings)
    }

    companion object {

        private const val ACTION_INIT_PASSWORD = 1L
        private const val ACTION_CONFIRM_PASSWORD = 2L
        private const val ACTION_CHANGE_PASSWORD = 3L

    }
}
