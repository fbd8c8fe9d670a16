/*
 * Serializable record of a video's duration, dimensions, name, size and uri string, stored without
 * checks.
 */
package com.landetia.android.app.feature.reels.api.model

import kotlinx.serialization.Serializable

@Serializable
data class VideoMetadata(
    val duration: Long,
    val height: Int,
    val name: String,
    val size: Long,
    val uri: String,
    val width: Int,
)
