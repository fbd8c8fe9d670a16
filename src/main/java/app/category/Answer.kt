@file:OptIn(ExperimentalStdlibApi::class)

package app.category

import kotlinx.serialization.Serializable

/**
 * Wraps only an id, so two answers are equal exactly when their ids are equal.
 */
@Serializable
@JvmInline
@JvmExposeBoxed // the questions' Java singletons make their answers
value class Answer(val id: String)
