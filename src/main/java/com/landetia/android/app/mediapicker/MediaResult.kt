/*
 * Serializable sealed type with two stateless cases, Unsplash and Gallery.
 */
package com.landetia.android.app.mediapicker

import kotlinx.serialization.Serializable

@Serializable
sealed class MediaResult {

    @Serializable
    class Unsplash : MediaResult()
    @Serializable
    class Gallery : MediaResult()
}
