/*
 * An IntroUpdate pairing a ReelTemplate with a category name string.
 */
package app.ui

import app.reel.model.ReelTemplate

data class SelectReel(val reel: ReelTemplate, val categoryName: String) : IntroUpdate()
