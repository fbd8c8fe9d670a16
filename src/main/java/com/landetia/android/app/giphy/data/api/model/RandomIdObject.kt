/*
 * Wraps a single random id string in a serializable object.
 */
package com.landetia.android.app.giphy.data.api.model

import kotlinx.serialization.Serializable

@Serializable
public data class RandomIdObject(

    public val randomId: String,
)
