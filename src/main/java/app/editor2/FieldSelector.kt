/*
 * Reads one field from a text-parameter, layer, text-media or media-item object, chosen by the
 * integer selector fixed at construction, and returns it as the function result. The companion
 * object holds ready-made instances, each pairing a selector number with the input and output
 * types it expects. The output is cast to B without a runtime check, because B is erased, so a
 * mismatch shows up as a ClassCastException at the input cast or later, where the caller uses the
 * result.
 */
package app.editor2

import app.datatypes.Color2
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.datatypes.TextParameters
import app.functional.Either
import app.functional.Left
import app.functional.Right
import app.media13.MediaType
import app.media13.TextMedia

class FieldSelector<A, B>(
    private val selector: Int
) : (A) -> B {

    override fun invoke(p1: A): B {
        // Several selectors read the same field: 0 and 26 read animationTypeName, 4, 5 and 28 read
        // mediaItem, 7 to 15 and 27 read parameters, and 22 and 23 read type.
        return when (selector) {

            0 ->
                (p1 as TextParameters).animationTypeName as B

            1 ->
                (p1 as TextParameters).font as B

            2 ->
                (p1 as TextParameters).kerning as B

            3 ->
                (p1 as TextParameters).leading as B

            4 ->
                (p1 as Layer).mediaItem as B

            5 ->
                (p1 as Layer).mediaItem as B

            6 -> (p1 as TextParameters).opacity as B

            7 ->
                (p1 as TextMedia).parameters as B

            8 ->
                (p1 as TextMedia).parameters as B

            9 ->
                (p1 as TextMedia).parameters as B

            10 ->
                (p1 as TextMedia).parameters as B

            11 ->
                (p1 as TextMedia).parameters as B

            12 ->
                (p1 as TextMedia).parameters as B

            13 ->
                (p1 as TextMedia).parameters as B

            14 ->
                (p1 as TextMedia).parameters as B

            15 ->
                (p1 as TextMedia).parameters as B

            // Selectors 16 and 17 behave the same way: a TextMedia comes back as Right of that
            // same object, and any other MediaType comes back unchanged inside Left.
            16 -> {
                val textMedia = p1 as MediaType
                when (textMedia) {
                    is TextMedia -> Right(textMedia) as B
                    else -> Left(p1) as B
                }
            }

            17 -> {
                val p11 = p1 as MediaType
                when (p11) {
                    is TextMedia -> Right(p11) as B
                    else -> Left(p11) as B
                }

            }

            18 -> (p1 as TextParameters).textAlign as B

            // Selectors 19 and 20 wrap the raw colour value in a new Color2 on every call instead
            // of returning the stored field.
            19 -> Color2((p1 as TextParameters).textColor) as B

            20 -> Color2((p1 as TextParameters).textFillColor) as B

            21 ->
                (p1 as TextParameters).textSize as B

            22 ->
                (p1 as MediaItem).type as B

            23 ->
                (p1 as MediaItem).type as B

            24 -> (p1 as TextMedia).useFixedBounds as B

            25 ->
                (p1 as TextMedia).value as B

            26 -> (p1 as TextParameters).animationTypeName as B

            27 -> (p1 as TextMedia).parameters as B

            28 ->
                (p1 as Layer).mediaItem as B

            else -> run {
                // Every selector outside 0 to 28, including 29 and any negative number, reaches
                // this branch. A MediaItem whose size is null yields Left(item); otherwise the
                // result is Right(size).
                val size = (p1 as MediaItem).size
                when (size) {
                    null -> Left(p1) as B
                    else -> Right(size) as B
                }
            }
        }
    }


    companion object {

        /**
         * The generic types of each instance only state the intended use, and nothing ties them to
         * the selector number. Pairing a selector with the wrong types therefore fails only at run
         * time.
         */
        val selectAnimationTypeName = FieldSelector<TextParameters, String?>(0)

        val selectFont = FieldSelector<TextParameters, Any?>(1)

        val selectKerning = FieldSelector<TextParameters, Float?>(2)

        val selectLeading = FieldSelector<TextParameters, Float?>(3)

        val selectLayerMediaItem = FieldSelector<Layer, MediaItem?>(4)

        val selectLayerOwner = FieldSelector<Layer, MediaItem?>(5)

        val selectTextOpacity =
            FieldSelector<TextParameters, Any?>(6)

        val selectTextBody =
            FieldSelector<TextMedia, TextMedia.Parameters?>(7)

        val selectTextSpan =
            FieldSelector<TextMedia, TextMedia.Parameters?>(8)

        val selectTextLabel =
            FieldSelector<TextMedia, TextMedia.Parameters?>(9)

        val selectTextId =
            FieldSelector<TextMedia, TextMedia.Parameters?>(10)

        val selectTextAlt =
            FieldSelector<TextMedia, TextMedia.Parameters?>(11)

        val selectTextMeta =
            FieldSelector<TextMedia, TextMedia.Parameters?>(12)

        val selectTextExtra =
            FieldSelector<TextMedia, TextMedia.Parameters?>(13)

        val selectTextAux =
            FieldSelector<TextMedia, TextMedia.Parameters?>(14)

        val selectTextTail =
            FieldSelector<TextMedia, TextMedia.Parameters?>(15)

        val selectMediaTypeWrap: FieldSelector<MediaType, Either<MediaType, TextMedia>> =
            FieldSelector(16)

        val selectMediaTypeWrapB =
            FieldSelector<MediaType, Either<MediaType, TextMedia>>(17)

        val selectTextAlign =
            FieldSelector<TextParameters, Any?>(18)

        val selectTextColor =
            FieldSelector<TextParameters, Color2?>(19)

        val selectTextLayoutWrap =
            FieldSelector<TextParameters, Color2?>(20)

        val selectTextLayoutWrapB =
            FieldSelector<TextParameters, Any?>(21)

        val selectMediaItemType =
            FieldSelector<MediaItem, Any?>(22)

        val selectMediaItemType2 =
            FieldSelector<MediaItem, Any?>(23)

        val selectUseFixedBounds =
            FieldSelector<TextMedia, Any?>(24)

        val selectTextValue =
            FieldSelector<TextMedia, Any?>(25)

        val selectAnimationTypeName2 =
            FieldSelector<TextParameters, String?>(26)

        val selectTextParameters =
            FieldSelector<TextMedia, TextMedia.Parameters?>(27)

        val selectLayerMediaItem2 =
            FieldSelector<Layer, MediaItem?>(28)

        /**
         * Selector 29 has no branch of its own and is handled by the size-reading else case.
         */
        val selectMediaItemWrap =
            FieldSelector<MediaItem, Either<MediaItem, Any>>(29)
    }
}
