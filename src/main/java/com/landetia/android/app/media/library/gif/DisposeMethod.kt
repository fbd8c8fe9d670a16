/*
 * Serializable enum of the three frame disposal modes carried in decoded GIF metadata.
 */
package com.landetia.android.app.media.library.gif

import kotlinx.serialization.Serializable

@Serializable
enum class DisposeMethod {
    Preserve,
    RestoreBackground,
    RestoreToPrevious
}
