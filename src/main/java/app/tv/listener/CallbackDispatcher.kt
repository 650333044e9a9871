/*
 * Implements several unrelated callback interfaces with one class, and each callback casts the
 * shared target to the type it expects. execute, then, apply, c, addEvent and onError each serve a
 * single target type. onChildLaidOut uses kind to choose between two target types. An instance
 * should only be registered for the callback that matches the object it wraps, or the cast throws
 * ClassCastException.
 */
package app.tv.listener

import analytics.DeferredEventProxy
import android.database.Cursor
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.leanback.preference.R
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.OnChildLaidOutListener
import com.google.firebase.perf.config.RemoteConfigManager
import com.selrevik.framework.util.FileUtils
import com.selrevik.video.tv.page.FilterActivity
import com.selrevik.video.tv.page.presenter.row.FilterListRowPresenter
import crash.CrashSummary
import events.DisabledEventSource
import events.EventHandler
import events.EventSource
import java.io.File
import kotlin.jvm.internal.Ref
import metrics.DroppedEvent
import store.SqlEventStore
import sync.SyncGuard
import tasks.Job
import tasks.JobCompletion
import tasks.JobContinuation
import tasks.JobFailureListener

/**
 * kind is read only by onChildLaidOut, where the value 5 selects the FilterActivity branch.
 */
class CallbackDispatcher(private val target: Any, private val kind: Int) : SyncGuard.Section,
    OnChildLaidOutListener, JobContinuation, SqlEventStore.Transform, JobFailureListener, xcrash.f_2, EventSource {
    /**
     * Resets the UploadRunner's client metrics and returns null, since nothing uses the result.
     */
    override fun execute(): Any? {
        val viewModel = target as UploadRunner
        viewModel.clientMetrics.reset()
        return null
    }

    override fun onChildLaidOut(parent: ViewGroup?, view: View?, position: Int, id: Long) {
        // Kind 5 restores focus inside a FilterActivity row. Any other kind forwards the event to
        // the presenter's listener, or does nothing if none is set.
        when(kind) {
            5 -> {
                // Reselect the remembered item once its row has been laid out
                val activity = target as FilterActivity
                val rowView = view!!.findViewById<View>(R.id.row_content)
                if (rowView != null) {
                    rowView as HorizontalGridView
                    for (i in 0 until rowView.layoutManager!!.childCount) {
                        // Only the child at focusColumn in the row whose position equals focusRow
                        // passes this test, so the loop acts as a lookup; for example, with
                        // focusRow 2 and focusColumn 3, every child of rows at other positions is
                        // skipped.
                        if (position != activity.focusRow || i != activity.focusColumn) {
                            continue
                        }

                        val viewGroup = rowView.layoutManager!!.getChildAt(activity.focusColumn)
                        viewGroup ?: continue
                        rowView.selectedPosition = activity.focusColumn

                        // Focus is requested in a posted runnable so that it runs after the
                        // current layout pass has finished.
                        viewGroup.post {
                            viewGroup.requestFocus()
                        }
                    }
                }
            }
            else -> {
                val presenter = target as FilterListRowPresenter
                presenter.childLaidOutListener?.onChildLaidOut(parent, view, position, id)
            }
        }
    }

    override fun then(task: Job): Any? {
        val callable = target as JobCompletion
        // A successful task passes its result to complete, and a failed one passes its failure to
        // fail; the continuation itself always returns null.
        if (task.succeeded()) {
            callable.complete(task.resultValue())
        } else {
            callable.fail(task.failure()!!)
        }
        return null
    }

    override fun apply(input: Any?): Any? {
        val instance = target as SqlEventStore
        val cursor = input as Cursor
        // Reads each row as an id in column 0 and a string in column 1, and records it as a
        // dropped event with the reason MESSAGE_TOO_OLD.
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val title = cursor.getString(1)
            instance.recordDropped(id, DroppedEvent.Reason.MESSAGE_TOO_OLD, title)
        }
        return null
    }

    override fun c() {
        val ref = target as Ref.ObjectRef<File>
        val element = ref.element
        // If creating the file fails, the error is only logged, so the write below still runs.
        try {
            FileUtils.createFile(element)
        } catch (e: Exception) {
            Log.e("FileUtils", "ensure file failed ", e)
        }
        // writeText replaces any existing content with a single header line.
        ref.element.writeText("TV Java crash[" + CrashSummary.generateLogHeader() + "].")
    }

    override fun addEvent(event: EventHandler?) {
        val instance = target as DeferredEventProxy
        // Locking on the proxy keeps the check of source and the queuing of handlers together as
        // one step.
        synchronized(instance) {
            // While the source is disabled, the handler is also stored in pendingHandlers; in
            // every case it is passed to the current source as well.
            if (instance.source is DisabledEventSource) {
                instance.pendingHandlers.add(event)
            }
            instance.source.addEvent(event)
        }
    }

    override fun onError(e: Exception?) {
        val program = target as RemoteConfigManager
        RemoteConfigManager.b(program, e)
    }
}
