package app.scheduling

/**
 * When TimedTaskSystem runs an ExecutableTask's task: [ImmediateStrategy] from the first pass on,
 * or a [Period] while the elapsed time lies within its range.
 */
interface PageIndexResult

/** Starts the task on the first pass and updates it on every pass after. */
object ImmediateStrategy : PageIndexResult
