package com.landetia.android.app.feature.hairstyles.core.model

import kotlinx.serialization.Serializable

/**
 * Where a hairstyle comes from (Hairstyle.source). No file reads a member of it.
 */
@Serializable
class Source
