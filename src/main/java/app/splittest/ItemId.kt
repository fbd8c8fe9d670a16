package app.splittest

import Qj.l_2
import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Where a split test's variant came from (forced, deep link, backend): the proto enum of
 * [SplitTestSourceVariant.source]. SOURCE_FORCED is the proto3 default.
 */
enum class ItemId(override val value: Int) : WireEnum {
    SOURCE_FORCED(0),
    SOURCE_DEEPLINK(1),
    SOURCE_BACKEND(2);

    companion object {
        @JvmField
        val ADAPTER: l_2<ItemId> = l_2.Served(object : EnumAdapter<ItemId>(ItemId::class, Syntax.PROTO_3, SOURCE_FORCED) {
            override fun fromValue(value: Int): ItemId? = ItemId.fromValue(value)
        }, com.squareup.wire.FieldEncoding.VARINT)

        @JvmStatic
        fun fromValue(value: Int): ItemId? = entries.firstOrNull { it.value == value }
    }
}
