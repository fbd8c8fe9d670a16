/*
 * Serializable result for a user prompt: Valid holds only the prompt, while Invalid also holds an
 * error reason and a message.
 */
package com.landetia.android.app.feature.ai.filters.core.model

import kotlinx.serialization.Serializable


@Serializable
public sealed class UserPromptResult {

    public data class Valid(
        val prompt: String,
    ) : UserPromptResult()

    public data class Invalid(
        val prompt: String,
        val errorReason: String,
        val errorMessage: String,
    ) : UserPromptResult()

}
