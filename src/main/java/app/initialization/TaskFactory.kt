package app.initialization

/**
 * Makes the named start-up tasks of the application component's task set (DependencyFactory's
 * index 11): each one is a SuspendableTask of the default priority 0 whose run calls [block].
 */
object TaskFactory {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun create(name: String, block: suspend () -> Unit): Suspendable {
        // A suspend lambda, the form SuspendableTask runs.
        val run: suspend () -> Unit = { block() }
        return SuspendableTask(0, name, run as Function1<Any?, Any?>)
    }
}
