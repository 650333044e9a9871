package startupkit

import android.content.Context
import com.selrevik.framework.util.ProcessUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import task.InitTask

/**
 * Runs the registered startup projects once: main-thread tasks in order on the calling thread,
 * the others on one background thread, each only after every task it follows has finished.
 */
class StartupManager private constructor(private val context: Context) {
    private val projects = ArrayList<StartupProject>()
    /**
     * One daemon thread runs background tasks one at a time, in the order they are submitted, and
     * never keeps the process alive.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "startup").apply { isDaemon = true } }
    private var started = false

    /** [mode]: 1 runs the project in the main process, 2 in the other processes, 3 in every process. */
    fun addProject(project: StartupProject, mode: Int) {
        val main = ProcessUtil.isMainProcess(context)
        // Mode is a bit set, so 3 matches either branch and 0 never adds the project.
        if ((main && mode and 1 != 0) || (!main && mode and 2 != 0)) {
            projects.add(project)
        }
    }

    @Synchronized
    fun start() {
        // Start runs only once, so projects added after the first call never run.
        if (started) return
        started = true
        for (project in projects) {
            // There is one latch per task. It is counted down in finally, so a task that throws
            // still releases the tasks that follow it.
            val done = project.tasks.associateWith { CountDownLatch(1) }
            val waits = ArrayList<CountDownLatch>()
            for (task in order(project)) {
                val body = Runnable {
                    // Predecessors come earlier in the order. A main-thread task waiting here
                    // blocks the caller until its background predecessors finish.
                    project.predecessors[task].orEmpty().forEach { done.getValue(it).await() }
                    try {
                        task.run()
                    } finally {
                        done.getValue(task).countDown()
                    }
                }
                if (task.runOnMainThread) {
                    body.run()
                } else {
                    executor.execute(body)
                    if (task.mainWaits) waits.add(done.getValue(task))
                }
            }
            // The next project starts only after this project's mainWaits tasks end. Other
            // background tasks may still be running.
            waits.forEach { it.await() }
        }
    }

    /** The tasks in an order where each one comes after the tasks it follows. */
    private fun order(project: StartupProject): List<InitTask> {
        val result = LinkedHashSet<InitTask>()
        fun visit(task: InitTask, path: Set<InitTask>) {
            // A task already on the current path means a cycle, which throws
            // IllegalStateException.
            check(task !in path) { "Startup tasks depend on each other in a cycle at $task" }
            if (task in result) return
            project.predecessors[task].orEmpty().forEach { visit(it, path + task) }
            result.add(task)
        }
        project.tasks.forEach { visit(it, emptySet()) }
        return result.toList()
    }

    companion object {
        private var instance: StartupManager? = null

        fun getInstance(context: Context): StartupManager =
            synchronized(this) {
                val app = context.applicationContext ?: context
                // Instances are keyed by application context. Another context replaces the
                // instance, and projects added to the old one are dropped.
                instance?.takeIf { it.context === app } ?: StartupManager(app).also { instance = it }
            }
    }
}
