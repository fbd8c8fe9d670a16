package app.ui

import java.util.UUID

/**
 * Equality and hashing cover selected, ids and categoryName.
 */
data class OpenReels(val selected: UUID, val ids: Sl.f_2<UUID>, val categoryName: String) : IntroAction {
  override fun toString(): String = "OpenReels(selected=$selected, ids=$ids, categoryName=$categoryName)"
}
