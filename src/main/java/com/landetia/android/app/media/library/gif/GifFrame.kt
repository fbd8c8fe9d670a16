/*
 * Serializable per-frame delay and disposal mode, listed inside GifMetadata.
 */
package com.landetia.android.app.media.library.gif

import kotlinx.serialization.Serializable

@Serializable
data class GifFrame(
    val delay: Int,
    val disposeMethod: DisposeMethod
)
