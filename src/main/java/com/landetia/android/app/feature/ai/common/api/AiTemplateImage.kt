package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

/**
 * An image of an AI template: its sample, tutorial and result images. No file reads a member of it.
 */
@Serializable
class AiTemplateImage
