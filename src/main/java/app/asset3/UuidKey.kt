/*
 * AssetKey keyed by a UUID alone.
 */
package app.asset3

import java.util.UUID

internal class UuidKey(val uuid: UUID) : AssetKey {
    override fun equals(other: Any?): Boolean {
        // The is-check also rejects null, so no separate null test is needed.
        return other is UuidKey && uuid == other.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun toString(): String {
        return "Uuid(uuid=$uuid)"
    }
}
