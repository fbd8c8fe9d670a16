package app.download

import app.bridge.ColorFill
import app.core5.ByteBufferResource
import app.provider.ItemProvider
import app.session.ScopedSession
import app.status.DefaultStatus
import app.status.Status
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import java.io.Closeable

// CoroutineStep's kinds whose classes do not compile yet (the colour fill's item provider, statuses,
// byte-buffer resources, scoped sessions). CoroutineStep.kt keeps the others, among them kind 2 (the work info
// step). This file stays on the left-out list.
@Suppress("UNCHECKED_CAST")
class CoroutineStepRoles(
    private val kind: Int,
    private var first: Any? = null,
    private var second: Any? = null
) {
    suspend operator fun invoke(
        value: Any?,
        other: Any?
    ): Any? {
        return when(kind) {
            1 -> {
                (second as ItemProvider).invoke((first as ColorFill).state)
                Unit
            }
            3 -> {
                val self = value as FlowCollector<Any?>
                // Emits the first entry that is not the default status, or the default if the
                // array is empty or every entry matches it.
                val retVal = other as Array<Status>
                val none = DefaultStatus.value
                var found: Status? = null
                var i = 0
                // first status that differs from the default one
                while (i < retVal.size) {
                    val obj = retVal[i]
                    if (obj != none) {
                        found = obj
                        break
                    }
                    i++
                }
                self.emit(found ?: none)
                Unit
            }
            4 -> {
                val resource = second as ByteBufferResource
                ByteBufferResource.releaseAll(resource, resource, other)
                Unit
            }
            else -> {
                // Acts as a fold step over sessions: the previous session's job is cancelled
                // before the current one is returned as the new accumulated value.
                val previous = value as ScopedSession
                val current = other as ScopedSession
                previous.scope.job.cancel()
                current
            }
        }
    }
}
