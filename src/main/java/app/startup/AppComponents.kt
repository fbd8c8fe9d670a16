/*
 * Holds the entity processor and font registry as one value.
 */
package app.startup

import app.flow3.FontRegistry
import app.processing.EntityProcessor

class AppComponents(
  val processor: EntityProcessor,
  val registry: FontRegistry
)
