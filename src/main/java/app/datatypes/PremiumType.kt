/*
 * Content access tier, Free or Pro, serialized by constant name.
 */
package app.datatypes

import kotlinx.serialization.Serializable

@Serializable
public enum class PremiumType {
    Free,
    Pro,
}
