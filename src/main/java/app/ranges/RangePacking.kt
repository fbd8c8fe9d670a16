package app.ranges

/** An index range in one Long: its start in the high 32 bits, its end in the low 32 bits. */
object RangePacking {
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)

    fun start(range: Long): Int = (range shr 32).toInt()
}
