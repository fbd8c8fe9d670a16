/*
 * A sealed serializable image type whose only variant, Url, wraps one string value.
 */
package com.landetia.android.app.feature.hairstyles.core.model

import kotlinx.serialization.Serializable

@Serializable
public sealed class GenerationImage {
    @Serializable
    public data class Url(
        public val value: String,
    ) : GenerationImage()
}
