package app.reel.model

import app.datatypes.Uri
import animation3.AnimationDefinition
import app.serial.UUIDSerializer
import kotlinx.serialization.Serializable
import java.util.UUID
import kotlin.time.Duration

/**
 * A single frame in a reel. Each frame displays a media URI for a specified duration with an
 * optional animation applied.
 */
@Serializable
data class ReelFrame(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID,
    val duration: Duration,
    val media: Uri,
    val animation: AnimationDefinition? = null,
)
