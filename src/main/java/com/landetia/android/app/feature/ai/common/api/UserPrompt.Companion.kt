/*
 * User prompt whose text defaults to null and whose inputFields default to an empty list.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class UserPrompt(
	val text: String? = null,
	val inputFields: List<InputField> = listOf(),
) {
	companion object
}
