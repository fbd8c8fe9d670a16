package app.proto2

/** A texture's type, by number ([app.cache.eviction.TextureConfig]'s default is 1). */
@JvmInline
value class TextureType(val value: Int)
