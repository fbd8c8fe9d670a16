/*
 * Serializable pairing of a category id with its LiftText display name.
 */
package com.landetia.android.app.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TemplateCategory(
  val categoryId: String,
  val displayName: LiftText,
)
