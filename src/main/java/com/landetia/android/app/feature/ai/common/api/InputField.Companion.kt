/*
 * Serializable pair of required strings, option and hint, neither of which has a default.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class InputField(
	val option: String,
	val hint: String,
) {
	companion object
}
