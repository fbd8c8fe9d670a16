package com.landetia.android.app.giphy.data.api.model

import kotlinx.serialization.Serializable

/**
 * Data Object container.
 */

@Serializable
public data class DataObject<out T>(

    public val data: T,
)
