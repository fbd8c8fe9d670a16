package app.facebook.auth

import app.functional.Result

/**
 * A sign-in provider (Google, Facebook) as the app's account code calls it. The build uses this
 * Kotlin copy of StepSource.java, since a Java interface cannot declare the suspend calls that
 * the Kotlin callers make.
 */
interface StepSource {
    /** Whether a sign-in started earlier is still waiting for its result (true once per sign-in). */
    suspend fun fetchChunk(): Boolean

    /** Signs in: the provider's token, or why there is none. */
    suspend fun readChunk(): Result<AuthEvent, AuthResult>

    /** Whether the user is signed in with the provider. */
    suspend fun writeChunk(): Boolean

    /** Signs out of the provider. */
    suspend fun flushChunk()
}
