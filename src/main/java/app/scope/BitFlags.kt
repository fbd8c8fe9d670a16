package app.scope

import app.values.ValueProvider

/**
 * A set of bit flags held in one int: a codec buffer's, a sample packet's or a decoded frame's
 * flags. Each flag is a [ValueProvider] whose value is its bit (BufferFlag, PacketFlag, ...).
 * Java sees the set as its int.
 */
@JvmInline
value class BitFlags(val value: Int) {

    companion object {
        /** Whether every bit of [contains] is set in [flags]. */
        @JvmStatic
        @JvmName("hasFlag")
        fun has(flags: BitFlags, contains: ValueProvider): Boolean =
            flags.value and contains.value == contains.value

        /** [flags] with the bits of [flag] set as well. */
        @JvmStatic
        @JvmName("set")
        fun with(flags: BitFlags, flag: ValueProvider): BitFlags = BitFlags(flags.value or flag.value)

        /** The int holding [bit] when [enabled], else none. */
        @JvmStatic
        fun of(bit: Int, enabled: Boolean): Int = if (enabled) bit else 0
    }
}
