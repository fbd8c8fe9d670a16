/*
 * Unsigned stacking level of a layer, wrapped in a serializable class.
 */
package app.datatypes

import kotlinx.serialization.Serializable

@Serializable
public data class LayerLevel(val level: UInt)
