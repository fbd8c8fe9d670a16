/*
 * A sealed serializable image type whose only variant, Url, wraps one string value.
 */
package com.landetia.android.app.feature.photoediting.photorevival.api

import kotlinx.serialization.Serializable

@Serializable
public sealed class PhotoRevivalGeneratedImage {
    @Serializable
    public data class Url(
        public val value: String,
    ) : PhotoRevivalGeneratedImage()
}
