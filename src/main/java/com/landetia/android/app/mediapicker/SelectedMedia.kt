/*
 * Serializable sealed type whose two cases, Unsplash and Gallery, hold no data.
 */
package com.landetia.android.app.mediapicker

import kotlinx.serialization.Serializable

@Serializable
sealed class SelectedMedia {

    @Serializable
    class Unsplash : SelectedMedia()

    @Serializable
    class Gallery : SelectedMedia()
}
