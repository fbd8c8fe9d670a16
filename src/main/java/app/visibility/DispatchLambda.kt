/*
 * Runs a branch chosen by kind. Only kind 1 does work: it writes uri, duration, trim range start
 * and end, and layer id into a QueryBuilder, then returns Unit.
 */
package app.visibility

import app.core3.QueryBuilder
import kotlin.jvm.internal.Ref
import java.util.UUID

class DispatchLambda(
    private val ref: Any,
    private val value: Long,
    private val target: Any,
    private val extra: Any,
    private val kind: Int
) : Function1<Any, Any?> {

    /**
     * Sets kind to 2 and passes the boolean ref as ref and the object ref as target.
     */
    constructor(
        value: Long,
        ref: Ref.BooleanRef,
        target: Ref.ObjectRef<Any?>,
        extra: Any
    ) : this(ref, value, target, extra, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(other: Any): Any? {
        return when (kind) {
            // The kinds not built yet (DispatchLambdaRoles.kt).
            0 -> throw NoWhenBranchMatchedException()
            1 -> {
                val query = other as QueryBuilder
                // For kind 1, ref must be a String, target a LongRange and extra a UUID, or the
                // casts throw.
                query.withValue("uri", ref as String)
                // Numbers are written as decimal strings, so a duration of 1500 becomes "1500".
                query.withValue("duration", value.toString())
                val range = target as LongRange
                // LongRange ends are inclusive, so 0..500 writes start "0" and end "500".
                query.withValue("trim_range_start", range.first.toString())
                query.withValue("trim_range_end", range.last.toString())
                val layerId = (extra as UUID).toString()
                query.withValue("layer_id", layerId)
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
