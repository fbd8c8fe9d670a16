package proto.codec

import M3.SurfaceAttributes

/** Adapter for a map entry, written with the key in field 1 and the value in field 2. */
class MapEntryAdapter<K, V>(
    val keyAdapter: Adapters<K>,
    val valueAdapter: Adapters<V>
) : ProtoAdapter<Map.Entry<K, V>>(FieldEncoding.LENGTH_DELIMITED, Map.Entry::class, valueAdapter.syntax) {

    /** @throws UnsupportedOperationException decoding a map entry is not supported.
     */
    override fun decode(reader: ProtoReader): Map.Entry<K, V> {
        // Decoding always throws, so this adapter only encodes.
        throw UnsupportedOperationException()
    }

    override fun encode(writer: SurfaceAttributes, entry: Map.Entry<K, V>) {
        // The key goes in field 1 and the value in field 2.
        keyAdapter.encodeWithTag(writer, 1, entry.key)
        valueAdapter.encodeWithTag(writer, 2, entry.value)
    }

    override fun encodeReverse(writer: ProtoWriter, entry: Map.Entry<K, V>) {
        // The value is written before the key, the mirror of encode's key-then-value order.
        valueAdapter.encodeWithTagReverse(writer, 2, entry.value)
        keyAdapter.encodeWithTagReverse(writer, 1, entry.key)
    }

    override fun encodedSize(entry: Map.Entry<K, V>): Int {
        // Both tags are counted, so the size covers exactly what encode writes.
        return (keyAdapter.encodedSizeWithTag(1, entry.key)
                + valueAdapter.encodedSizeWithTag(2, entry.value))
    }
}
