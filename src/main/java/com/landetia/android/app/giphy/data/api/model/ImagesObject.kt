package com.landetia.android.app.giphy.data.api.model

import kotlinx.serialization.Serializable

/**
 * Images object to combine all image types in one object.
 */

@Serializable
public data class ImagesObject(

    public val fixedHeight: ImageObject,

    public val fixedHeightStill: ImageObject,

    public val fixedHeightDownsampled: ImageObject,

    public val fixedWidth: ImageObject,

    public val fixedWidthStill: ImageObject,

    public val fixedWidthDownsampled: ImageObject,

    public val fixedHeightSmall: ImageObject,

    public val fixedHeightSmallStill: ImageObject,

    public val fixedWidthSmall: ImageObject,

    public val fixedWidthSmallStill: ImageObject,

    public val original: ImageObject,

    public val originalStill: ImageObject,

    public val originalMp4: ImageObject,

    public val preview: ImageObject,

    public val previewGif: ImageObject,
)
