package app.itemsource

import java.util.UUID

/** Picks the reel templates whose ids are listed in [ids]. */
open class ById(val ids: Iterable<UUID>)

/** The curated categories: read with their own order, whatever [ById.ids] holds. */
data object PopularSource : ById(emptyList())

data object BusinessSource : ById(emptyList())

data object TravelSource : ById(emptyList())

data object LifestyleSource : ById(emptyList())
