/*
 * AssetId keyed by a UUID alone. Two instances are equal and hash alike whenever their UUIDs are
 * equal, with no asset type involved.
 */
package app.asset3

import java.util.UUID

internal class UuidId(val uuid: UUID) : AssetId {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UuidId) return false

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return "Uuid(uuid=$uuid)"
    }
}
