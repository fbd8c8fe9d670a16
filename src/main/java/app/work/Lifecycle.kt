package app.work

/**
 * The Supervisor of the Workers seen from the app view model, which cancels them all.
 */
interface Lifecycle {
    fun cancelJob()
}
