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

    /** Its raw array compared, hashed and written by content, as the Java events call them (ViewPortChanged). */
    companion object {
        @JvmStatic fun sameInner(first: IntArray, second: IntArray) = first.contentEquals(second)
        @JvmStatic fun hashInner(inner: IntArray) = inner.contentHashCode()
        @JvmStatic fun formatInner(inner: IntArray) = inner.contentToString()
        /** The raw array of a view port at the origin, as ViewPortChanged takes it. */
        @JvmStatic fun fromSize(width: Int, height: Int) = intArrayOf(0, 0, width, height)
    }
}
