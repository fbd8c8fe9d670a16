/*
 * Pairs a drawable resource id with a texture UUID and compares textures by both values.
 */
package app.profile

import java.util.UUID

class FilterTexture(
    id: String,
    drawable: Int,
) {

    val resourceId: Int = drawable

    /**
     * The texture UUID.
     */
    val uuid: UUID = UUID.fromString(id)

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is FilterTexture -> false
        uuid != other.uuid -> false
        resourceId != other.resourceId -> false
        else -> true
    }

    override fun hashCode() = uuid.hashCode() * 31 + resourceId.hashCode()

    override fun toString() = "FilterTexture(uuid=$uuid, resourceId=$resourceId)"
}
