package app.proto2

/** A texture's pixel format, by number ([app.cache.eviction.TextureConfig]'s default is 1). */
@JvmInline
value class TextureFormat(val value: Int)
