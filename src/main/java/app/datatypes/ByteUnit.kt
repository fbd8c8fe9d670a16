package app.datatypes

/**
 * A unit of data size and the bytes one of it holds: decimal units (KB = 1000 bytes) and binary
 * ones (KiB = 1024 bytes). DataSize prints a size in the largest decimal unit that fits.
 */
enum class ByteUnit(val bytes: Long) {
    BYTES(1L),
    KB(1_000L),
    MB(1_000_000L),
    GB(1_000_000_000L),
    TB(1_000_000_000_000L),
    PB(1_000_000_000_000_000L),
    KIB(1L shl 10),
    MIB(1L shl 20),
    GIB(1L shl 30),
    TIB(1L shl 40),
    PIB(1L shl 50),
}
