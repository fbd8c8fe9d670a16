package com.landetia.android.app.components.network.backend.response.aitools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The category an AI tool is listed under. */
@Serializable
data class CategoryDto(
    @SerialName("id")
    val id: String,
    @SerialName("title")
    val title: String,
)
