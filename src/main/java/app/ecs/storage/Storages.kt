/*
 * Pairs two ComponentSet values, built with 1 and 0, and derives equality, hash and text from
 * both.
 */
package app.ecs.storage

internal class Storages {
    val sparseSets = ComponentSet(1)
    val resources = ComponentSet(0)

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Storages -> false
            sparseSets != other.sparseSets -> false
            resources != other.resources -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = sparseSets.hashCode()
        // Uses the 31-multiplier combination, so Storages whose two sets are equal hash alike.
        result = 31 * result + resources.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoragesImpl(sparseSets=$sparseSets, resources=$resources)"
    }
}
