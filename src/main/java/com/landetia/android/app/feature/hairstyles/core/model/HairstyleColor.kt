package com.landetia.android.app.feature.hairstyles.core.model

import hairstylesmodel.HairstyleColorSerializer
import kotlinx.serialization.Serializable

/**
 * hex and prompt stay as raw strings and are not parsed here.
 */
@Serializable(with = HairstyleColorSerializer::class)
public data class HairstyleColor(
    val id: String,
    val name: String,
    val hex: String,
    val prompt: String,
)
