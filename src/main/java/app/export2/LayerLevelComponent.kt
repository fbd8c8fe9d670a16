/*
 * Pairs a 64-bit level with a UUID as a single-element SizedIterable; elements() yields the
 * component itself, while size() returns the value held by the shared companion Config.
 */
package app.export2

import components.Config
import app.wrap.ComponentId
import app.wrap.SizedIterable
import java.util.UUID

class LayerLevelComponent(
    val level: Long,
    val identifier: UUID
) : SizedIterable {
    companion object {
        val LOG = Config(LayerLevelComponent::class.java)
    }
    override fun size(): Int = (LOG.value as ComponentId).value
    override fun elements(): Iterable<Any?> = listOf(this)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayerLevelComponent) return false
        if (level != other.level) return false
        if (identifier != other.identifier) return false
        return true
    }
    /**
     * Equality and hash use both level and identifier, so components built from the same table
     * entry compare equal.
     */
    override fun hashCode(): Int {
        var result = level.hashCode()
        result = 31 * result + identifier.hashCode()
        return result
    }
    override fun toString(): String =
        "LayerLevelComponent(level=${Level2.asString(level)}, identifier=$identifier)"

}
