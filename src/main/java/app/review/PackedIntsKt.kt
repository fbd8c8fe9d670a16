package app.review

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Puts i into the high 32 bits; the low 32 bits stay zero.
fun packInt(i: Int): Long {
    TimingConstants.sentinel
    return (i.toLong() shl Int.SIZE_BITS) or (0L and 0xFFFFFFFFL)
}

/**
 * Keeps only the items that pass condition, in order. The condition may suspend.
 */
fun <T> Flow<T>.filterFlow(
    condition: suspend (T) -> Boolean
): Flow<T> = flow { collect { if (condition(it)) emit(it) } }

/**
 * Reverses packInt. shr keeps the sign, so getHighInt(packInt(-1)) is -1.
 */
fun getHighInt(l: Long): Int = (l shr Int.SIZE_BITS).toInt()
