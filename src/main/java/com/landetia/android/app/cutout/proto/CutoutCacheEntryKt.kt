package com.landetia.android.app.cutout.proto

import com.google.protobuf.Timestamp

/** Builds a CutoutCacheEntry from the fields set in [block]; fields left unset keep the proto's defaults. */
inline fun cutoutCacheEntry(block: CutoutCacheEntryKt.Dsl.() -> Unit): CutoutCacheEntry =
    CutoutCacheEntryKt.Dsl().apply(block).build()

object CutoutCacheEntryKt {
    class Dsl {
        var id: String = ""
        var originalFileUri: String = ""
        var cachedUri: String = ""
        var format: String = ""
        var crop: Boolean = false
        /** Kept in the entry's timestamp field. */
        var expiry: Timestamp? = null

        fun build(): CutoutCacheEntry = CutoutCacheEntry.newBuilder().apply {
            setChecksum(id)
            setMimeType(originalFileUri)
            setKey(cachedUri)
            setFilePath(format)
            setValid(crop)
            expiry?.let { setExpiry(it) }
        }.build()
    }
}
