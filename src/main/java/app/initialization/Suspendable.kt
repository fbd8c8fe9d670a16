package app.initialization

/**
 * A start-up task. The build uses this Kotlin copy of Suspendable.java, since a Java interface
 * cannot declare the suspend run that the Kotlin initializers override and call.
 */
interface Suspendable {
    fun getPriority(): Int

    suspend fun run()
}
