/*
 * A serializable colour entry whose four string fields are stored as given, unchecked.
 */
package com.landetia.android.app.feature.hairstyles.core.model

import kotlinx.serialization.Serializable

@Serializable
public data class HairstyleColor(
    val id: String,
    val name: String,
    val hex: String,
    val prompt: String,
)
