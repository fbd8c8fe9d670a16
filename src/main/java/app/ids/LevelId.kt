package app.ids

/**
 * A layer's level as the layer table keys it (app.export2.LayerTable): the level in the high 32 bits,
 * the low 32 bits free for the entries placed after it (LayerTable.addAfter2).
 */
val Int.levelId: Long
    get() = toLong() shl 32
