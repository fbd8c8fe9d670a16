package app.datatypes

/**
 * Ordered from the largest unit to the smallest.
 */
internal val UNITS = listOf(
    ByteUnit.PETABYTES, ByteUnit.TERABYTES,
    ByteUnit.GIGABYTES, ByteUnit.MEGABYTES,
    ByteUnit.KILOBYTES, ByteUnit.BYTES
)

internal fun toBytes(size: Int, unit: ByteUnit): Long {
    // Negative sizes are rejected before scaling, and zero is allowed.
    checkBytes(size.toLong())

    return size * unit.factor
}

internal fun checkBytes(bytes: Long): Long {
    require(bytes >= 0) { "DataSize must be not negative" }
    return bytes
}
