/*
 * Reads a random id from the serialized key data and exposes it as id.
 */
package com.landetia.android.app.giphy.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GiphyRandomId(@SerialName("data") val id: String)
