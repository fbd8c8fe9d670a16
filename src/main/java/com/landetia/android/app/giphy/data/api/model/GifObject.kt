package com.landetia.android.app.giphy.data.api.model

import com.landetia.android.app.giphy.api.ContentRating
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GifObject object representation of GIF.
 */

@Serializable
public data class GifObject(
    /** Gif type. */

    public val type: String,

    /** Media identifier. */

    public val id: String,

    /** Shareable link to this GIF. */

    @SerialName("url") public val shareUrl: String,

    /** Gif slug. */

    public val slug: String,

    public val bitlyUrl: String?,

    public val bitlyGifUrl: String?,

    public val embedUrl: String?,
    public val source: String,

    public val sourcePostUrl: String,

    public val sourceTld: String,

    /** Content rating of this result. */

    public val rating: ContentRating,

    /** Title */

    public val title: String,

    /** Language */

    public val language: String,

    /** Analytics urls */

    public val analytics: AnalyticsObject,

    public val user: UserObject?,

    /** Images available for this media */

    public val images: ImagesObject,

    public val image: ImageObject,
)
