package app.font.model

import kotlinx.collections.immutable.ImmutableList
import raw.Label

/**
 * Implemented by anything that supplies both an ImmutableList resource and a Label name (the
 * Kotlin form of ResourceOwner.java, whose getter its implementers override as a property).
 */
interface ResourceOwner {
    fun getResource(): ImmutableList<*>

    val name: Label
}
