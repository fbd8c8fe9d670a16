package imageresult

/** Why PluginHost.loadResource gave no image: the download's response status was not a success. */
data object ImageMissing

/** Why PluginHost.loadResource gave no image: the download or the cache write threw [throwable]. */
data class ImageFailure(val throwable: Throwable)
