package app.editor5

import app.datatypes.MusicAttachment

/**
 * Event asking to verify the music [attachment].
 */
data class VerifyMusicAttachment(
    val attachment: MusicAttachment,
) : EventHandler
