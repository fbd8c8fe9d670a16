package app.itemsource

/** Picks the reel templates whose names are listed in [ids]. */
open class ById(val ids: Iterable<String>)

/** The curated categories: read with their own order, whatever [ById.ids] holds. */
data object PopularSource : ById(emptyList())

data object BusinessSource : ById(emptyList())

data object TravelSource : ById(emptyList())

data object LifestyleSource : ById(emptyList())
