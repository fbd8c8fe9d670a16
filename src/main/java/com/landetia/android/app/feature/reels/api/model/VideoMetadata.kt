package com.landetia.android.app.feature.reels.api.model

import kotlinx.serialization.Serializable
import reelsmodel.VideoMetadataSerializer

/**
 * Plain value holder with six required fields, none of them nullable.
 */
@Serializable(with = VideoMetadataSerializer::class)
data class VideoMetadata(
    val duration: Long,
    val height: Int,
    val name: String,
    val size: Long,
    val uri: String,
    val width: Int,
)
