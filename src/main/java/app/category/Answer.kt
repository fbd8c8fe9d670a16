package app.category

import kotlinx.serialization.Serializable

/**
 * Wraps only an id, so two answers are equal exactly when their ids are equal.
 */
@Serializable
@JvmInline
value class Answer(val id: String)
