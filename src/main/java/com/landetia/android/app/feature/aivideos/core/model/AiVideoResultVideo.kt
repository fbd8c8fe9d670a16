/*
 * Holds a video's string value plus a duration that may be null.
 */
package com.landetia.android.app.feature.aivideos.core.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AiVideoResultVideo(
    val duration: Double?,
    val value: String,
)
