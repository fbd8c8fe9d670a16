/*
 * Serializable GIF size, frame list and optional global palette size, deserialized from native
 * output.
 */
package com.landetia.android.app.media.library.gif

import kotlinx.serialization.Serializable

@Serializable
data class GifMetadata(
    val height: Int,
    val width: Int,
    val frames: List<GifFrame>,
    val globalPaletteSize: Int?
)
