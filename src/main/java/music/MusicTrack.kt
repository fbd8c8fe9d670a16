/*
 * Value record of a music track's id, local and download locations, category and EditorTab source.
 */
package music

import app.analytics.events2.EditorTab

data class MusicTrack(
  val id: String,
  val localUri: String,
  val downloadUrl: String,
  val category: String,
  val source: EditorTab,
)
