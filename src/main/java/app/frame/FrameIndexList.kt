package app.frame

/** The project's name for androidx.collection's growable list of ints. */
typealias FrameIndexList = androidx.collection.MutableIntList
