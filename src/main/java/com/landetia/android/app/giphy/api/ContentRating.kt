package com.landetia.android.app.giphy.api

import kotlinx.serialization.Serializable

/**
 * Content rating for GIFs and Stickers.
 */
@Serializable
public enum class ContentRating {

    /**
     * Serialized by constant name, so renaming a constant changes its wire value.
     */
    G,

    Pg,

    Pg13,

    R,
}
