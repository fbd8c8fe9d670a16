package com.landetia.android.app.feature.photoediting.photorevival.api

import kotlinx.serialization.Serializable

/**
 * The photo-revival feature a generation result belongs to (PhotoRevivalGenerationResult). No file reads a member of it.
 */
@Serializable
class PhotoRevivalFeatureId
