package com.landetia.android.app.components.network.backend.resources

import kotlinx.serialization.Serializable

class MediaUploadResources {
    @Serializable
    class V4 {
        @Serializable
        class UploadImage
        companion object;
    }
}
