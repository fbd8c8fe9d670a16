package app.track.belrilio

import arrow.core.Either
import arrow.core.raise.catch
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.raise.nullable
import kotlin.io.encoding.Base64
import logging.Logger2
import music.CategoryName

class BelriLioTrackIdCodec {

    /**
     * Category is \w+, so it cannot contain '-'; the index is digits only.
     */
    private val trackIdPattern = "^BelriLio:(?<category>\\w+)-(?<index>\\d+)$".toRegex()

    private val key = Base64.Default

    /**
     * The id that [decode] reads back: "BelriLio:<category>-<index>", Base64-encoded.
     */
    fun encode(category: String, index: UInt): String = key.encode("BelriLio:$category-$index".toByteArray())

    /**
     * Decrypts the id and splits it, for example "BelriLio:ambient-12" gives
     * (CategoryName("ambient"), 12u).
     */
    fun decode(encoded: String): Either<TrackIdDecodeError, Pair<CategoryName, UInt>> = either {
        // Every failing step yields null, which is reported as TrackIdDecodeError below
        val trackIdParts = nullable {
            val trackIdBytes = encoded.toByteArray()
            val decodedBytes = catch({
                key.decode(trackIdBytes)
            }) {
                // Decryption errors are logged and then treated like any other failed step.
                Logger2.logError("Failed decode track id", "BelriLioTrackIdCodec", it)
                null
            }.bind()
            val trackId = String(decodedBytes)
            val match = trackIdPattern.find(trackId).bind()
            val category = match.groups["category"]?.value.bind()
            // Digits beyond the UInt range give null, so the decode fails.
            val index = match.groups["index"]?.value?.toUIntOrNull().bind()
            CategoryName(category) to index
        }
        ensureNotNull(trackIdParts) { TrackIdDecodeError }
    }
}
