package app.core3

/**
 * [BannerFactory]'s profile [kind] under the argument and result types its callers give it (the
 * name PlayerPool and PlayerState know it by): the navigation graph's exit transition (0),
 * the video players' (10 builds a player that repeats its item, 11 pauses, 12 mutes, 13 plays), and
 * the asset uris the image cache's clean-up keeps (23 a reel's frames, 24 to 26 a template category's
 * templates, their layers and each layer's media).
 */
class ActionSwitch<in A, out R>(val kind: Int) : (A) -> R {
    private val profile = BannerFactory(kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: A): R = profile(input) as R
}
