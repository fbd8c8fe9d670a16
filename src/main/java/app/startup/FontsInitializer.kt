/*
 * An initializer that, when run, asks the font registry to locate the file for one fixed
 * sans-serif font.
 */
package app.startup

import app.flow3.FontRegistry
import app.datatypes.FontParameters
import app.initialization.Initializer

class FontsInitializer(
  private val registry: FontRegistry,
) : Initializer("FontsInitializer") {

  override suspend fun run() {
    val parameters = FontParameters(
      fontCategoryName = "sans_serif",
      fontName = "oswald_medium.ttf"
    )
    // The result of the lookup is not kept.
    registry.findFontFile(parameters)
  }

}
