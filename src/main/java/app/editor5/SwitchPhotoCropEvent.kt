package app.editor5

import java.util.UUID

/**
 * Event naming the photo layer whose crop is switched on or off ([isEnabled]); [applyUuidAction]
 * applies it, as [SwitchVideoCrop] is applied to a video.
 */
data class SwitchPhotoCropEvent(
    val layerId: UUID,
    val isEnabled: Boolean
): EditorEvent
