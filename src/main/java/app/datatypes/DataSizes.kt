/*
 * Converts a non-negative count of a ByteUnit to bytes and rejects negatives; UNITS lists the
 * units largest first, from PB to BYTES.
 */
@file:JvmName("DataSizes")

package app.datatypes

internal val UNITS = listOf(
    ByteUnit.PB, ByteUnit.TB,
    ByteUnit.GB, ByteUnit.MB,
    ByteUnit.KB, ByteUnit.BYTES
)

internal fun toBytes(size: Int, unit: ByteUnit): Long {
    checkBytes(size.toLong())

    return size * unit.bytes
}

internal fun checkBytes(bytes: Long): Long {
    require(bytes >= 0) { "DataSize must be not negative" }
    return bytes
}
