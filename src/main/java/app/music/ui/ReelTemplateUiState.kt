/*
 * Immutable values shown for one reel template; StatsRow reads its frames, duration and songName.
 */
package app.music.ui

import app.reel.model.ReelTemplate
import kotlin.time.Duration

data class ReelTemplateUiState(
    val template: ReelTemplate,
    val preview: String,
    val frames: UInt,
    val duration: Duration,
    val songName: String,
    val isPremiumRequired: Boolean,
)
