package com.landetia.android.app.giphy.api

import kotlinx.serialization.Serializable

/**
 * Types of media to search within - GIFs or Stickers or Text.
 */

@Serializable
public enum class ContentType {

    /**
     * Serialized by constant name, so renaming a constant changes its wire value.
     */
    Gifs,

    Stickers,

    Text,
}
