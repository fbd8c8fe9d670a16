package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

/**
 * The result video of an image-to-video template. No file reads a member of it.
 */
@Serializable
class AiTemplateVideo
