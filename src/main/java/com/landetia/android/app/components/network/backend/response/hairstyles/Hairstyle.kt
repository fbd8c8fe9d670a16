/*
 * Decodes one hairstyle entry with an optional category, texts and cover, a result count, and its
 * list of colors. Category is not imported, so it resolves to a type in this same package.
 */
package com.landetia.android.app.components.network.backend.response.hairstyles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Hairstyle(
        @SerialName("id")
        val id: String,
        @SerialName("category")
        val category: Category?,
        @SerialName("title")
        val title: String?,
        @SerialName("description")
        val description: String?,
        @SerialName("coverUrl")
        val coverUrl: String?,
        @SerialName("resultCount")
        val resultCount: Int,
        @SerialName("colors")
        val colors: List<HairstyleColor>
) {
    companion object
}
