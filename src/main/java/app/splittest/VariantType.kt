package app.splittest

import Qj.l_2
import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/** A split test's variant (A to E): the proto enum of [SplitTestSourceVariant.variant]; unset is null. */
enum class VariantType(override val value: Int) : WireEnum {
    VARIANT_A(1),
    VARIANT_B(2),
    VARIANT_C(3),
    VARIANT_D(4),
    VARIANT_E(5);

    companion object {
        @JvmField
        val ADAPTER: l_2<VariantType> = l_2.Served(object : EnumAdapter<VariantType>(VariantType::class, Syntax.PROTO_3, null) {
            override fun fromValue(value: Int): VariantType? = VariantType.fromValue(value)
        }, com.squareup.wire.FieldEncoding.VARINT)

        @JvmStatic
        fun fromValue(value: Int): VariantType? = entries.firstOrNull { it.value == value }
    }
}
