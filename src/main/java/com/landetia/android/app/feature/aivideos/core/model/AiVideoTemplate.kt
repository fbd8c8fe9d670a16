/*
 * Bundles a template's settings into one serializable record; only ownerProjectId and the two
 * preview URLs are nullable, and none has a default, so decoding fails if any field is absent.
 */
package com.landetia.android.app.feature.aivideos.core.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AiVideoTemplate(
    val aspectRatio: String,
    val category: AiVideoCategory,
    val defaultPrompt: String,
    val durationSeconds: Double,
    val inputConfig: AiVideoInputConfig,
    val name: String,
    val ownerProjectId: String?,
    val previewImageUrl: String?,
    val previewVideoUrl: String?,
    val version: Int,
    val videoModel: String,
)
