package app.codec

/** The codec wrappers' recycling pool: androidx.core's SimplePool, under the name these files use. */
typealias BufferPool2<T> = androidx.core.util.Pools.SimplePool<T>
