/*
 * Decodes the AI video feed: a list of items and a list of categories, where each item may also
 * embed its own category and a list of templates. Template, InputConfig, Slot and Category are
 * nested here and are also used by AiVideoGenerationResponse. Changing their fields or serial
 * names therefore changes how both responses decode.
 */
package com.landetia.android.app.components.network.backend.response.aivideos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiVideoFeedResponse(
    @SerialName("items")
    val items: List<Item>,
    @SerialName("categories")
    val categories: List<Category>
) {
    /**
     * templates is nullable as a whole, so a JSON null and an empty list decode differently;
     * coverUrl, unlike in the AI tool types, is a required string.
     */
    @Serializable
    data class Item(
        @SerialName("id")
        val id: String,
        @SerialName("title")
        val title: String?,
        @SerialName("coverUrl")
        val coverUrl: String,
        @SerialName("durationSeconds")
        val durationSeconds: Int,
        @SerialName("category")
        val category: Category?,
        @SerialName("templates")
        val templates: List<Template>?
    )

    @Serializable
    data class Category(
        @SerialName("id")
        val id: String,
        @SerialName("title")
        val title: String
    ) {
        companion object
    }

    /**
     * It has the same shape as AiToolInputConfigResponse but is a separate type, so values of one
     * need explicit mapping to become the other.
     */
    @Serializable
    data class InputConfig(
        @SerialName("userPhoto")
        val userPhoto: Requirement?,
        @SerialName("mask")
        val mask: Requirement?
    ) {
        @Serializable
        data class Requirement(
            @SerialName("required")
            val required: Boolean
        )

        companion object
    }

    @Serializable
    data class Slot(
        @SerialName("id")
        val id: String,
        @SerialName("title")
        val title: String?,
        @SerialName("referenceImageUrl")
        val referenceImageUrl: String?
    ) {
        companion object
    }

    @Serializable
    data class Template(
        @SerialName("id")
        val id: String,
        @SerialName("isLocked")
        val isLocked: Boolean,
        @SerialName("inputConfig")
        val inputConfig: InputConfig,
        @SerialName("slots")
        val slots: List<Slot>
    ) {
        companion object
    }

    companion object
}
