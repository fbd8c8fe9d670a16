package app.video

import app.asset.Endpoint
import assets.Image
import kotlin.reflect.KClass

/**
 * Loader/result type bindings of [AtlasFetcher] for the shared loading pipeline.
 */
object ImageTypeRegistry : Endpoint<AtlasFetcher, Image> {

    /**
     * Reading this always throws NullPointerException, so callers must not query it.
     */
    override val isEnabled: Boolean
        get() = throw NullPointerException()

    /** The loader class. */
    override val loaderClass: KClass<AtlasFetcher> = AtlasFetcher::class

    /** The result class. */
    override val resultClass: KClass<Image> = Image::class

}
