/*
 * Wraps an interpolator name, which is encoded by InterpolatorNameSerializer rather than by
 * generated code.
 */
package animation3

import kotlinx.serialization.Serializable

@Serializable(with = InterpolatorNameSerializer::class)
@JvmInline
value class InterpolatorName(val name: String)
