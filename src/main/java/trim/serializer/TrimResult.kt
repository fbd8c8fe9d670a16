/*
 * Serializable pair of trim bounds for one layer; @SerialName fixes the encoded type name, and
 * layerId is encoded through UUIDSerializer.
 */
package trim.serializer

import app.serial.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.feature.videotrim.api.TrimResult")
data class TrimResult(
    val trimResultStart: Long,
    val trimResultEnd: Long,
    @Serializable(with = UUIDSerializer::class)
    val layerId: UUID
)
