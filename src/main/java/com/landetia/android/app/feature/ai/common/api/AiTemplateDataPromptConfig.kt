package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

/**
 * The prompt configuration of an AI template's data. No file reads a member of it.
 */
@Serializable
class AiTemplateDataPromptConfig
