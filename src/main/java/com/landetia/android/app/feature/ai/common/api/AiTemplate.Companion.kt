/*
 * Serializable wrapper whose single property, data, holds an AiTemplateData payload.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class AiTemplate(val data: AiTemplateData) {
    companion object
}
