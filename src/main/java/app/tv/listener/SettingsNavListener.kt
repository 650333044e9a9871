/*
 * Switches a settings screen's content pane to the fragment that matches the selected navigation
 * item. Fragments are cached in a sparse collection keyed by the item id's ordinal, and new ones
 * are created only for ordinals 2, 3 and 4. Before a replacement, the instance state of every
 * other added fragment is saved into savedStates. A cached fragment that is not currently added is
 * later restored from that saved state. After any non-null selection, focus is handed back to the
 * activity in a posted runnable.
 */
package app.tv.listener

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.selrevik.video.tv.R
import com.selrevik.video.tv.activity.SettingsActivity
import com.selrevik.video.tv.fragment.AccountFragment
import com.selrevik.video.tv.fragment.SettingsFragment
import com.selrevik.video.tv.page.fragment.FeedbackFragment
import com.selrevik.video.tv.presenter.HistoryNavPresenter

class SettingsNavListener(private val target: Any) : OnChildSelectedListener {
    override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
        val activity = target as SettingsActivity
        // A null view means nothing to act on, so no fragment is switched and no focus is
        // requested.
        if (view != null) {
            val item = view.getTag() as HistoryNavPresenter.Item
            // Selecting the item that is already selected skips all fragment work, but focus is
            // still posted below.
            if (activity.navPresenter.selectedItem != item) {
                activity.navPresenter.selectedItem = item
                val fragments = activity.fragments
                var fragment = fragments[item.id.ordinal]
                val savedStates = activity.savedStates
                if (fragment != null) {
                    // A cached fragment that is already added is left in place. A detached one
                    // gets its saved state first, because setInitialSavedState throws once a
                    // fragment is added.
                    if (!fragment.isAdded) {
                        val saveState = savedStates[item.id.ordinal]
                        if (saveState != null) {
                            fragment.setInitialSavedState(saveState)
                        }
                        val transaction = activity.supportFragmentManager.beginTransaction()
                            .replace(R.id.content, fragment, item.id.ordinal.toString())

                        // commitAllowingStateLoss lets the switch go through even after the
                        // activity has saved its state. The cost is that the transaction is not
                        // kept if that state is later restored.
                        transaction.commitAllowingStateLoss()
                    }

                    // commitAllowingStateLoss only schedules the transaction, so the outgoing
                    // fragment is still added here and its state is captured for its next
                    // selection.
                    for (i in 0 until fragments.size()) {
                        val currentIndex = fragments.keyAt(i)
                        val current = fragments.valueAt(i)
                        if (current != fragment && current.isAdded) {
                            savedStates.put(
                                currentIndex,
                                activity.supportFragmentManager.saveFragmentInstanceState(current)
                            )
                        }
                    }
                } else {
                    // Only ordinals 2, 3 and 4 have a fragment; any other ordinal, such as 0,
                    // throws IllegalArgumentException. Each new fragment receives the item as a
                    // parcelable under the key "item".
                    fragment = when(item.id.ordinal) {
                        2 -> {
                            val settings = SettingsFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("item", item)
                            settings.arguments = bundle
                            settings
                        }
                        3 -> {
                            val feedback = FeedbackFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("item", item)
                            feedback.arguments = bundle
                            feedback
                        }
                        4 -> {
                            val account = AccountFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("item", item)
                            account.arguments = bundle
                            account
                        }
                        else -> {
                            throw IllegalArgumentException("wrong tag [ $item ].")
                        }
                    }
                    // The new fragment is cached before the save loop, so the next selection
                    // reuses this instance. The loop skips it because it is not yet added.
                    fragments.put(item.id.ordinal, fragment)
                    for (i in 0 until fragments.size()) {
                        val currentIndex = fragments.keyAt(i)
                        val current = fragments.valueAt(i)
                        if (current != fragment && current.isAdded) {
                            savedStates.put(
                                currentIndex,
                                activity.supportFragmentManager.saveFragmentInstanceState(current)
                            )
                        }
                    }

                    // The fragment replaces whatever is in R.id.content and is tagged with its
                    // ordinal as text; for example, the account fragment is tagged "4".
                    val transaction = activity.supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.content, fragment,
                            item.id.ordinal.toString()
                        )

                    transaction.commitAllowingStateLoss()
                }
            }
            view.post {
                activity.requestFocus()
            }
        }
    }
}
