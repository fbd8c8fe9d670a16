package app.android

import errors.ErrorReporter

/** Hears the failures of a scene's media assets (a player's decoding errors). */
fun interface AssetErrorListener {
    fun onError(error: Throwable)
}

/** The listener a reel's player gets when no screen listens: each failure goes to the app's log. */
object DefaultAssetErrorListener : AssetErrorListener {
    override fun onError(error: Throwable) = ErrorReporter.report(error)
}
