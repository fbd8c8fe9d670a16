/*
 * Per-item behavior flags; an item is clickable unless set otherwise.
 */
package app.datatypes

import kotlinx.serialization.Serializable

@Serializable
public data class Modifiers(val clickable: Boolean = true)
