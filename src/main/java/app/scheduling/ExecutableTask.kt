/*
 * Pairs an execution strategy with the timed task it drives.
 */
package app.scheduling

data class ExecutableTask(val executionStrategy: PageIndexResult, val timedTask: TransitionLifecycle)
