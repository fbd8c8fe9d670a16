/*
 * Serializable image-cache setting holding a single float size factor.
 */
package com.landetia.android.app.files.cache.image

import kotlinx.serialization.Serializable

@Serializable
class ImageCacheConfig(
    val sizeFactor: Float,
) {

  companion object
}
