package app.ui4

import y.c

/** Follows the pointer that went down first and reports its positions until it is no longer down. */
suspend fun y0.B_2.collectContrastEntries(
    stateHolder: T.e0_2<Any?>,
    onEntryChanged: Function1<*, *>
) {
    // The first pointer's position is reported before any movement.
    val down = c(false)
    updateFromPosition(onEntryChanged, stateHolder, down.c)

    while (true) {
        // Only the pointer whose id matches the first down is followed; all others are ignored.
        val next = (d().a as Iterable<*>).firstOrNull { y0.p_2.a((it as y0.q_2).a, down.a) } as y0.q_2?

        if (next == null || !next.d) {
            return
        }

        // next.a() runs before the position is reported, and only when next.b() is false.
        if (!next.b()) {
            next.a()
            updateFromPosition(onEntryChanged, stateHolder, next.c)
        }
    }
}
