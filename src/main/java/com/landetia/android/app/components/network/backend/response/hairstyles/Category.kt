package com.landetia.android.app.components.network.backend.response.hairstyles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The category a hairstyle is listed under. */
@Serializable
data class Category(
    @SerialName("id")
    val id: String,
    @SerialName("title")
    val title: String,
)
