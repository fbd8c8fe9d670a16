/*
 * Pairs a key string with a list of input paths; both are required when decoding.
 */
package com.landetia.android.app.feature.dynamicaitools.core.model

import kotlinx.serialization.Serializable

@Serializable
data class DynamicAiToolStartInput(
    val inputPaths: List<String>,
    val key: String,
)
