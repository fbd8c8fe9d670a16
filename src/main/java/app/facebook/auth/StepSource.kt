package app.facebook.auth

/**
 * A sign-in provider (Google, Facebook) as the app's account code calls it. The build uses this
 * Kotlin copy of StepSource.java, since a Java interface cannot declare the suspend calls that
 * the Kotlin callers make.
 */
interface StepSource {
    /** Signs out of the provider. */
    suspend fun flushChunk()
}
