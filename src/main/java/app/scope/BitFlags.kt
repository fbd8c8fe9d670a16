package app.scope

import Hm.k_2
import app.values.ValueProvider
import transform.TransformComponent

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

        // The merged class's transform steps, which TransformHandler folds each gesture event in by.

        /** [transform] moved by [move]. */
        @JvmStatic
        fun translate(transform: TransformComponent, move: k_2): TransformComponent = transform.copy(
            position = k_2(transform.position.e + move.e, transform.position.L + move.L, transform.position.M + move.M),
        )

        /** [transform] scaled by [factor]. */
        @JvmStatic
        fun scale(transform: TransformComponent, factor: Float): TransformComponent = transform.copy(
            scale = k_2(transform.scale.e * factor, transform.scale.L * factor, transform.scale.M * factor),
        )
    }
}
