/*
 * Wraps a property name as an inline value class that kotlinx serialization encodes as its bare
 * string.
 */
package animation3

import kotlinx.serialization.Serializable

@Serializable @JvmInline value class AnimatableProperty(val name: String)
