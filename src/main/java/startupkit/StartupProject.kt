package startupkit

import task.InitTask

/**
 * A set of init tasks with their order: each task runs after the tasks it was put [Builder.after].
 */
class StartupProject private constructor(val tasks: List<InitTask>, val predecessors: Map<InitTask, Set<InitTask>>) {

    class Builder {
        private val tasks = ArrayList<InitTask>()
        private val predecessors = LinkedHashMap<InitTask, MutableSet<InitTask>>()

        fun add(task: InitTask): Builder {
            tasks.add(task)
            // Every added task gets an entry, even with no predecessors. Adding a task twice lists
            // it twice but keeps one entry.
            predecessors.getOrPut(task) { LinkedHashSet() }
            return this
        }

        /** The task added last runs after [task]. */
        fun after(task: InitTask): Builder {
            // This throws NoSuchElementException if no task has been added yet.
            predecessors.getValue(tasks.last()).add(task)
            return this
        }

        /**
         * The maps are copied, so later builder calls don't change a created project.
         */
        fun create(): StartupProject = StartupProject(tasks.toList(), predecessors.mapValues { it.value.toSet() })
    }
}
