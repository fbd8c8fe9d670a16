package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

/**
 * A template preview's payload, which AiTemplatePreview nests under its "data" key. No file reads a member of it.
 */
@Serializable
class AiTemplatePreviewData
