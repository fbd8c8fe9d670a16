package app.startup

import fonts.FontRegistry
import processing.EntityProcessor

/**
 * Groups the entity processor and font registry so they are passed together.
 */
class AppComponents(
  val processor: EntityProcessor,
  val registry: FontRegistry
)
