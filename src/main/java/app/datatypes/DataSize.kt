/*
 * Wraps a byte count that is read as unsigned, with ordering, clamping to Int and unit-labelled
 * text.
 */
package app.datatypes

import kotlinx.serialization.Serializable

// The byte count is treated as an unsigned value; -1 stands for the largest possible size.
@Serializable(with = DataSizeSerializer::class)
@JvmInline
value class DataSize( val bytes: Long) : Comparable<DataSize> {
    /**
     * The values are compared as unsigned, so -1 (read as 18446744073709551615) ranks above every
     * other size.
     */
    override fun compareTo(other: DataSize): Int = bytes.toULong().compareTo(other.bytes.toULong())


    companion object {
        @JvmStatic
        fun toIntSaturated(value: Long): Int {
            // Example: -1 becomes Long.MAX_VALUE in saturateUnsigned, then clamps to
            // Int.MAX_VALUE.
            return saturateUnsigned(value)
                .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong())
                .toInt()
        }

        // Maps -1 to Long.MAX_VALUE. Any other value is taken as unsigned and divided by the BYTES
        // unit's byte count.
        fun saturateUnsigned(value: Long): Long {
            if(value == -0x00000001L){
                return Long.MAX_VALUE
            }
            return (value.toULong() / ByteUnit.BYTES.bytes.toULong()).toLong()
        }

        @JvmStatic
        fun formatBytes(value: Long): String {
            // First unit that fits at least once into the value.
            val unit = UNITS
                .firstOrNull { value.toULong() / it.bytes.toULong() > 0uL }
                ?: ByteUnit.BYTES
            // For -1 the text is Infinity followed by the chosen unit's label.
            val amount = if(value == -0x00000001L){
                Double.POSITIVE_INFINITY
            }else{
                value.toULong().toDouble() / unit.bytes.toULong().toDouble()
            }
            val s = when(unit){
                ByteUnit.BYTES -> "B"
                ByteUnit.KB -> "KB"
                ByteUnit.MB -> "MB"
                ByteUnit.GB -> "GB"
                ByteUnit.TB -> "TB"
                ByteUnit.PB -> "PB"
                ByteUnit.KIB -> "KiB"
                ByteUnit.MIB -> "MiB"
                ByteUnit.GIB -> "GiB"
                ByteUnit.TIB -> "TiB"
                ByteUnit.PIB -> "PiB"
            }

            // There is no space between the amount and the label, and the amount prints as a
            // Double with a decimal point.
            return "$amount$s"
        }
    }

    override fun toString(): String = formatBytes(bytes)




}
