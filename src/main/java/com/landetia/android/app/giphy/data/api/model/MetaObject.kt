package com.landetia.android.app.giphy.data.api.model

import kotlinx.serialization.Serializable

/**
 * Meta object to combine response, status and message together.
 */

@Serializable
public data class MetaObject(
    /** Response message. */

    public val message: String,

    /** Response status. */

    public val status: Int,

    /** Response identifier. */

    public val responseId: String,
)
