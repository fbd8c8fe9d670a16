package app.uri

import app.asset.DropStrategy
import kotlinx.datetime.Clock

/**
 * The drop strategy the player and decoder loaders give an asset at [uri] whose last holder let it
 * go: it is dropped at once and its loader is not asked again (AppHelpers.parseUriRequest, the
 * loaders' updateEntry).
 */
fun parseUriRequest(uri: String): DropStrategy = DropStrategy(Clock.System.now(), askAgain = false)
