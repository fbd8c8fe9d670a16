/*
 * Resumes a suspended coroutine with a value chosen by kind: a RemoveBgScene for 0, a UUID for 5
 * or 6, Unit for 1 to 4, and null otherwise.
 */
package app.callback2

import app.removebg.model.RemoveBgScene
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeCallback(private val continuation: Continuation<Any?>, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            4 -> continuation.resume(Unit)
            // A null or differently typed value makes this cast throw, so the continuation is not
            // resumed.
            0 -> continuation.resume(value as RemoveBgScene)
            1 -> continuation.resume(Unit)
            2 -> continuation.resume(Unit)
            3 -> continuation.resume(Unit)
            5 -> continuation.resume(value as UUID)
            6 -> continuation.resume(value as UUID)
            else -> continuation.resume(null)
        }
    }
}
