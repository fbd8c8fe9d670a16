package com.landetia.android.app.feature.hairstyles.core.model

import kotlinx.serialization.Serializable

/**
 * Which photo types a hairstyle supports (Hairstyle.typeSupport). No file reads a member of it.
 */
@Serializable
class TypeSupport
