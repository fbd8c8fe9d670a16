/*
 * The start and end times are encoded by the custom ReelTrimResultSerializer rather than by
 * generated code, so that serializer alone sets the wire format.
 */
package com.landetia.android.app.feature.reels.ui.screen.trim

import kotlinx.serialization.Serializable
import reelstrim.ReelTrimResultSerializer

@Serializable(with = ReelTrimResultSerializer::class)
data class ReelTrimResult(
    val startTimeMs: Long,
    val endTimeMs: Long,
)
