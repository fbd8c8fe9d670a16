package app.factories

import com.google.common.collect.HashMultimap
import com.google.common.collect.SetMultimap

/** The asset manager's loader table: loaders grouped by key, each loader at most once per group (guava). */
fun DefaultFactory(): SetMultimap<Any?, Any?> = HashMultimap.create()
