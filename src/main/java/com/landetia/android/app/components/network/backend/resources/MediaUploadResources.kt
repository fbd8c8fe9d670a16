/*
 * Declares the Ktor resource for the v4 image-upload endpoint, where UploadImage has no
 * properties, so its URL is just the path.
 */
package com.landetia.android.app.components.network.backend.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

class MediaUploadResources {
    @Serializable
    class V4 {
        @Serializable
        @Resource("/v4/upload-image")
        class UploadImage
        companion object;
    }
}
