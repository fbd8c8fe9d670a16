package com.landetia.android.app.giphy.data.api.model

import kotlinx.serialization.Serializable

/**
 * Image type representation.
 */

@Serializable
public data class ImageObject(
    /** Media URL */

    public val url: String,

    public val width: Int,

    public val height: Int,

    public val size: Int,
)
