/*
 * Serializable sealed base extended by the Headshots, ImageToImage and ImageToVideo payloads.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
sealed class AiTemplateData {
	companion object
}
