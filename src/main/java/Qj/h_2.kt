package Qj

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter

/**
 * Wire's served [Message] under the short name the proto classes extend: [a] is its unknown fields,
 * [M] the cached hash. Builders are not generated (Kotlin messages), so [newBuilder] is unsupported.
 */
abstract class h_2<T : h_2<T, B>, B : Message.Builder<T, B>>(
    adapter: ProtoAdapter<T>,
    unknownFields: Fm.m_2,
) : Message<T, B>(adapter, unknownFields.bytes) {
    @Transient
    @JvmField
    protected var M: Int = 0

    /** unknownFields */
    fun a(): Fm.m_2 = Fm.m_2(unknownFields)

    override fun newBuilder(): B = throw UnsupportedOperationException("Builders are not generated for Kotlin messages")
}
