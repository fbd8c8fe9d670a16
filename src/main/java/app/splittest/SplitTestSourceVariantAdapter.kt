/*
 * Reads and writes SplitTestSourceVariant under tags 1 to 3: source, variant and updatedAt. b
 * starts from the same defaults as the constructor, c writes in ascending tag order, d writes in
 * descending order with value.a() first, and h sums the same parts. Only source and updatedAt are
 * skipped when they hold their defaults, while variant is always passed to its adapter.
 */
package app.splittest

import M3.c_2
import Qj.l_2
import Qj.m_2
import Qj.p_2
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.Syntax
import java.time.Instant
import kotlin.reflect.KClass

class SplitTestSourceVariantAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: Any?,
) : l_2<SplitTestSourceVariant>(fieldEncoding, type, syntax, identity) {

    override fun b(reader: m_2): SplitTestSourceVariant {
        // If tag 1 is absent or holds an unknown number, source stays SOURCE_FORCED.
        var source = ItemId.SOURCE_FORCED
        var variant: VariantType? = null
        var updatedAt: Instant? = null
        val unknownFields = reader.d()
        while (true) {
            when (val tag = reader.g()) {
                -1 -> break
                1 -> try {
                    source = ItemId.ADAPTER.b(reader)
                } catch (e: EnumConstantNotFoundException) {
                    // Unknown enum values are kept as unknown varint fields
                    reader.a(1, FieldEncoding.VARINT, e.value.toLong())
                }
                // Unknown variant numbers get the same handling under tag 2, and variant stays
                // null.
                2 -> try {
                    variant = VariantType.ADAPTER.b(reader)
                } catch (e: EnumConstantNotFoundException) {
                    reader.a(2, FieldEncoding.VARINT, e.value.toLong())
                }
                3 -> updatedAt = l_2.t.b(reader)
                else -> reader.l(tag)
            }
        }
        return SplitTestSourceVariant(
            source = source,
            variant = variant,
            updatedAt = updatedAt,
            unknownFields = reader.e(unknownFields),
        )
    }

    override fun c(writer: c_2, value: SplitTestSourceVariant) {
        // SOURCE_FORCED is not written, so decoding a message without tag 1 gives SOURCE_FORCED
        // back.
        value.source.takeIf { it != ItemId.SOURCE_FORCED }?.let {
            ItemId.ADAPTER.f(writer, 1, it)
        }
        // The nullable value goes straight to VariantType.ADAPTER with no guard here.
        VariantType.ADAPTER.f(writer, 2, value.variant)
        value.updatedAt?.let { l_2.t.f(writer, 3, it) }
        writer.u(value.a())
    }

    /**
     * Reverse of c; when a field is added, c, d and h need matching entries.
     */
    override fun d(writer: p_2, value: SplitTestSourceVariant) {
        writer.d(value.a())
        value.updatedAt?.let { l_2.t.g(writer, 3, it) }
        VariantType.ADAPTER.g(writer, 2, value.variant)
        value.source.takeIf { it != ItemId.SOURCE_FORCED }?.let {
            ItemId.ADAPTER.g(writer, 1, it)
        }
    }

    override fun h(value: SplitTestSourceVariant): Int {
        var size = value.a().d()
        value.source.takeIf { it != ItemId.SOURCE_FORCED }?.let {
            size += ItemId.ADAPTER.i(1, it)
        }
        size += VariantType.ADAPTER.i(2, value.variant)
        value.updatedAt?.let { size += l_2.t.i(3, it) }
        return size
    }
}
