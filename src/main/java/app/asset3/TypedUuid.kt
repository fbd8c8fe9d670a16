/*
 * Identifies an asset source by a UUID paired with its asset type. Both fields feed equals and
 * hashCode, so the same UUID under different types counts as a different source.
 */
package app.asset3

import java.util.UUID
import app.types.AssetType

internal class TypedUuid(
    val uuid: UUID,
    override val type: AssetType,
) : AssetSource {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypedUuid) return false

        if (uuid != other.uuid) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two as 31 * uuid hash + type hash.
        var result = uuid.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Uuid(uuid=$uuid, type=${type})"
    }
}
