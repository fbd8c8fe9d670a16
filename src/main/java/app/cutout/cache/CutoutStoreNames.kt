package app.cutout.cache

/** The cutout cache's entries store (CutoutCache, on its DataStore file) under the name ServiceModule makes it by. */
typealias CutoutStorage = CutoutCache

/** The cutout entries' store as ServiceModule's createCutoutCache takes it. */
typealias CutoutDataStore = CutoutEntryStore

/** The cutout entries' store as the graph's index 54 hands it to createCutoutCache. */
typealias CutoutCacheFactory = CutoutEntryStore
