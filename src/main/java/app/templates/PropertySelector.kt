/*
 * Provides getter functions over template, scene, layer, media and load-info types, each a shared
 * instance keyed by an integer id. invoke dispatches on the id, casts its argument to the type
 * that branch expects, reads one property and casts the result to U. Applying an instance to the
 * wrong argument type therefore fails with ClassCastException at runtime rather than at compile
 * time. From id 11 on, the ids sit one above ValueUpdater's ids for the same property.
 */
package app.templates

import app.categories.Template
import app.datatypes.AssetPath
import kotlin.String as FileUri
import app.datatypes.FontParameters as Font
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.datatypes.MediaScene
import app.datatypes.Pattern
import app.datatypes.TextParameters
import app.functional.Either
import app.functional.Left
import app.functional.Right
import app.media13.Background
import app.media13.BackgroundContent
import app.media13.MediaType
import app.media13.Pattern2 as PatternBackground
import app.media13.Photo
import app.media13.TextMedia
import kotlinx.collections.immutable.PersistentList as Layers
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import java.util.UUID
import kotlin.time.Duration

/**
 * The private constructor means only the companion instances below exist, so each id is tied to
 * its declared type parameters.
 */
internal class PropertySelector<T, U> private constructor(
    @Suppress("unused")
    val id: Int
) : (T) -> U {
    override operator fun invoke(p1: T): U {
        return when (id) {
            0 -> (p1 as Template).categoryId
            1 -> (p1 as MediaScene).duration
            2 -> (p1 as Template).scene
            3 -> (p1 as MediaScene).layers
            4 -> (p1 as Template).scene
            5 -> (p1 as Layer).mediaItem
            6 -> (p1 as MediaItem).type
            7 -> (p1 as Background).content
            8 -> (p1 as TextParameters).font
            9 -> (p1 as TextMedia).parameters
            // Splits background content, putting a PatternBackground in Right and any other
            // content in Left, so callers can branch on pattern backgrounds.
            10 -> (p1 as BackgroundContent).let {
                if (it is PatternBackground) Right(it) else Left(it)
            }

            11 -> (p1 as Pattern).path
            12 -> (p1 as PatternBackground).pattern
            13 -> (p1 as Photo).baseUri
            14 -> (p1 as Photo).uri
            else -> (p1 as TemplateLoadInfo).hasFileUri()
        } as U
    }

    companion object {
        /**
         * Reads the template's categoryId, not any background field.
         */
        val TEMPLATE_BACKGROUND = PropertySelector<Template, UUID>(0)
        val MEDIA_SCENE_TIME = PropertySelector<MediaScene, Duration>(1)
        /**
         * Ids 2 and 4 read the same property, scene, so TEMPLATE_PREVIEW and
         * TEMPLATE_PREVIEW_IMAGE return the same value.
         */
        val TEMPLATE_PREVIEW = PropertySelector<Template, MediaScene>(2)
        val MEDIA_SCENE_SOURCE = PropertySelector<MediaScene, Layers<Layer>>(3)
        val TEMPLATE_PREVIEW_IMAGE = PropertySelector<Template, MediaScene>(4)
        val LAYER_CONTENT = PropertySelector<Layer, MediaItem>(5)
        val MEDIA_ITEM_TYPE = PropertySelector<MediaItem, MediaType>(6)
        val BACKGROUND_CONTENT = PropertySelector<Background, BackgroundContent>(7)
        val TEXT_PARAMETERS = PropertySelector<TextParameters, Font>(8)
        val TEXT_CONTENT = PropertySelector<TextMedia, TextParameters>(9)
        val BACKGROUND_PATTERN_CONTENT =
            PropertySelector<BackgroundContent, Either<BackgroundContent, PatternBackground>>(10)

        val PATTERN_CONTENT = PropertySelector<Pattern, AssetPath>(11)
        val PATTERN_PATH = PropertySelector<PatternBackground, Pattern>(12)
        /**
         * PHOTO_ID reads baseUri and PHOTO_PATH reads uri; ValueUpdater names these the other way
         * round.
         */
        val PHOTO_ID = PropertySelector<Photo, FileUri>(13)
        val PHOTO_PATH = PropertySelector<Photo, FileUri>(14)
        /**
         * Id 15 reaches the else branch, as would any id above 14.
         */
        val HAS_FILE_URI = PropertySelector<TemplateLoadInfo, Boolean>(15)
    }
}
