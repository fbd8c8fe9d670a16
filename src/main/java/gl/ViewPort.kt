package gl

@JvmInline
value class ViewPort(
    /**
     * Contains the viewport state in the format:
     * (originX, originY, width, height)
     */
    @PublishedApi internal val inner:IntArray
) {
    /**
     * The origin is always (0, 0) for this constructor.
     */
    constructor(
        width:Int,
        height:Int
    ) : this(intArrayOf(0, 0, width, height))

    inline val originX get() = inner[0]

    val height get() = inner[3]
}
