/*
 * Keeps an ordered map from 64-bit layer levels to UUIDs and hands out LayerLevelComponent values
 * for new or existing levels. put refuses levels already present, while addTop and addAfter2
 * derive a fresh level from the current keys before inserting it.
 */
package app.export2

import java.util.Comparator
import java.util.TreeMap
import java.util.UUID

class LayerTable : ExportSpec {

    /**
     * Unsigned comparison sorts levels with the top bit set after all others, not as negatives.
     */
    val layers = TreeMap<Level2, UUID>(
        Comparator<Level2> { a, b -> java.lang.Long.compareUnsigned(a.value, b.value) }
    )

    override fun nextId(): Int {
        return ExportSpec.DEFAULT_TYPE.id
    }

    fun put(level: Long, id: UUID): LayerLevelComponent? {
        val key = Level2(level)
        if (layers.containsKey(key)) return null
        layers[key] = id
        return LayerLevelComponent(
            level,
            id
        )
    }

    fun getOrCreate(level: Long): LayerLevelComponent {
        val key = Level2(level)
        val id = layers.getOrPut(key) { UUID.randomUUID() }
        return LayerLevelComponent(level, id)
    }

    fun addTop(): LayerLevelComponent {
        // Determine next high-bit index safely
        val last = layers.keys.lastOrNull()
        val nextHigh = (last
            ?.let { Level2.highBits(it.value) }
            ?: 0) + 1

        // Assemble new level descriptor
        val level = 0L or (nextHigh.toLong() and 0xFFFF_FFFFL shl 32)
        val id = UUID.randomUUID()
        layers[Level2(level)] = id
        return LayerLevelComponent(level, id)
    }

    fun addAfter2(
        level: Long
    ): LayerLevelComponent {
        val newLevelValue: Long
        // The key searched for has highBits(level)+1 in its upper 32 bits; the greatest key below
        // it is incremented instead of level when it lies above level.
        val lowerEntry = layers.lowerKey(
            Level2(
                0L or
                        ((Level2.highBits(level).toLong() + 1L and 0xFFFF_FFFFL) shl 32)
            )
        )
        if (lowerEntry == null) {
            newLevelValue = Level2.increment(level)
        } else {
            newLevelValue = if (
                java.lang.Long.compareUnsigned(lowerEntry.value, level) > 0
            ) {
                Level2.increment(lowerEntry.value)
            } else {
                Level2.increment(level)
            }
        }
        val newId = UUID.randomUUID()
        return requireNotNull(
            put(newLevelValue, newId)
        ) {
            "Invariant broken: addAfter(level=${Level2.asString(level)}, lower=$lowerEntry)"
        }
    }

    fun remove(level: Long): UUID? {
        val key = Level2(level)
        val id = layers.remove(key)
        return id
    }

    override fun release() {
        // nothing to release
    }
}
