package lists

import app.util3.Counter

/** The item at [index] of [items] (the reels maker's selected frame: its slot index, a [Counter]). */
fun <T> itemAt(index: Counter, items: List<T>): T = items[index.toInt()]
