/*
 * A serializable record of one hairstyle entry: plain strings plus the Source and TypeSupport
 * values, with no validation of any field.
 */
package com.landetia.android.app.feature.hairstyles.core.model

import kotlinx.serialization.Serializable

@Serializable
public data class Hairstyle(
    val category: String,
    val id: String,
    val level: String,
    val name: String,
    val source: Source,
    val typeSupport: TypeSupport,
    val thumbnailUrl: String,
    val promptTemplate: String,
)
