/*
 * Bundles many small, unrelated lambdas into one function object. caseIndex picks the branch, and
 * p1 is cast to the type that branch expects, so pairing an index with the wrong argument type
 * throws ClassCastException, and a null argument fails the same way. The branches cover grid
 * spans, two-way conversion between Resolution and float pairs, rule-factory queries on component
 * and track types, MIME and text checks, a draw overlay, and mapping indexed or keyed entries to
 * id/value pairs. No state is held beyond caseIndex.
 */
package app.compose2

import animation.FloatOffsetPair
import app.asset2.Slot
import app.asset2.StorageEntry
import app.asset3.AssetIndex
import app.asset3.SlotIndex
import app.asset3.UuidId
import app.codec3.ByteOrderMode
import app.codec3.FixedWidthMode
import app.codec3.MessageParts
import app.codec3.TrailingBytesPolicy
import app.compose3.ComposeIconHolder
import app.config.attributes.EglConfig
import app.crop.CropEditComponent
import app.datatypes.Resolution
import app.font.model.TextFontCategory
import app.markers.MovableMarkerComponent
import app.markers.OverrideTransformUpdateComponent
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.rules.RuleFactory
import app.tracks.AudioTrackType
import app.tracks.VideoTrackType
import app.transcode.TrackInfo
import collections.CollectionsKt
import com.landetia.android.app.media.library.gif.GifDecoderBinding
import drawing.DrawScope
import grid.GridItemScope
import grid.GridSpanSize
import grid.MediaTrackInfo
import music.LibraryMusicTrack
import music.Track
import numbers.FloatToIntConverter
import options.ItemList
import java.util.UUID

/**
 * Any caseIndex above 28, and any negative one, falls to the else branch, which matches case 27.
 */
class MappingFunction(
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val item = p1 as Track
                // Returns the constant 1 for every Track; the cast above still rejects other
                // types.
                1
            }
            1 -> {
                val scope = p1 as GridItemScope
                // The span comes from GridItemScope's shared lineSpan, not from the scope
                // argument; require throws IllegalArgumentException when it is zero or negative.
                val span = GridItemScope.lineSpan
                require(span > 0) { "The span value should be higher than 0" }
                GridSpanSize(span)
            }
            2 -> {
                val scope = p1 as MessageParts
                val decoder = GifDecoderBinding
                // Changes the passed MessageParts in place; the caller sees the result through
                // that object, since the branch returns Unit.
                scope.header = ByteOrderMode.NativeEndian
                scope.payload = FixedWidthMode.Fixed
                scope.trailer = TrailingBytesPolicy.AllowTrailing
                Unit
            }
            3 -> {
                val resolution = p1 as Resolution
                val width = resolution.width
                val height = resolution.height

                // Width becomes the first float and height the second, so 1920x1080 gives (1920f,
                // 1080f).
                FloatOffsetPair(width.toFloat(), height.toFloat())
            }
            4 -> {
                val floatOffset = p1 as FloatOffsetPair
                // Reverses case 3, with each float going through FloatToIntConverter, so how
                // fractions are rounded is up to that converter.
                val convertI4 = FloatToIntConverter.convert(floatOffset.first)
                val convertI4a = FloatToIntConverter.convert(floatOffset.second)

                Resolution(convertI4, convertI4a)
            }
            5 -> {
                val item = p1 as MediaTrackInfo
                item.key
            }
            6 -> {
                val item = p1 as Int
                // Zero counts as valid: -1 gives false and 0 gives true.
                item >= 0
            }
            7 -> {
                val factory = p1 as RuleFactory
                // Hands VideoTrackType to the factory and returns whatever rule it builds.
                factory.with(VideoTrackType)
            }
            8 -> {
                val item = p1 as Int
                item
            }
            9 -> {
                val config = p1 as ItemList<*>
                // The picked element must be an EglConfig; anything else, or null, makes the cast
                // throw.
                CollectionsKt.pick(config) as EglConfig
            }
            10 -> {
                val track = p1 as LibraryMusicTrack
                track.id
            }
            11 -> {
                val track = p1 as LibraryMusicTrack
                0
            }
            12 -> {
                // Like case 22, this branch ignores its value after the cast and returns Unit.
                val alpha = p1 as Float
                Unit
            }
            13 -> {
                val factory = p1 as RuleFactory
                // Joins two single-type rules with factory.and: one for
                // OverrideTransformUpdateComponent and one for AudioTrackType.
                factory.and(
                    factory.with(OverrideTransformUpdateComponent),
                    factory.with(AudioTrackType),
                )
            }
            // Cases 14 to 17 differ only in the component type passed to factory.with.
            14 -> {
                val factory = p1 as RuleFactory
                factory.with(MovableMarkerComponent)
            }
            15 -> {
                val factory = p1 as RuleFactory
                factory.with(RotatableMarkerComponent)
            }
            16 -> {
                val factory = p1 as RuleFactory
                factory.with(ScalableMarkerComponent)
            }
            17 -> {
                val factory = p1 as RuleFactory
                factory.with(CropEditComponent)
            }
            18 -> {
                val item = p1 as TrackInfo
                // A missing mime gives false, and the prefix test is case-sensitive because
                // ignoreCase is false: "audio/mp4a-latm" passes, "Audio/x" and "video/avc" do not.
                val mime = item.format.getString("mime")
                (mime ?: "").startsWith("audio/", false)
            }
            19 -> {
                val item = p1 as String
                // Whitespace-only strings count as blank, so "   " gives false.
                item.isNotBlank()
            }
            20 -> {
                val r = p1 as Runnable
                // Runs the Runnable at once on the calling thread before returning.
                r.run()
                Unit
            }
            21 -> {
                val scope = p1 as DrawScope
                // Same drawing as ImageLoaderFunction's case 0, except the overlay is drawn every
                // time.
                scope.drawContent()

                scope.drawRect(ComposeIconHolder.overlayColor)
                Unit
            }
            22 -> {
                val item = p1 as Boolean
                Unit
            }
            23 -> {
                val array = p1 as TextFontCategory
                array.items
            }
            24 -> {
                val item = p1 as IndexedValue<*>
                // Component1 is the element's position, used as the buffer index; component2 is
                // the slot itself.
                val bufferIndex = item.component1()
                val slot = item.component2() as Slot?
                if (slot != null) {
                    // A null slot and a slot whose value is null both make this case return null.
                    val chunk = slot.value

                    // Masking each half to 32 bits stops a negative Int from sign-extending into
                    // the other half; count 2 and index 5 give (2 shl 32) or 5 = 8589934597.
                    chunk?.let {
                        // Slot count in the high 32 bits, index in the low 32 bits.
                        Pair(
                            SlotIndex(
                                ((slot.count.toLong() and 0xffffffffL) shl 32) or (0xffffffffL and bufferIndex.toLong()),
                            ),
                            chunk,
                        )
                    }
                } else null
            }
            25 -> {
                // Takes a plain Map.Entry, while 27 and the else branch take StorageEntry; in
                // every one the key must be a UUID or the cast throws.
                val entry = p1 as Map.Entry<*, *>

                Pair(UuidId(entry.key as UUID), entry.value)
            }
            26 -> {
                val entry = p1 as StorageEntry<*, *>
                // Cases 26 and 28 are the same: the AssetIndex's index goes into SlotIndex
                // unchanged.
                val index = entry.key as AssetIndex

                Pair(SlotIndex(index.index), entry.value)
            }
            27 -> {
                val entry = p1 as StorageEntry<*, *>

                Pair(UuidId(entry.key as UUID), entry.value)
            }
            28 -> {
                val entry = p1 as StorageEntry<*, *>
                val index = entry.key as AssetIndex

                Pair(SlotIndex(index.index), entry.value)
            }
            else -> {
                val entry = p1 as StorageEntry<*, *>

                Pair(UuidId(entry.key as UUID), entry.value)
            }
        }
}
