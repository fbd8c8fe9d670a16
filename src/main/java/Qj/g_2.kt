package Qj

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter

/** Wire's served map adapter (a proto `map<K, V>` field) under the short name the proto adapters call. */
@Suppress("FunctionName")
fun <K, V> g_2(keys: l_2<K>, values: l_2<V>): l_2<Map<K, V>> =
    l_2.Served(ProtoAdapter.newMapAdapter(keys, values), FieldEncoding.LENGTH_DELIMITED)
