package app.image.size

import android.content.Context
import banner.BannerFactory
import kotlin.math.max

/**
 * A [SizeResolver] that resolves to a square size whose sides are the longer edge of the display.
 */
class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override fun resolve(bannerFactory: BannerFactory): Size2 {

        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // Taking the longer edge gives the same size in portrait and landscape, e.g. 1080x2400
        // resolves to 2400x2400.
        val maxSize = max(screenWidth, screenHeight)

        val dimension = InsetState(maxSize)
        return Size2(dimension, dimension)
    }

    /**
     * Two resolvers are equal when they hold the same context, and hashCode matches that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()

}
