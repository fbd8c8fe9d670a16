/*
 * Serializable template record: timestamps, id and thumbnail size use custom serializers, while
 * thumbnail URL, translations, summary and categories take empty defaults when missing from input.
 */
package com.landetia.android.app.model

import kotlinx.serialization.Serializable
import org.joda.time.Instant

@Serializable
internal data class Template(
  @Serializable(JodaInstantSerializer::class)
  val createdTime: Instant,
  @Serializable(UuidSerializer::class)
  val templateId: Uuid,
  val templateShortId: String,
  val title: String,
  val thumbnailUrl: String = "",
  @Serializable(ConnectableJSONSerializer::class)
  val thumbnailDimensions: Size,
  @Serializable(JodaInstantSerializer::class)
  val updatedTime: Instant,
  val translations: Map<String, String> = emptyMap(),
  val summary: String = "",
  val categories: List<String> = emptyList(),
)
