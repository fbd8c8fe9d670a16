/*
 * Holds the state of a suspended owner.awaitCount call. On resumption it stores the result, sets
 * the sign bit of label, and calls awaitCount again with itself.
 */
package app.coroutine3

import app.coroutines5.ContextContinuation
import app.injection.MultiRoleWrapper
import kotlin.jvm.internal.I_2

internal class SuspendContinuation(
    val owner: MultiRoleWrapper,
    completion: ContextContinuation?,
) : ContextContinuation(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0
    @JvmField
    var ref: I_2? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.awaitCount(this)
    }
}
