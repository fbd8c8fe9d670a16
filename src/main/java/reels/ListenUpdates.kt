/*
 * Wraps the maker controller as a ReelMarker.
 */
package reels

import app.commands.ReelsMakerController

data class ListenUpdates(val app: ReelsMakerController) : ReelMarker
