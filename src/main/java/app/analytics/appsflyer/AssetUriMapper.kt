/*
 * Rewrites asset references inside a list of templates by nesting new AssetUriMapper instances,
 * each with a different kind that handles one level of the structure. Data flows from the template
 * list (0) into each template (1), its scene layers (2) and each layer's media type (3). From
 * there it reaches a background pattern (4), a photo copy block (5) or a text font (any other
 * kind). Uris are rewritten through owner.updateAssetUri and fonts through owner.fontAssets, and
 * every level rebuilds immutable values with arrow optics instead of mutating them.
 */
package app.analytics.appsflyer

import app.templates.AssetCatalog
import arrow.core.left
import arrow.core.right
import arrow.optics.Copy
import arrow.optics.Lens
import arrow.optics.Prism
import arrow.optics.copy
import com.landetia.android.app.core.model.datatypes.Font
import app.datatypes.Layer
import com.landetia.android.app.core.model.datatypes.MediaItem
import com.landetia.android.app.core.model.datatypes.MediaScene
import com.landetia.android.app.core.model.datatypes.TextParameters
import app.datatypes.Uri2
import com.landetia.android.app.core.model.datatypes.media.Background
import com.landetia.android.app.core.model.datatypes.media.BackgroundContent
import app.media13.MediaType
import com.landetia.android.app.core.model.datatypes.media.Pattern
import com.landetia.android.app.core.model.datatypes.media.Photo
import app.media13.TextMedia
import com.landetia.android.app.feature.storiestemplates.api.Template
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * One step of rewriting the asset uris of user templates; [kind] selects the step
 * (templates list, template, layers, media type, pattern, photo copy, font).
 */
class AssetUriMapper(
    private val owner: AssetCatalog,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val templates = p1 as ImmutableList<Template>
                return templates.asSequence().map(AssetUriMapper(owner, 1)).toImmutableList()
            }
            1 -> {
                val template = p1 as Template
                // The two composed lenses focus Template.scene.layers, so modify copies both the
                // scene and the template around the rewritten layer list.
                return (
                    Lens(
                        get = { it: Template -> it.scene },
                        set = { it: Template, scene: MediaScene -> it.copy(scene = scene) },
                    ) + Lens(
                        get = { it: MediaScene -> it.layers },
                        set = { it: MediaScene, layers: ImmutableList<Layer> -> it.copy(layers = layers) },
                    )
                    ).modify(template, AssetUriMapper(owner, 2) as (ImmutableList<Layer>) -> ImmutableList<Layer>)
            }
            2 -> {
                val layers = p1 as ImmutableList<Layer>
                return layers.map { layer ->
                    (
                        Lens(
                            get = { it: Layer -> it.media },
                            set = { it: Layer, media: MediaItem -> it.copy(media = media) },
                        ) + Lens(
                            get = { it: MediaItem -> it.type },
                            set = { it: MediaItem, type: MediaType -> it.copy(type = type) },
                        )
                        ).modify(layer, AssetUriMapper(owner, 3) as (MediaType) -> MediaType)
                }.toImmutableList()
            }
            3 -> {
                val type = p1 as MediaType
                // Only Background, Photo and TextMedia are rewritten, and TextMedia only in
                // parameters.font; every other media type is returned as it was.
                return when (type) {
                    is Background -> (
                        Lens(
                            get = { it: Background -> it.content },
                            set = { it: Background, content: BackgroundContent -> it.copy(content = content) },
                        ) + Prism(
                            getOrModify = { content: BackgroundContent ->
                                if (content is Pattern) content.right() else content.left()
                            },
                            reverseGet = { pattern: Pattern -> pattern },
                        )
                        ).modify(type, AssetUriMapper(owner, 4) as (Pattern) -> Pattern)
                    is Photo -> type.copy(AssetUriMapper(owner, 5) as (Copy<Photo>.() -> Unit))
                    is TextMedia -> (
                        Lens(
                            get = { it: TextMedia -> it.parameters },
                            set = { it: TextMedia, parameters: TextParameters -> it.copy(parameters = parameters) },
                        ) + Lens(
                            get = { it: TextParameters -> it.font },
                            set = { it: TextParameters, font: Font -> it.copy(font = font) },
                        )
                        ).modify(type, AssetUriMapper(owner, 6) as (Font) -> Font)
                    else -> type
                }
            }
            4 -> {
                val pattern = p1 as Pattern
                // Focuses pattern.image.uri and passes it through owner.updateAssetUri, so only
                // that uri changes in the new Pattern.
                return (
                    Lens(
                        get = { it: Pattern -> it.image },
                        set = { it: Pattern, image -> it.copy(image = image) },
                    ) + Lens(
                        get = { it: PatternImage -> it.uri },
                        set = { it: PatternImage, uri: Uri2 -> it.copy(uri = uri) },
                    )
                    ).modify(pattern) { uri -> owner.updateAssetUri(uri) }
            }
            5 -> {
                val photoCopy = p1 as Copy<Photo>
                with(photoCopy) {
                    // Inside the Copy scope, each transform rewrites one field of the photo built
                    // by the enclosing copy.
                    Lens(
                        get = { it: Photo -> it.baseUri },
                        set = { it: Photo, uri: Uri2 -> it.copy(baseUri = uri) },
                    ) transform owner::updateAssetUri
                    Lens(
                        get = { it: Photo -> it.brightenedUri },
                        set = { it: Photo, uri: Uri2 -> it.copy(brightenedUri = uri) },
                    ) transform owner::updateAssetUri
                }
                // Unit is returned because this kind serves as a Copy block.
                return Unit
            }
            else -> {
                // Any kind above 5 treats p1 as a Font and swaps it for its entry in
                // owner.fontAssets; a font with no entry is returned unchanged.
                val font = p1 as Font
                return owner.fontAssets.value.getOrDefault(font, font)
            }
        }
    }
}
