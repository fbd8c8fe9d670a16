/*
 * Integer width and height of a scene, for example 1080 by 1920.
 */
package app.datatypes

import kotlinx.serialization.Serializable

@Serializable
public data class Resolution(val width: Int, val height: Int)
