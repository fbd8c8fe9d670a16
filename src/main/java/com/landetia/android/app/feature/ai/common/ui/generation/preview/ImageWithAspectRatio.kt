/*
 * Serializable pairing of an optional image URL with its optional aspect-ratio string.
 */
package com.landetia.android.app.feature.ai.common.ui.generation.preview

import kotlinx.serialization.Serializable

@Serializable
public data class ImageWithAspectRatio(
    public val imageUrl: String?,
    public val aspectRatio: String?,
)
