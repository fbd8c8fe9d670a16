/*
 * Serializable wrapper whose single property, data, holds an AiTemplatePreviewData payload.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class AiTemplatePreview(val data: AiTemplatePreviewData) {
    companion object
}
