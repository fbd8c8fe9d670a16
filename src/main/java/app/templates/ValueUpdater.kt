/*
 * Provides copy-style setters that return a new template, scene, layer or media value with one
 * property replaced. invoke dispatches on the integer id, casts both arguments to that branch's
 * types and calls copy, or withMediaItem for layers. A mismatched argument therefore throws
 * ClassCastException. Ids up to 9 set the same properties that PropertySelector reads with the
 * same ids. From 10 on, each id here is one below PropertySelector's id for that property, because
 * the selector's 10 is the Either split with no setter.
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
import app.media13.Background
import app.media13.BackgroundContent
import app.media13.MediaType
import app.media13.Pattern2 as PatternBackground
import app.media13.Photo
import app.media13.TextMedia
import kotlinx.collections.immutable.PersistentList as Layers
import java.util.UUID
import kotlin.time.Duration

/**
 * The private constructor limits instances to those in the companion.
 */
internal class ValueUpdater<T : Any, V : Any> private constructor(
    @Suppress("unused")
    val id: Int
) : (T, V) -> T {
    override operator fun invoke(p1: T, p2: V): T {
        return when (id) {
            0 -> (p1 as Template).copy(categoryId = p2 as UUID)
            1 -> (p1 as MediaScene).copy(duration = p2 as Duration)
            2 -> (p1 as Template).copy(scene = p2 as MediaScene)
            3 -> (p1 as MediaScene).copy(layers = p2 as Layers<Layer>)
            4 -> (p1 as Template).copy(scene = p2 as MediaScene)
            5 -> (p1 as Layer).withMediaItem(p2 as MediaItem)
            6 -> (p1 as MediaItem).copy(type = p2 as MediaType)
            7 -> (p1 as Background).copy(content = p2 as BackgroundContent)
            8 -> (p1 as TextParameters).copy(font = p2 as Font)
            9 -> (p1 as TextMedia).copy(parameters = p2 as TextParameters)
            10 -> (p1 as Pattern).copy(path = p2 as AssetPath)
            11 -> (p1 as PatternBackground).copy(pattern = p2 as Pattern)
            12 -> (p1 as Photo).copy(baseUri = p2 as FileUri)
            else -> (p1 as Photo).copy(uri = p2 as FileUri)
        } as T
    }

    companion object {
        /**
         * Sets the template's categoryId.
         */
        val TEMPLATE_UUID_UPDATER = ValueUpdater<Template, UUID>(0)
        val MEDIA_SCENE_DURATION_UPDATER = ValueUpdater<MediaScene, Duration>(1)
        val TEMPLATE_SCENE_UPDATER = ValueUpdater<Template, MediaScene>(2)

        /**
         * Despite its name, this replaces the scene's list of layers, not any timing field.
         */
        val MEDIA_SCENE_TIMING_UPDATER =
            ValueUpdater<MediaScene, Layers<Layer>>(3)

        /**
         * Ids 2 and 4 both replace scene, so either instance gives the same result.
         */
        val TEMPLATE_SCENE_UPDATER_2 = ValueUpdater<Template, MediaScene>(4)
        val LAYER_ITEM_UPDATER = ValueUpdater<Layer, MediaItem>(5)
        val MEDIA_ITEM_UPDATER = ValueUpdater<MediaItem, MediaType>(6)
        val BACKGROUND_CONTENT_UPDATER = ValueUpdater<Background, BackgroundContent>(7)
        val TEXT_PARAMETERS_UPDATER = ValueUpdater<TextParameters, Font>(8)
        val TEXT_UPDATER = ValueUpdater<TextMedia, TextParameters>(9)
        val PATTERN_PATH_UPDATER = ValueUpdater<Pattern, AssetPath>(10)
        val PATTERN_UPDATER = ValueUpdater<PatternBackground, Pattern>(11)
        /**
         * PHOTO_PATH_UPDATER sets baseUri, which PropertySelector reads through PHOTO_ID; the two
         * files name these setters and getters the other way round.
         */
        val PHOTO_PATH_UPDATER = ValueUpdater<Photo, FileUri>(12)
        /**
         * Id 13, or any higher id, reaches the else branch and sets uri.
         */
        val PHOTO_ID_UPDATER = ValueUpdater<Photo, FileUri>(13)
    }
}
